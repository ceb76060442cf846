package com.cyvatro.ydg.data;

/**
 * How many of a service provider's orders have one order status.
 */
public class ServiceTotalBean {

    private int order_status;
    private int totalNum;

    public int getOrder_status() { return order_status; }
    public void setOrder_status(int order_status) { this.order_status = order_status; }
    public int getTotalNum() { return totalNum; }
    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
}
