package com.cyvolio.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version name, as sent in the client-version header.
 */
public class APKUtil {

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
