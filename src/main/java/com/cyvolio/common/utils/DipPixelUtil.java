package com.cyvolio.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Description : 像素尺寸转换工具
 */

public class DipPixelUtil {

    private static final String TAG = "DipPixelUtil";

    /**
     * Converts density independent pixels to device specific pixels
     */
    public static int dip2px(float num) {
        Resources resource = getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        float result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, metrics);
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 1.5 dp at
        // density 3 is 4.5, which gives 5. Negative results round toward zero.
        return (int) (result + 0.5f);
    }

    /**
     * Converts scaled pixel units to device specific pixels
     */
    public static int sp2pix(float num) {
        Resources r = getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // scaledDensity includes the user's font-size setting, so text sizes follow it.
        float result = num * metrics.scaledDensity;
        return (int) (result + 0.5f);
    }

    /**
     * Converts device specific pixel units to density independent pixels
     */
    public static int px2dip(int num) {
        Resources r = getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return (int) (num / metrics.density + 0.5f);
    }

    private static Resources getResources() {
        // Metrics come from the application resources, not from any activity.
        return AppUtils.getApplication().getResources();
    }
}
