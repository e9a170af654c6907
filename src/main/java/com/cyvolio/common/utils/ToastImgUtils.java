/*
 * Builds and shows a custom toast made of an optional icon and a text. init creates a new styled
 * instance that the static show methods then use; the setters return this so init's result can be
 * chained. show posts the work to the main looper, where showNow builds the layout and chooses how
 * to read the background value.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an optional picture before its text, styled through the instance init returns;
 * show displays it (from any thread).
 */
public class ToastImgUtils {

    /**
     * Replaced by every init, so the newest style is the one later toasts use.
     */
    private static ToastImgUtils sInstance;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private int background = 0;
    private int gravity = Gravity.CENTER;
    private float textSize = 14f;
    private int textColor = Color.BLACK;

    private ToastImgUtils(Context context) {
        // Keeping the application context means the stored instance does not hold on to an
        // activity that passed itself in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ToastImgUtils init(Context context) {
        sInstance = new ToastImgUtils(context);
        return sInstance;
    }

    /** A drawable id, or a colour (the chat screens pass Color.WHITE). */
    public ToastImgUtils setBackground(int background) {
        this.background = background;
        return this;
    }

    public ToastImgUtils setPosition(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastImgUtils setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public ToastImgUtils setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public static void show(String text) {
        show(text, 0);
    }

    /**
     * Shows the text and picture with the style of the last init; before any init nothing shows.
     */
    public static void show(String text, int imgRes) {
        ToastImgUtils utils = sInstance;
        if (utils == null) {
            return;
        }
        // The instance is read before posting, so an init called while a toast is queued does not
        // change that toast's style.
        MAIN.post(() -> utils.showNow(text, imgRes));
    }

    private void showNow(String text, int imgRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DipPixelUtil.dip2px(12);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        // A value the resource table knows is used as a drawable; any other non-zero value is
        // taken as a colour, so Color.WHITE (-1) fails the lookup and is painted as a colour.
        if (background != 0 && isResource(background)) {
            layout.setBackgroundResource(background);
        } else if (background != 0) {
            layout.setBackgroundColor(background);
        } else {
            // With no background set, 0 means none and the toast uses this near-opaque white.
            layout.setBackgroundColor(0xEEFFFFFF);
        }
        ImageView imageView = new ImageView(context);
        if (imgRes != 0) {
            imageView.setImageResource(imgRes);
        } else {
            // The image view is still added but GONE, so it takes no room and the text sits at the
            // left edge.
            imageView.setVisibility(View.GONE);
        }
        int size = DipPixelUtil.dip2px(16);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setPadding(DipPixelUtil.dip2px(4), 0, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * getResourceName throws NotFoundException for ids not in the app's resources, which is what
     * separates drawable ids from colour values here.
     */
    private boolean isResource(int value) {
        try {
            context.getResources().getResourceName(value);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
