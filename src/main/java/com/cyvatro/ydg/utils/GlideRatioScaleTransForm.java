package com.cyvatro.ydg.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target that shows the image at the view's width and sets the view's height to keep the
 * image's aspect ratio.
 */
public class GlideRatioScaleTransForm extends BitmapImageViewTarget {

    public GlideRatioScaleTransForm(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null && resource.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getWidth() * resource.getHeight() / resource.getWidth();
            view.setLayoutParams(params);
        }
        super.setResource(resource);
    }
}
