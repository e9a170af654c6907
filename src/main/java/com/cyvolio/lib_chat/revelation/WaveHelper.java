/*
 * Animates two WaveView instances: each gets a looping horizontal wave shift and a linear
 * water-level rise from the current stored ratio up to full. initView binds the views and builds
 * both AnimatorSets, start shows the waves and starts the sets, and waveEnd cancels them and drops
 * the update listener. The rise time is the WAVE_DURATION config in seconds, scaled by the
 * fraction still to fill and divided by mSpeed. Only the main view's level animation reports
 * progress through OnWaveUpdate, and the helper is one static INSTANCE, so the views, speed and
 * listener are shared by every caller.
 */
package com.cyvolio.lib_chat.revelation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.cyvolio.common.view.WaveView;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {

    private ObjectAnimator waterLevelAnim;
    private ObjectAnimator waterLevelLeftAnim;
    private AnimatorSet mAnimatorSet;
    private AnimatorSet mAnimatorLeftSet;
    private WaveView mWaveView;
    private WaveView mWaveViewLeft;
    /**
     * Read only when the animations are built, so setSpeed must come before initView or init to
     * take effect.
     */
    private int mSpeed = 1;

    public static WaveHelper INSTANCE = new WaveHelper();

    private WaveHelper() {

    }

    public void initView(WaveView targetView, WaveView targetLeftView) {
        mWaveView = targetView;
        mWaveViewLeft = targetLeftView;
        // Clears any running view animation, then builds both sets with amplitude -1, which
        // selects the speed-based default.
        mWaveView.clearAnimation();
        mWaveViewLeft.clearAnimation();
        init(-1);
    }

    public void start() {
        mWaveView.setShowWave(true);
        mWaveViewLeft.setShowWave(true);
        // A set is null until a build has run past the full-level check; in that case start only
        // shows the waves.
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
        if (mAnimatorLeftSet != null) {
            mAnimatorLeftSet.start();
        }
    }

    public void init(float amplitude) {
        initAnimation(amplitude);
        initLeftAnimation(amplitude);
    }

    public void initAnimation(float amplitude) {
        // When the stored level is above 0.99 the method returns before replacing mAnimatorSet, so
        // any earlier set stays in place.
        List<Animator> animatorList = new ArrayList<>();
        //水位涨满的总时间，单位ms
        long duration = ((Long) Config.getValue(BaseConfigKey.WAVE_DURATION)) * 1000;
        //当前上涨百分百
        float currentRatio = RevelationUtils.getWaveCurrentFloat();
        //到100的时间
        if (currentRatio > 0.99f) return;
        // With WAVE_DURATION 60, current ratio 0.25 and mSpeed 2, this gives 0.75 * 60000 / 2 =
        // 22500 ms. A speed of 0 makes the float division infinite, and the cast turns that into
        // Long.MAX_VALUE.
        long level2FullDuration = (long) ((1.0f - currentRatio) * duration * 1.0f / mSpeed);
        //一直重复
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 1, 0);

        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        // One shift cycle from 1 to 0 takes 1500 ms; the left view runs 0 to 1, the reverse
        // direction.
        waveShiftAnim.setDuration(1500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", currentRatio, 1.0f);
        waterLevelAnim.setDuration(level2FullDuration);
        waterLevelAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waterLevelAnim);
        waterLevelAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();
                // The stored ratio is read again on each frame. The callback fires only when the
                // animated level is above it and the stored ratio is not -1; a stored 0.40 and a
                // frame value of 0.42 report 0.42.
                float currentRatio = RevelationUtils.getWaveCurrentFloat();
                // Once the level animation stops running, the listener removes itself and reports
                // nothing more.
                if (!WaveHelper.this.waterLevelAnim.isRunning()) {
                    animation.removeAllUpdateListeners();
                    return;
                }
                if (onWaveUpdate != null && currentRatio < animValue && currentRatio!=-1.0f) {
                    if (WaveHelper.this.waterLevelAnim.isRunning()) {
                        onWaveUpdate.onWaveUpdate(animValue); //水位更新回调，携带当前水位比例
                    }
                }
            }
        });
        // A positive amplitude is used as given; otherwise the amplitude is 0.04 when mSpeed is
        // above 1, else 0.02.
        if (amplitude > 0) {
            mWaveView.setAmplitudeRatio(amplitude);
        } else {
            if (mSpeed > 1) {
                mWaveView.setAmplitudeRatio(0.04f);
            } else {
                mWaveView.setAmplitudeRatio(0.02f);
            }
        }
        // The old set is cancelled before it is replaced, so its endlessly repeating shift
        // animation does not keep running.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorList);
    }

    public void initLeftAnimation(float amplitude) {
        List<Animator> animatorList = new ArrayList<>();
        //水位涨满的总时间，单位ms
        long duration = ((Long) Config.getValue(BaseConfigKey.WAVE_DURATION)) * 1000;
        //当前上涨百分百
        float currentRatio = RevelationUtils.getWaveCurrentFloat();
        //到100的时间
        if (currentRatio > 0.99f) return;
        long level2FullDuration = (long) ((1.0f - currentRatio) * duration * 1.0f / mSpeed);
        //一直重复
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveViewLeft, "waveShiftRatio", 0, 1);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        // No update listener is attached here, so progress is reported from the main view only.
        waterLevelLeftAnim = ObjectAnimator.ofFloat(mWaveViewLeft, "waterLevelRatio", currentRatio, 1.0f);
        waterLevelLeftAnim.setDuration(level2FullDuration);
        waterLevelLeftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waterLevelLeftAnim);

        if (amplitude > 0) {
            mWaveViewLeft.setAmplitudeRatio(amplitude);
        } else {
            if (mSpeed > 1) {
                mWaveViewLeft.setAmplitudeRatio(0.04f);
            } else {
                mWaveViewLeft.setAmplitudeRatio(0.02f);
            }
        }
        if (mAnimatorLeftSet != null) {
            mAnimatorLeftSet.cancel();
        }
        mAnimatorLeftSet = new AnimatorSet();
        mAnimatorLeftSet.playTogether(animatorList);
    }

    public void waveEnd() {
        // Cleared first so that no later frame can reach the old listener.
        onWaveUpdate = null;
        if (waterLevelAnim != null) {
            waterLevelAnim.cancel();
        }
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        if (mAnimatorLeftSet != null) {
            mAnimatorLeftSet.cancel();
        }
    }

    public interface OnWaveUpdate {
        void onWaveUpdate(float value);
    }

    private OnWaveUpdate onWaveUpdate;

    public void setOnAnimationUpdate(OnWaveUpdate update) {
        this.onWaveUpdate = update;
    }

    /**
     * 设置速度 默认值1 值越大越快
     *
     * @param speed
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void getCurrentDuration() {
    }
}
