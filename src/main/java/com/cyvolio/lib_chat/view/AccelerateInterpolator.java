package com.cyvolio.lib_chat.view;

import android.view.animation.Interpolator;

public class AccelerateInterpolator implements Interpolator
{
    private float factor;

    public AccelerateInterpolator(float f) {
        this.factor = f;
    }

    public float getInterpolation(float paramFloat)
    {
        // Hermite curve from 0 to 1 with slope 3 at both ends: fast at the ends, slow in the
        // middle. E.g. 0.25 gives 0.4375, 0.5 gives 0.5, 0.75 gives 0.5625.
        return CubicHermite(paramFloat, 0, 1, 3, 3);
    }

    private float CubicHermite(float value, int point1, int point2, int tangent1, int tangent2)
    {
        float h1 = 2 * (value * value * value) - 3 * (value * value) + 1; // calculate basis function 1
        float h2 = -2 * (value * value * value) + 3 * (value * value); // calculate basis function 2
        float h3 = (value * value * value) - 2 * (value * value) + value; // calculate basis function 3
        float h4 = (value * value * value) - (value * value); // calculate basis function 4
        float p = h1 * point1 + h2 * point2 + h3 * tangent1 + h4 * tangent2; // multiply and sum all functions together to build the interpolated point along the curve.
        return p;
    }
}
