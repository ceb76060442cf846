/*
 * Wraps a city's stations as a list of id and name pairs.
 */
package com.cyvatro.ydg.data;

import java.util.List;

/**
 * The stations of a city, as the station list answers them.
 */
public class SelectSiteBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        /**
         * An Integer, so it may be null; unboxing a null id into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String siteName;

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getSiteName() { return siteName; }
        public void setSiteName(String siteName) { this.siteName = siteName; }
    }
}
