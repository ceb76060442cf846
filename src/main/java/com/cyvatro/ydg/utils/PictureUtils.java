/*
 * Both entry points build a PictureSelector request and pass its result through one shared adapter
 * callback, so callers implement only the single-method OnPictureSelectorResultListener. The album
 * path adds Glide as the image engine, the already picked items and the count limits. The camera
 * path sets only the mime type and the original-size control. Cancelling the picker does nothing,
 * so the caller's listener runs only when a result comes back.
 */
package com.cyvatro.ydg.utils;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Picks pictures and videos from the album or takes them with the camera, through PictureSelector.
 */
public class PictureUtils {

    public interface OnPictureSelectorResultListener {
        void onResult(ArrayList<LocalMedia> result);
    }

    /** The album: between min and max items of the mime type, starting from those already picked. */
    public static void create(Context context, int mimeType, ArrayList<LocalMedia> selected, int minSelectNum, int maxSelectNum,
                              boolean originalControl, OnPictureSelectorResultListener listener) {
        // The selected list is handed over so the album opens with those items already ticked.
        PictureSelector.create(context)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectedData(selected)
                .setMinSelectNum(minSelectNum)
                .setMaxSelectNum(maxSelectNum)
                .isOriginalControl(originalControl)
                .forResult(callback(listener));
    }

    /**
     * Unlike create, no image engine, preselection or count limits are set, and the capture comes
     * back through the same callback.
     */
    public static void openCamera(Context context, int mimeType, boolean originalControl, OnPictureSelectorResultListener listener) {
        PictureSelector.create(context)
                .openCamera(mimeType)
                .isOriginalControl(originalControl)
                .forResult(callback(listener));
    }

    /**
     * Turns the caller's one-method listener into the selector's two-method interface, forwarding
     * the result list unchanged.
     */
    private static OnResultCallbackListener<LocalMedia> callback(OnPictureSelectorResultListener listener) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                listener.onResult(result);
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
