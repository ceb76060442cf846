package com.cyvatro.ydg.data;

/**
 * A file picked on the device: its name, its local path and, once uploaded, its URL.
 */
public class LocalFileBean {

    private String name;
    private String path;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
