package com.cyvatro.ydg.data;

/**
 * Badge counts of a plain user's orders.
 */
public class CornerMarkBean {

    private int countPendingEvaluate;

    public int getCountPendingEvaluate() { return countPendingEvaluate; }
    public void setCountPendingEvaluate(int countPendingEvaluate) { this.countPendingEvaluate = countPendingEvaluate; }
}
