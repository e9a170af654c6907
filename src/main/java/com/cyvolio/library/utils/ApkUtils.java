package com.cyvolio.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import timber.log.Timber;

/**
 * The manifest's application meta-data (module names, PUBLIC flag), read once at start.
 */
public class ApkUtils {
    private static Bundle metaData = new Bundle();

    public static void initMeta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.w(e);
        }
    }

    /**
     * Never null: empty when the manifest declares no meta-data.
     */
    public static Bundle getMetaData() {
        return metaData;
    }
}
