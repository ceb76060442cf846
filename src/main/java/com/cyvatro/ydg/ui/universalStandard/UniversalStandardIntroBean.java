package com.cyvatro.ydg.ui.universalStandard;

import java.io.Serializable;

/**
 * The intro of a standard product or of a general service provider.
 */
public class UniversalStandardIntroBean implements Serializable {

    private int id;
    private String name;
    private int orderNum;
    private String price;
    /** Whether it can be ordered now. */
    private boolean active;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getOrderNum() { return orderNum; }
    public void setOrderNum(int orderNum) { this.orderNum = orderNum; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
