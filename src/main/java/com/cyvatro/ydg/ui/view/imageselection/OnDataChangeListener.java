package com.cyvatro.ydg.ui.view.imageselection;

import java.util.List;

/**
 * Told the whole list each time pictures are added to or removed from a picker.
 */
public interface OnDataChangeListener {
    void onDataChange(List<ImgAndVideoBean> imgAndVideoBeanList);
}
