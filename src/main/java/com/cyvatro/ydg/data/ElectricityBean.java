package com.cyvatro.ydg.data;

/**
 * One item of the electricity fee breakdown: name and amount.
 */
public class ElectricityBean {

    private String name;
    private String value;

    public ElectricityBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
