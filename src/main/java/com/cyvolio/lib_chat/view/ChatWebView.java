package com.cyvolio.lib_chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;

/**
 * A WebView with an animated scroll to the bottom. The constructors pass straight through to the
 * WebView constructors.
 */
public class ChatWebView extends WebView {
    public ChatWebView(Context context) {
        super(context);
    }

    public ChatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ChatWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
    /**
     * The animation runs linearly from 0 to the scroll range over duration ms. It starts at 0
     * whatever the current position is. Example: range 2000 and duration 500 give scrollY 1000 at
     * 250 ms.
     */
    public void  scrollToBottom(long duration) {
        // The range is read once, so content that grows during the animation is not followed.
        ValueAnimator animator = ValueAnimator.ofFloat(0, computeVerticalScrollRange());
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncated to whole pixels, since scrollTo takes ints.
                int value = (int) ((float)animation.getAnimatedValue());
                scrollTo(0, value);
            }
        });
        animator.start();
    }
}
