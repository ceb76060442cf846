/*
 * Holds review records as getter/setter beans. Each record has the reviewer's enterprise name, a
 * creation time string, remark text, a float score and a list of attachments. EvaluateAdapter
 * reads one record per row. It falls back to fixed text when the name or remark is empty, and it
 * shows a thumbnail from the first attachment that yields a non-empty image URL.
 */
package com.cyvatro.ydg.ui.evaluate;

import java.util.List;

/**
 * Reviews of orders.
 */
public class CommentListBean {

    /** One review. */
    public static class RecordsBean {
        /**
         * When null or empty, the row shows 匿名评价 instead.
         */
        private String enterpriseName;
        /** yyyy-MM-dd HH:mm:ss */
        private String createTime;
        /**
         * When null or empty, the row shows 该用户未填写评价文字 instead.
         */
        private String remark;
        /**
         * One value drives both the one-decimal text and the star bar, so 4.5f shows as "4.5分"
         * with four and a half stars' worth of mark.
         */
        private float score;
        /**
         * This may be null; the adapter checks for that before iterating, and an empty or null
         * list hides the thumbnail.
         */
        private List<OrderAttachmentsBean> orderAttachments;

        public String getEnterpriseName() { return enterpriseName; }
        public void setEnterpriseName(String enterpriseName) { this.enterpriseName = enterpriseName; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public float getScore() { return score; }
        public void setScore(float score) { this.score = score; }
        public List<OrderAttachmentsBean> getOrderAttachments() { return orderAttachments; }
        public void setOrderAttachments(List<OrderAttachmentsBean> orderAttachments) { this.orderAttachments = orderAttachments; }

        /** A picture (fileType 1) or a video with its cover (fileType 3). */
        public static class OrderAttachmentsBean {
            /**
             * Only the value 1 is tested. Every other value, not just 3, falls through to the
             * cover image.
             */
            private int fileType;
            /**
             * This is read as the thumbnail only when fileType is 1.
             */
            private String fileUrl;
            /**
             * This is read as the thumbnail for any fileType other than 1.
             */
            private String fileCoverImage;

            public int getFileType() { return fileType; }
            public void setFileType(int fileType) { this.fileType = fileType; }
            public String getFileUrl() { return fileUrl; }
            public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
            public String getFileCoverImage() { return fileCoverImage; }
            public void setFileCoverImage(String fileCoverImage) { this.fileCoverImage = fileCoverImage; }
        }
    }
}
