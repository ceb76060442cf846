/*
 * Holds one home-grid shortcut as a plain mutable bean: name, icon, type and content strings plus
 * an integer space id. Each field has its own getter and setter, and none of them checks its
 * value.
 */
package com.cyvatro.ydg.data;

/**
 * One shortcut of the user's home app grid.
 */
public class UserAppListBean {

    private String name;
    private String icon;
    private String type;
    private String content;
    /**
     * This is a primitive int, so it reads 0 until it is set, while the String fields read null.
     */
    private int applicationSpaceId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getApplicationSpaceId() { return applicationSpaceId; }
    public void setApplicationSpaceId(int applicationSpaceId) { this.applicationSpaceId = applicationSpaceId; }
}
