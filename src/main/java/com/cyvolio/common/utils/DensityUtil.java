package com.cyvolio.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.cyvolio.common.CommonApplication;

/**
 * Screen size and dp conversions.
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        return dp2px(CommonApplication.getInstance(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scales a length laid out for a 375 dp wide screen to this screen's width.
     */
    public static int getDensityPix(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float designWidth = 375f * metrics.density;
        return (int) (px * metrics.widthPixels / designWidth + 0.5f);
    }
}
