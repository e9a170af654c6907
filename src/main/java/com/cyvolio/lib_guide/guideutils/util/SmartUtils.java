/*
 * Converts dp to pixels and reads the display's size in pixels, all from the context's display
 * metrics.
 */
package com.cyvolio.lib_guide.guideutils.util;

import android.content.Context;

/**
 * Sizes for the guide overlay.
 */
public class SmartUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.5 is 15.0,
        // plus 0.5 gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
