/*
 * Plays a short pulse on a view by scaling it down and back. A static weak map tracks which views
 * are mid-pulse, so a second start request for a view that is still pulsing is ignored.
 */
package com.cyvolio.common.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import timber.log.Timber;

/**
 * 高亮闪烁特效动画
 */
class FlashHelper {
    private static final int STARTED = 1;
    private static final int END = 2;
    /**
     * Weak keys let views be garbage-collected without explicit removal.
     */
    static Map<View, Integer> viewStatus = new WeakHashMap<>();

    static void startAnim(View view) {
        Integer status = viewStatus.get(view);
        if (status != null && status.equals(STARTED)) {
            return;
        }
        viewStatus.put(view, STARTED);
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("onAnimationEnd");
                // Removing the entry allows the view to pulse again.
                viewStatus.remove(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.addUpdateListener((valueAnimator) -> {
            float value = valueAnimator.getAnimatedFraction();
            Timber.d("onUpdate:%f view:%s shown:%s", value, view, view.isShown());
            // Scale dips to 0.9 at the midpoint and returns to 1.0: a fraction of 0 gives 1.0, 0.5
            // gives 0.9, and 1 gives 1.0.
            float scale = 0.9f + (Math.abs(value - 0.5f) * 0.2f);
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        // One repeat runs the 750 ms pulse twice, about 1.5 s in total.
        anim.setRepeatCount(1);
        anim.setDuration(750);
        anim.start();
    }
}
