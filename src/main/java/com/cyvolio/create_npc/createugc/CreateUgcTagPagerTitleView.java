/*
 * Makes a pager tab title that grows toward full size as its page comes into view and shrinks as
 * it leaves, and that shows the selected title in bold. The scaling runs from mMinScale up to 1 in
 * step with the swipe fraction.
 */
package com.cyvolio.create_npc.createugc;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 支持字体放大和缩小
 *
 */
public class CreateUgcTagPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public CreateUgcTagPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale interpolates linearly up to 1. With the default 0.75 and enterPercent 0.5, the
        // title is drawn at 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter. With leavePercent 0.5 and mMinScale 0.75, the scale is 1 − 0.25 ×
        // 0.5 = 0.875, and at 1 it reaches mMinScale.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // The new value applies from the next onEnter or onLeave call and does not rescale the
        // view right away.
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
