/*
 * Serializable shortcut record, so it can travel as an Intent or Bundle extra. It holds only
 * getter and setter pairs.
 */
package com.cyvatro.ydg.data;

import java.io.Serializable;

/**
 * One shortcut ("application") of the home page or the catalogue.
 */
public class ApplicationItemBean implements Serializable {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String icon;
    private String content;
    private String type;
    private String classifyName;
    /**
     * Defaults to 0 while classifyName defaults to null, and nothing here keeps the two in step.
     */
    private int classifyId;
    /**
     * select, hide and home default to false and are independent flags; no code here keeps them
     * consistent with each other.
     */
    private boolean select;
    private boolean hide;
    private boolean home;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getClassifyName() { return classifyName; }
    public void setClassifyName(String classifyName) { this.classifyName = classifyName; }
    public int getClassifyId() { return classifyId; }
    public void setClassifyId(int classifyId) { this.classifyId = classifyId; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isHide() { return hide; }
    public void setHide(boolean hide) { this.hide = hide; }
    public boolean isHome() { return home; }
    public void setHome(boolean home) { this.home = home; }
}
