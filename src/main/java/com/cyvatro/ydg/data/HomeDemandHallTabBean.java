package com.cyvatro.ydg.data;

/**
 * A tag chip of a demand: its text and its style flag.
 */
public class HomeDemandHallTabBean {

    private String text;
    private int flag;

    public HomeDemandHallTabBean(String text, int flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
