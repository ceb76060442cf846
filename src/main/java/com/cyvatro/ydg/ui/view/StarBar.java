/*
 * Draws five stars side by side, each a square as tall as the view, with a quarter of that height
 * between them. onMeasure picks the height and derives the width. onDraw rebuilds the star path
 * for the current height, paints it grey in each slot, and clips a gold copy to the part of the
 * mark that slot covers.
 */
package com.cyvatro.ydg.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, filled up to the mark (0-5, halves and tenths shown as part of a star).
 * The stars are as tall as the view.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStarMark(float mark) {
        // Clamped to 0–5, so 7 shows five full stars.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no height constraint the stars are 16 dp; otherwise the given height is used as it
        // stands.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (16 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec);
        // For size 40 the gap is 10, giving a width of 5 × 40 + 4 × 10 = 240.
        int width = STAR_COUNT * size + (STAR_COUNT - 1) * gap(size);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        makeStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            // Star i starts at i × (size + gap): 0, 50, 100… for size 40.
            canvas.translate(i * (size + gap(size)), 0);
            canvas.drawPath(star, emptyPaint);
            // Share of star i to fill: a mark of 3.5 gives 1 for stars 0–2, 0.5 for star 3, and a
            // negative value for star 4, which is skipped.
            float fill = Math.min(1, starMark - i);
            if (fill > 0) {
                // The clip keeps only the left fill fraction; restore below drops both the clip
                // and the translation before the next star.
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(star, fillPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Integer division, so a size of 41 also gives a gap of 10.
     */
    private static int gap(int size) {
        return size / 4;
    }

    /**
     * Builds ten points, 36° apart starting straight up, alternating the outer radius r and the
     * inner radius 0.4 r around (r, r).
     */
    private void makeStar(int size) {
        star.reset();
        float r = size / 2f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
