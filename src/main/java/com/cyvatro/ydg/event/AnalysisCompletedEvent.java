/*
 * Carries the outcome of one invoice analysis to subscribers: an add flag, the image list, the
 * analysis id and a completed flag. All four are fixed at construction and read through getters.
 */
package com.cyvatro.ydg.event;

import java.util.List;

/**
 * Posted when the invoice reading ends: the analysis id, or -1 when it failed.
 */
public class AnalysisCompletedEvent {

    private boolean add;
    private List<String> imgList;
    private int id;
    private boolean completed;

    public AnalysisCompletedEvent(boolean add, List<String> imgList, int id, boolean completed) {
        this.add = add;
        // The caller's list reference is stored as it is, so later changes to that list show
        // through getImgList.
        this.imgList = imgList;
        this.id = id;
        this.completed = completed;
    }

    public boolean isAdd() {
        return add;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getId() {
        return id;
    }

    public boolean isCompleted() {
        return completed;
    }
}
