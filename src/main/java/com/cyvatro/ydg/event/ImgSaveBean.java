package com.cyvatro.ydg.event;

import android.net.Uri;

/**
 * An image was saved to the gallery at this URI.
 */
public class ImgSaveBean {

    private Uri uri;

    public ImgSaveBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
