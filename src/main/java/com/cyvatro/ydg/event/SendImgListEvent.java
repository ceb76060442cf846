package com.cyvatro.ydg.event;

import java.util.List;

/**
 * Asks the AI page to analyse these invoice images.
 */
public class SendImgListEvent {

    private List<String> imgList;

    public SendImgListEvent(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
