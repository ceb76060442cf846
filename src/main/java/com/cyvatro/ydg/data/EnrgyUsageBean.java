package com.cyvatro.ydg.data;

/**
 * An enterprise's electricity use on one day.
 */
public class EnrgyUsageBean {

    private String id;
    private String value;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
