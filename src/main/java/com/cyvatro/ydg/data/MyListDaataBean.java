/*
 * Holds the mine tab's two entry lists as given, without copying them; each reads null until set.
 */
package com.cyvatro.ydg.data;

import java.io.Serializable;
import java.util.List;

/**
 * The mine tab's entries: its own (mineEntities) and the internal systems (moreEntities).
 */
public class MyListDaataBean implements Serializable {

    /**
     * Serializing needs the stored list objects themselves to be serializable, because List does
     * not declare it.
     */
    private List<MyListBean> mineEntities;
    private List<MyListBean> moreEntities;

    public List<MyListBean> getMineEntities() { return mineEntities; }
    public void setMineEntities(List<MyListBean> mineEntities) { this.mineEntities = mineEntities; }
    public List<MyListBean> getMoreEntities() { return moreEntities; }
    public void setMoreEntities(List<MyListBean> moreEntities) { this.moreEntities = moreEntities; }
}
