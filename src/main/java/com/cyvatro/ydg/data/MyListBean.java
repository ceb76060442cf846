package com.cyvatro.ydg.data;

import java.io.Serializable;

/**
 * One entry of the mine tab's service grids: what it shows (name, icon) and what it opens (type
 * APP_TAG, URL or RICH_TEXT, with content).
 */
public class MyListBean implements Serializable {

    private String name;
    private String type;
    private String content;
    private String icon;
    private boolean enterpriseService;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public boolean isEnterpriseService() { return enterpriseService; }
    public void setEnterpriseService(boolean enterpriseService) { this.enterpriseService = enterpriseService; }
}
