/*
 * Caches the host app's label, package name, APK path and version in static fields. They are
 * loaded when the class is first used, and a getter reloads them whenever its own field is still
 * empty or zero. All values come from the Application that AppUtils.getApplication returns, so
 * that must resolve before this class loads.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class AppInfo {
    private static String sAppName;
    private static String sPackageName;
    private static String sPackagePath;
    private static String sVersionName;
    private static int sVersionCode;

    static {
        // Runs at class load; if it throws, class initialisation fails.
        loadAppInfo();
    }

    private AppInfo() {
    }

    public static String getAppName() {
        if (TextUtils.isEmpty(sAppName)) {
            loadAppInfo();
        }
        return sAppName;
    }

    public static String getPackageName() {
        if (TextUtils.isEmpty(sPackageName)) {
            loadAppInfo();
        }
        return sPackageName;
    }

    public static String getPackagePath() {
        if (TextUtils.isEmpty(sPackagePath)) {
            loadAppInfo();
        }
        return sPackagePath;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(sVersionName)) {
            loadAppInfo();
        }
        return sVersionName;
    }

    /**
     * Not cached: each call loads the icon again, and any failure yields null.
     */
    public static Drawable getAppIcon() {
        try {
            Context context = AppUtils.getApplication();
            PackageManager pm = context.getPackageManager();
            return context.getApplicationInfo().loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        // Zero doubles as "not loaded", so an app whose version code really is 0 reloads on every
        // call.
        if (sVersionCode == 0) {
            loadAppInfo();
        }
        return sVersionCode;
    }

    private static void loadAppInfo() {
        Context context = AppUtils.getApplication();
        PackageManager pm = AppUtils.getApplication().getPackageManager();

        final ApplicationInfo appInfo = context.getApplicationInfo();
        // appInfo.name is overwritten three lines later by the user-visible label.
        sAppName = appInfo.name;
        sPackageName = appInfo.packageName;
        sPackagePath = appInfo.sourceDir;
        sAppName = appInfo.loadLabel(pm).toString();

        // If the package lookup fails, the error is logged and the version fields keep their
        // previous values, so the getters retry on their next call.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(sPackageName, 0);
            sVersionName = packageInfo.versionName;
            sVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            LogUtils.e(e.getLocalizedMessage());
        }
    }

}
