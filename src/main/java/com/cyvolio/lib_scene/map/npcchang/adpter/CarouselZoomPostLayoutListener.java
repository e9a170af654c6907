/*
 * Computes a zoom for each carousel child from its distance to the center. The scale shrinks
 * linearly by mScaleMultiplier for each unit of distance, and the child is then shifted along the
 * scroll axis by half the size it lost, in the direction of its offset.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

import android.view.View;

public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    private final float mScaleMultiplier;

    public CarouselZoomPostLayoutListener() {
        this(0.17f);
    }

    public CarouselZoomPostLayoutListener(float scaleMultiplier) {
        mScaleMultiplier = scaleMultiplier;
    }

    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // With the default 0.17, a child one position from center gets scale 0.83 and one two
        // positions away gets 0.66.
        float scale = 1 - mScaleMultiplier * Math.abs(itemPositionToCenterDiff);
        float dx = 0, dy = 0;
        // 1 is the vertical orientation constant in RecyclerView, so height is used here and width
        // otherwise.
        if (1 == orientation) {
            float dy_unscaled = (child.getMeasuredHeight() * (1 - scale)) / 2;
            // counteract the scale multiplier at the top or bot, depending.
            dy = Math.signum(itemPositionToCenterDiff) * dy_unscaled;
        } else {
            // For example, a 200px-wide child at scale 0.83 loses 34px, giving a shift of 17px.
            float dx_unscaled = (child.getMeasuredWidth() * (1 - scale)) / 2;
            // counteract the scale multiplier at the left or right, depending.
            dx = Math.signum(itemPositionToCenterDiff) * dx_unscaled;
        }
        return new ItemTransformation(scale, scale, dx, dy);
    }
}
