package com.cyvatro.ydg.data;

/**
 * The outcome of one file upload: the file's URL when it succeeded.
 */
public class ResultDataBean {

    private boolean success;
    private String url;

    public ResultDataBean(boolean success, String url) {
        this.success = success;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
