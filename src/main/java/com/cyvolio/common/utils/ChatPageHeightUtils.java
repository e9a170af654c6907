/*
 * Computes the maximum height available for a chat page from the real screen height, a
 * caller-supplied dp height to subtract, and the navigation bar.
 */
package com.cyvolio.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.cyvolio.common.CommonApplication;

import timber.log.Timber;

public class ChatPageHeightUtils {


    public static int getChatPageHeight(View bottomView,int otherHeight){
        int screenHeight = ChatPageHeightUtils.getScreenHeight();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(CommonApplication.getInstance());
        int navigationBarHeight = StatusBarUtil.getNavigationBarHeight(bottomView);
        Timber.tag("onKeyboardHeightChanged").d("getChatPageHeight  screenHeight:"+screenHeight+"   statusBarHeight:"+statusBarHeight+"   navigationBarHeight:"+navigationBarHeight);
        // Status bar height is only logged, not subtracted. For example: screen 2400px,
        // otherHeight 100dp at 3x (300px), navigation bar 120px, plus 10dp (30px) gives 2400 - 300
        // - 120 + 30 = 2010.
        int maxHeight = screenHeight - DipPixelUtil.dip2px(otherHeight)-navigationBarHeight+DipPixelUtil.dip2px(10);
        return maxHeight;
    }


    public static int getScreenHeight() {
        Activity activity = CommonApplication.getInstance().getCurActivity();
        // getRealMetrics includes the system bars, so this is the full display height; without a
        // current Activity it falls back to DensityUtil, cast to int.
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // 包含虚拟按键高度
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } else {
            return (int) DensityUtil.getScreenHeight(CommonApplication.getInstance());
        }
    }
}
