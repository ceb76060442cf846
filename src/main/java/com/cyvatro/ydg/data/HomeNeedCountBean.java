/*
 * Carries the home page's demand-hall counts and one flag, each with a getter and setter and no
 * logic.
 */
package com.cyvatro.ydg.data;

/**
 * The demand hall's figures on the home page.
 */
public class HomeNeedCountBean {

    /**
     * Every count is an int that starts at 0 and accepts any value, negatives included; nothing
     * here sums the counts or checks them against one another.
     */
    private int needNum;
    private int newTodayNum;
    private int completedNum;
    private int priceNum;
    private int supplierNum;
    /**
     * Reads false unless the setter turns it on.
     */
    private boolean supplierShow;

    public int getNeedNum() { return needNum; }
    public void setNeedNum(int needNum) { this.needNum = needNum; }
    public int getNewTodayNum() { return newTodayNum; }
    public void setNewTodayNum(int newTodayNum) { this.newTodayNum = newTodayNum; }
    public int getCompletedNum() { return completedNum; }
    public void setCompletedNum(int completedNum) { this.completedNum = completedNum; }
    public int getPriceNum() { return priceNum; }
    public void setPriceNum(int priceNum) { this.priceNum = priceNum; }
    public int getSupplierNum() { return supplierNum; }
    public void setSupplierNum(int supplierNum) { this.supplierNum = supplierNum; }
    public boolean isSupplierShow() { return supplierShow; }
    public void setSupplierShow(boolean supplierShow) { this.supplierShow = supplierShow; }
}
