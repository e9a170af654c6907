/*
 * Static helpers around the process Application. They cover locating it, reading debug and package
 * information, and opening settings, the browser, the installer or other apps through intents.
 * They also schedule work on the main thread, read manifest meta-data and switch night mode. init
 * stores the Application and the debug flag; without it, getApplication finds the Application by
 * reflection and isDebug falls back to the manifest debuggable flag. One lazily created
 * main-looper Handler is shared by the posting and removal methods.
 */
package com.cyvolio.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Set by init or filled lazily by getApplication; stays null until one of them succeeds.
     */
    private static Application sApplication = null;
    /**
     * Boxed so that null means "not known yet"; isDebug caches its result here.
     */
    private static Boolean isDebug = null;
    private static String sApkSignature;
    private static Handler handler;

    private AppUtils() {
    }

    public static void init(Application application, boolean isdebug) {
        // A null application leaves any earlier value in place, while the debug flag is
        // overwritten on every call.
        if (application != null) {
            sApplication = application;
        }
        isDebug = isdebug;
    }

    public static Application getApplication() {
        // Lookup order is ActivityThread.currentApplication first, then
        // AppGlobals.getInitialApplication, whose result replaces the first whenever that call
        // succeeds. If both fail, null is stored and the next call tries again.
        if (sApplication == null) {
            synchronized (AppUtils.class) {
                Application app = null;
                try {
                    app = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);

                    try {
                        throw new IllegalStateException(
                                "Static initialization of Applications must be on main thread.");
                    } catch (final Exception e) {
                    }
                } catch (Exception e) {
                }

                // AppGlobals takes precedence whenever it can be queried
                try {
                    app = (Application) Class.forName("android.app.AppGlobals")
                            .getMethod("getInitialApplication").invoke(null);
                } catch (final Exception e) {
                } finally {
                    // Runs even when the AppGlobals call throws, so the ActivityThread result is
                    // kept in that case.
                    sApplication = app;
                }
            }
        }
        return sApplication;
    }


    public static boolean isDebug() {
        if (isDebug != null) return isDebug;
        // Without an Application the answer is false and nothing is cached, so a later call can
        // still read the flag.
        if (getApplication() == null) return false;

        try {
            ApplicationInfo info = getApplication().getApplicationInfo();
            // The assignment caches the result, so the flag bits are read only once.
            return isDebug = (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getVersionCode(Context context, String pkgName) {
        // Returns -1 for a null context, an empty name, or a package that is not installed.
        if (context == null || TextUtils.isEmpty(pkgName)) return -1;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (info != null) return info.versionCode;
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getVersionName(Context context, String pkgName) {
        // Returns an empty string on bad input or lookup failure; a package whose versionName is
        // null still yields null.
        if (context == null || TextUtils.isEmpty(pkgName)) return "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (info != null) return info.versionName;
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * go2DetailSettings.
     *
     * @param context context
     * @param pkgName pkgName
     * @return false or true
     */
    public static boolean go2DetailSettings(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return false;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + pkgName));
            // NEW_TASK lets this start from a non-Activity context such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openUrlBySystemBrowser(Context context, String url) {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so any other scheme returns
        // without doing anything.
        if (context == null || !URLUtil.isNetworkUrl(url)) return;

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void installAPk(Context context, File apkFile) {

        if (context == null || apkFile == null) return;

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read permission on the content Uri lets the installer open the APK.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority is the app's package name plus ".fileProvider", which must match a
        // FileProvider declared in the manifest. getUriForFile runs outside the try, so an
        // exception from it reaches the caller.
        installIntent.setDataAndType(FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileProvider",
                apkFile), "application/vnd.android.package-archive");

        try {
            context.startActivity(installIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    public static PackageInfo getInstallPackageInfo(Context context, String pkgName) {
        // Unlike the methods above, context is not null-checked; a package that is not installed
        // gives null.
        final PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Get all install app pkgs, exclude system apps.
     *
     * @param context context
     * @return List<String> value
     */
    public static List<String> getAllInstallAppPkgName(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> pkgNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // Drops both preinstalled and updated system apps, using
                // isSystemApp(ApplicationInfo).
                if (packageInfo != null && !isSystemApp(packageInfo.applicationInfo)) {
                    pkgNames.add(packageInfo.packageName);
                }
            }
        }
        return pkgNames;
    }


    public static boolean launchAppByPkgName(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return false;
        // Null when the package has no launcher activity or is not installed, which returns false.
        Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (launchAppIntent != null) {
            try {
                launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchAppIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    public static boolean isSystemApp(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return false;

        try {
            PackageManager packageManager = context.getPackageManager();
            // An unknown package throws NameNotFoundException, which is printed and reported as
            // false.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);

            return isSystemApp(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // Each comparison tests whether that bit is set. applicationInfo must be non-null.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(0, runnable);
    }

    public static void runOnUIThread(long delayTime, Runnable runnable) {
        if (runnable == null) return;

        // With zero delay on the main thread, the runnable runs immediately and synchronously;
        // from any other thread it is posted. A non-zero delay is posted even from the main
        // thread.
        if (delayTime == 0) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                postDelayed(runnable, 0);
            }
        } else {
            postDelayed(runnable, delayTime);
        }
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayTime) {
        if (runnable == null) return;
        // Created on first use and bound to the main looper whatever the calling thread; no lock
        // guards the creation.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(runnable, delayTime);
    }

    public static void removeCallback(Runnable runnable) {
        // If nothing was ever posted, the handler is still null and there is nothing to remove.
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static String getSpecialApplicationMetaDataValue(Context context, String metaName) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(metaName)) {
            return "";
        }

        String value = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getString yields null when the entry is missing or is not a string,
                    // such as a numeric meta-data value; the check below turns that into an empty
                    // string.
                    value = applicationInfo.metaData.getString(metaName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * 设置App主题模式
     * <p>
     * - {@link AppCompatDelegate#MODE_NIGHT_NO}
     * - {@link AppCompatDelegate#MODE_NIGHT_YES}
     * - {@link AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY}
     * - {@link AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM}
     *
     * @param themMode 主题模式
     */
    public static void setDefaultNightMode(int themMode) {
        AppCompatDelegate.setDefaultNightMode(themMode);
        // The chosen mode is persisted in Config under APP_THEME_MODE as well as applied.
        Config.setValue(BaseConfigKey.APP_THEME_MODE, themMode);
    }

    public static String getNightMode(Context context) {
        // Masking uiMode keeps only the night bits; UI_MODE_NIGHT_UNDEFINED falls to the default
        // branch and reports "system".
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                return "light";
            case Configuration.UI_MODE_NIGHT_YES:
                return "night";
            default:
                return "system";
        }
    }

    public static boolean isNightMode(Context context) {
        // Only an explicit night configuration counts; undefined is treated as not night.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            default:
                return false;
        }
    }
}
