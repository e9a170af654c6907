package com.cyvolio.lib_chat.view.cardstack;

import android.view.animation.Interpolator;

/**
 * Spring curve that overshoots and settles on 1: 2^(-10x) * sin((x - f/4) * 2π / f) + 1, where
 * factor f sets the swing period (smaller swings faster).
 */
public class SpringScaleInterpolator implements Interpolator {

    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
