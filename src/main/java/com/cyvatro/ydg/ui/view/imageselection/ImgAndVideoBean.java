package com.cyvatro.ydg.ui.view.imageselection;

/**
 * A picture or video of a picker: its type ("image" or "video") and its path or URL.
 */
public class ImgAndVideoBean {

    private String type;
    private String value;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
