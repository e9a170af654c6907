/*
 * Shows system toasts from any thread. The public methods pick the application instance or a given
 * context and a duration, and feed the private show, which drops empty text and a null context. On
 * the main thread the toast is shown at once; from other threads it is posted to the main looper.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.cyvolio.common.CommonApplication;

/**
 * Short toasts, callable from any thread; an empty text shows nothing.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(CommonApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shown yOffset pixels above the bottom; 0 keeps the default place.
     */
    public static void showShort(CharSequence text, int yOffset) {
        show(CommonApplication.getInstance(), text, Toast.LENGTH_SHORT, yOffset);
    }

    public static void showLong(CharSequence text) {
        show(CommonApplication.getInstance(), text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, 0);
    }

    private static void show(Context context, CharSequence text, int duration, int yOffset) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        // The toast keeps only the application context, so a finished activity passed in is not
        // held by the queued toast.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            Toast toast = Toast.makeText(app, text, duration);
            // Only a non-zero offset moves the toast to bottom centre; with 0 the system's default
            // gravity and position stay.
            if (yOffset != 0) {
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
            }
            toast.show();
        };
        // Running directly when already on the main thread shows the toast without waiting a
        // frame; other threads must post, because the toast is built on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
