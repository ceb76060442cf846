/*
 * Holds a ticker line's text and its electricity figure; the figure is stored as a String and is
 * never parsed into a number here.
 */
package com.cyvatro.ydg.data;

/**
 * One line of the home page's deal ticker.
 */
public class HomeViewFlipperBean {

    private String content;
    private String electricityNumber;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getElectricityNumber() { return electricityNumber; }
    public void setElectricityNumber(String electricityNumber) { this.electricityNumber = electricityNumber; }
}
