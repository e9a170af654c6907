package com.cyvolio.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cyvolio.common.CommonApplication;

/**
 * Heights of the status bar and the navigation bar.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return getDimen(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(CommonApplication.getInstance());
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context.getResources(), "navigation_bar_height");
    }

    /**
     * The navigation bar the view's window really has (0 when hidden); before the view is
     * attached, the system's size.
     */
    public static int getNavigationBarHeight(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets != null) {
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        return getNavigationBarHeight(view.getContext());
    }

    private static int getDimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
