package com.cyvolio.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer whose callback runs on the main thread; starting it again restarts it.
 */
public class BaseTimer {

    public interface TimerCallBack {
        void callback();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;

    public void startTimer(long delayMillis, TimerCallBack callBack) {
        killTimer();
        runnable = () -> {
            runnable = null;
            callBack.callback();
        };
        handler.postDelayed(runnable, delayMillis);
    }

    public void killTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
