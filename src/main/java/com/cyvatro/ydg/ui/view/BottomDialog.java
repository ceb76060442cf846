/*
 * Builds a titleless white dialog pinned to the bottom of the screen at full width, showing the
 * given layout, with helpers to reach its views by id.
 */
package com.cyvatro.ydg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog across the bottom of the screen showing the given layout.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int layoutRes) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Full width, and only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public void setViewVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }

    /** A tap on the view closes the dialog, then runs the listener. */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The dialog closes before the listener runs. An id not in the layout throws a
        // NullPointerException here, as it does in setViewVisibility.
        findViewById(viewId).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }
}
