/*
 * Converts between dp and px with the display density, adding 0.5 before truncating to round to
 * the nearest pixel: 10dp at density 2.75 gives 27.5, then 28px.
 */
package com.cyvatro.ydg.utils;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
