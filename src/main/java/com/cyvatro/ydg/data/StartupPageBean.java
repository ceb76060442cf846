/*
 * Describes one splash page by its resource, type and display settings, all stored as given with
 * no parsing or checks.
 */
package com.cyvatro.ydg.data;

/**
 * A startup (splash) page of a site.
 */
public class StartupPageBean {

    private String resource;
    private String type;
    private String displayFrequency;
    /**
     * The only numeric setting; it reads 0 when never set, while displayFrequency and showDay stay
     * text that callers must interpret.
     */
    private int displayDuration;
    private String showDay;

    public String getResource() { return resource; }
    public void setResource(String resource) { this.resource = resource; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDisplayFrequency() { return displayFrequency; }
    public void setDisplayFrequency(String displayFrequency) { this.displayFrequency = displayFrequency; }
    public int getDisplayDuration() { return displayDuration; }
    public void setDisplayDuration(int displayDuration) { this.displayDuration = displayDuration; }
    public String getShowDay() { return showDay; }
    public void setShowDay(String showDay) { this.showDay = showDay; }
}
