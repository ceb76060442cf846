package com.cyvatro.ydg.data;

/**
 * One entry of a service provider's order grid: icon, label, badge count and the order status it
 * counts (0: none).
 */
public class MyOrderStateBean {

    private int icon;
    private String name;
    private int number;
    private int orderStatus;

    public MyOrderStateBean(int icon, String name, int number) {
        this(icon, name, number, 0);
    }

    public MyOrderStateBean(int icon, String name, int number, int orderStatus) {
        this.icon = icon;
        this.name = name;
        this.number = number;
        this.orderStatus = orderStatus;
    }

    public int getIcon() { return icon; }
    public String getName() { return name; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getOrderStatus() { return orderStatus; }
}
