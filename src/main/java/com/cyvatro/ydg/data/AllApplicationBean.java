package com.cyvatro.ydg.data;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the shortcut catalogue: its title and its shortcuts.
 */
public class AllApplicationBean implements Serializable {

    private String title;
    private List<ApplicationItemBean> dataList;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ApplicationItemBean> getDataList() { return dataList; }
    public void setDataList(List<ApplicationItemBean> dataList) { this.dataList = dataList; }
}
