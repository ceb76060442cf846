/*
 * One page of demand records together with a total count. A caller can compare the records loaded
 * so far with total to tell whether more pages remain.
 */
package com.cyvatro.ydg.data;

import java.util.List;

/**
 * One page of the demand hall.
 */
public class DemandListDataBean {

    private int total;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<RecordsBean> records;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<RecordsBean> getRecords() { return records; }
    public void setRecords(List<RecordsBean> records) { this.records = records; }

    /** One published demand; endTime (ms) is the close of quoting. */
    public static class RecordsBean {

        private int id;
        private int userId;
        /**
         * 0 when unset.
         */
        private int quotedId;
        private String title;
        /**
         * Milliseconds, so it compares directly with System.currentTimeMillis(). For example, an
         * endTime 60000 above now leaves one minute of quoting.
         */
        private long endTime;
        private boolean supplierQuoted;
        private boolean reQuoted;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
        public int getQuotedId() { return quotedId; }
        public void setQuotedId(int quotedId) { this.quotedId = quotedId; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        /**
         * The boolean getter is named getSupplierQuoted, not isSupplierQuoted; this matters to
         * serializers that derive property names from accessors.
         */
        public boolean getSupplierQuoted() { return supplierQuoted; }
        public void setSupplierQuoted(boolean supplierQuoted) { this.supplierQuoted = supplierQuoted; }
        public boolean isReQuoted() { return reQuoted; }
        public void setReQuoted(boolean reQuoted) { this.reQuoted = reQuoted; }
    }
}
