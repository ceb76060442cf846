// Stand-in for the lihangleo2 ShadowLayout library: a FrameLayout whose stroke colour can be set.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a 1dp border of the given colour over the layout. */
    public void setStrokeColor(int color) {
        GradientDrawable stroke = new GradientDrawable();
        stroke.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        setForeground(stroke);
    }
}
