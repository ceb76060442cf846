/*
 * Draws a light grey band under each attached row of a vertical list. It also reserves the same
 * height below every item, so the band fills the gap instead of covering the next row.
 */
package com.cyvatro.ydg.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between the rows of a vertical list.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private float dividerHeight = 1f;

    public LinearItemDecoration() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Height in px; returns this so it can be chained after the constructor.
     */
    public LinearItemDecoration setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Rounded up so that a fractional height still gets room; 0.5 reserves 1 px.
        outRect.set(0, 0, 0, (int) Math.ceil(dividerHeight));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each band starts at the child's bottom and spans the child's width; onDraw paints
            // beneath the items, not over them.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
        }
    }
}
