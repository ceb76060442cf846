/*
 * Wraps one page of news records in a list. The page itself is not Serializable, but each
 * RecordsDTO is, so a single record can be serialized on its own.
 */
package com.cyvatro.ydg.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news records.
 */
public class NewsListBean {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /** A news record; sourceType 0 is rich text held in content. */
    public static class RecordsDTO implements Serializable {

        private String title;
        private String content;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        /**
         * An int that reads 0 when never set, so a record missing its source type falls into the
         * rich-text case of sourceType 0.
         */
        private int sourceType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }
    }
}
