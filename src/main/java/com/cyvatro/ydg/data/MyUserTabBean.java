package com.cyvatro.ydg.data;

/**
 * One tab of a plain user's grid: icon, label and badge count.
 */
public class MyUserTabBean {

    private int icon;
    private String name;
    private int number;

    public MyUserTabBean(int icon, String name, int number) {
        this.icon = icon;
        this.name = name;
        this.number = number;
    }

    public int getIcon() { return icon; }
    public String getName() { return name; }
    public int getNumber() { return number; }
}
