package com.cyvolio.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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

    public static void showLong(CharSequence text) {
        show(CommonApplication.getInstance(), text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, duration).show());
        }
    }
}
