/*
 * Wraps a review reply: evaluationVoPage holds the server's review total and one page of records,
 * which reuse the record type of the evaluate package.
 */
package com.cyvatro.ydg.ui.universalStandard;

import java.util.List;

/**
 * A page of reviews of a standard product or a general service provider.
 */
public class CommentListV3Bean {

    private CommentListBean evaluationVoPage;

    public CommentListBean getEvaluationVoPage() { return evaluationVoPage; }
    public void setEvaluationVoPage(CommentListBean evaluationVoPage) { this.evaluationVoPage = evaluationVoPage; }

    public static class CommentListBean {
        private int total;
        /**
         * Written with its full package name because the nested class here is also called
         * CommentListBean and would otherwise shadow it.
         */
        private List<com.cyvatro.ydg.ui.evaluate.CommentListBean.RecordsBean> records;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<com.cyvatro.ydg.ui.evaluate.CommentListBean.RecordsBean> getRecords() { return records; }
        public void setRecords(List<com.cyvatro.ydg.ui.evaluate.CommentListBean.RecordsBean> records) { this.records = records; }
    }
}
