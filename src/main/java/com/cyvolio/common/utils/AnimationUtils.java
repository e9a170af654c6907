/*
 * Builds ready-made view animations. Two of them are vertical TranslateAnimation slides sized in
 * dp. The other is a two-stage property-animator sequence: two views slide in from opposite sides,
 * and once that finishes one view grows slightly while another fades in. startSceneAnimator chains
 * into startScaleAnimator from its end listener.
 */
package com.cyvolio.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.cyvolio.common.CommonApplication;

public class AnimationUtils {

    public static TranslateAnimation getFromTheTopDown(float translateHeight) {
        // Starts translateHeight dp above the resting position and slides down to it; for example,
        // 20dp on a 3x screen starts 60px up. Tension 1.0 gives a small overshoot past the end.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE,
                0.0F, Animation.ABSOLUTE, -DensityUtil.dp2px(CommonApplication.getInstance(), translateHeight), Animation.ABSOLUTE, 0.0F);
        mShowAction.setDuration(450);
        mShowAction.setInterpolator(new OvershootInterpolator(1.0f));
        return mShowAction;
    }

    public static TranslateAnimation getFromTheDownTop(float translateHeight) {
        // Reverse path: from the resting position up by translateHeight dp.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE,
                0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, -DensityUtil.dp2px(CommonApplication.getInstance(), translateHeight));
        mShowAction.setDuration(450);
        mShowAction.setInterpolator(new OvershootInterpolator(-4.0f));
        return mShowAction;
    }


    /**
     * 启动平移动画，结束后执行缩放动画
     */
    public static void startSceneAnimator(final View leftView, final View rightView, final View alphaView) {
        AnimatorSet animSet = new AnimatorSet();
        // Widths are read when this runs, so a view that is not yet laid out has width 0 and does
        // not move.
        animSet.playTogether(ObjectAnimator.ofFloat(leftView, "translationX", -leftView.getWidth(), 0),
                ObjectAnimator.ofFloat(rightView, "translationX", rightView.getWidth(), 0));
        animSet.setDuration(500);
        // The scale stage starts only after both slides end: 500 ms of sliding followed by the
        // scale and fade.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 执行缩放
                startScaleAnimator(leftView, alphaView);
            }
        });
        animSet.start();
    }

    /**
     * 启动缩放动画
     */
    public static void startScaleAnimator(View scaleView, View alphaView) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(scaleView, "scaleX", 1, 1.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(scaleView, "scaleY", 1, 1.1f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(alphaView, "alpha", 0, 1);
        // Scale X and Y run together, then the alpha fade starts after them. setDuration on the
        // set gives each child 500 ms, so this sequence lasts about 1000 ms.
        animSet.play(animatorX).with(animatorY).before(animatorA);
        animSet.setDuration(500);
        animSet.start();
    }
}
