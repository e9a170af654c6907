/*
 * Makes sure Timber has a debug tree in loggable builds; the tree is planted only inside the
 * private constructor, which runs only on the first getInstance call.
 */
package com.cyvolio.common.utils;

import com.cyvolio.common.CommonApplication;

import timber.log.Timber;

/**
 * Plants Timber's debug tree once, while the app is loggable.
 */
public class TimberUtils {

    private static volatile TimberUtils instance;

    private TimberUtils() {
        // The tree count check stops a second DebugTree when one is already planted, which would
        // print each log line twice.
        if (Timber.treeCount() == 0 && CommonApplication.getInstance().isLoggable()) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static TimberUtils getInstance() {
        if (instance == null) {
            synchronized (TimberUtils.class) {
                if (instance == null) {
                    instance = new TimberUtils();
                }
            }
        }
        return instance;
    }
}
