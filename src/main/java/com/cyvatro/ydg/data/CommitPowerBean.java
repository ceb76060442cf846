package com.cyvatro.ydg.data;

/**
 * The server's answer to a submitted power-use form: the page that continues it, if any.
 */
public class CommitPowerBean {

    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
