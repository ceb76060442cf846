/*
 * Holds one cached startup page as an immutable value: its id, display frequency, duration and
 * category, the remote resource, the local file path and a show-day string. AppDBManager reads its
 * getters to write one table row per bean.
 */
package com.cyvatro.ydg.db;

/**
 * A downloaded startup page as the startup-image cache keeps it.
 */
public class AppStartBean {

    /**
     * Every field is final and set only by the constructor, so a bean cannot change after it is
     * built.
     */
    private final int id;
    private final String displayFrequency;
    private final int displayDuration;
    private final int displayCategory;
    private final String resource;
    private final String localPath;
    private final String showDay;

    /**
     * The parameters follow the app_start column order. None are checked, so null strings are
     * stored as given and reach the database as NULL.
     */
    public AppStartBean(int id, String displayFrequency, int displayDuration, int displayCategory,
                        String resource, String localPath, String showDay) {
        this.id = id;
        this.displayFrequency = displayFrequency;
        this.displayDuration = displayDuration;
        this.displayCategory = displayCategory;
        this.resource = resource;
        this.localPath = localPath;
        this.showDay = showDay;
    }

    public int getId() { return id; }
    public String getDisplayFrequency() { return displayFrequency; }
    public int getDisplayDuration() { return displayDuration; }
    public int getDisplayCategory() { return displayCategory; }
    public String getResource() { return resource; }
    public String getLocalPath() { return localPath; }
    public String getShowDay() { return showDay; }
}
