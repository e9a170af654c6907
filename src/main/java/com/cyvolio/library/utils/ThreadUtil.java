package com.cyvolio.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the action to the main thread, to run after delay milliseconds.
     */
    public static void runOnUIThread(long delay, Runnable action) {
        mainHandler.postDelayed(action, delay);
    }
}
