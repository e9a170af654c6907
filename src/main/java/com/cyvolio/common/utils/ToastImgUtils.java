package com.cyvolio.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with a picture next to its text. init binds it to an activity; show displays it.
 */
public class ToastImgUtils {

    private static ToastImgUtils sInstance;

    private final Activity activity;
    private int background = 0;
    private int gravity = Gravity.CENTER;
    private int yOffset = 0;
    private float textSize = 14f;
    private int textColor = Color.WHITE;

    private ToastImgUtils(Activity activity) {
        this.activity = activity;
    }

    public static ToastImgUtils init(Activity activity) {
        sInstance = new ToastImgUtils(activity);
        return sInstance;
    }

    public ToastImgUtils setBackground(int resId) {
        background = resId;
        return this;
    }

    public ToastImgUtils setPosition(int gravity, int yOffset) {
        this.gravity = gravity;
        this.yOffset = yOffset;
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

    /**
     * Shows text and picture on the activity given to the last init; without one nothing shows.
     */
    public static void show(String text, int imgRes) {
        ToastImgUtils utils = sInstance;
        if (utils == null || utils.activity == null || utils.activity.isFinishing()) {
            return;
        }
        utils.activity.runOnUiThread(() -> utils.showNow(text, imgRes));
    }

    private void showNow(String text, int imgRes) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DipPixelUtil.dip2px(12);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        if (background != 0) {
            layout.setBackgroundResource(background);
        } else {
            layout.setBackgroundColor(0xCC000000);
        }
        ImageView imageView = new ImageView(activity);
        if (imgRes != 0) {
            imageView.setImageResource(imgRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
        int size = DipPixelUtil.dip2px(16);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setPadding(DipPixelUtil.dip2px(4), 0, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }
}
