package com.cyvatro.ydg.data;

/**
 * The answer of a file upload: the URL the file is served at.
 */
public class ResultUpFileBean {

    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
