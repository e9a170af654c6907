/*
 * Draws a drawable under the selected tab and slides it between tabs as the page is swiped.
 * onPositionDataProvide stores the tab bounds, onPageScrolled interpolates a rectangle between the
 * current and next tab and invalidates, and onDraw paints the drawable into that rectangle.
 * onPageSelected reuses the scroll path with a zero offset, so both share the same computed
 * rectangle.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Pager indicator that draws a drawable under the selected tab and slides it between tabs as the
 * page is swiped. Modes as LinePagerIndicator: 0 and 1 span the tab, 2 takes the fixed
 * drawable width centred on the tab. The drawable sits at the bottom, raised by the y offset.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    /**
     * With this mode the width set through setDrawableWidth is used; other mode values span the
     * whole tab.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Drawable mIndicatorDrawable;
    private int mDrawableHeight;
    private int mDrawableWidth;
    private float mYOffset;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<PositionData> mPositionDataList;
    /**
     * Last computed bounds; kept empty until the first scroll, so nothing is drawn before then.
     */
    private final Rect mDrawableRect = new Rect();

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicatorDrawable == null || mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // Positions are clamped to the last tab, so on the last tab next equals current and the
        // indicator stays put.
        PositionData current = mPositionDataList.get(Math.min(mPositionDataList.size() - 1, position));
        PositionData next = mPositionDataList.get(Math.min(mPositionDataList.size() - 1, position + 1));
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_EXACTLY) {
            // A tab at 100 with width 80 and a 40 px drawable gives leftX 120 and rightX 160.
            leftX = current.mLeft + (current.width() - mDrawableWidth) / 2f;
            nextLeftX = next.mLeft + (next.width() - mDrawableWidth) / 2f;
            rightX = leftX + mDrawableWidth;
            nextRightX = nextLeftX + mDrawableWidth;
        } else {
            leftX = current.mLeft;
            nextLeftX = next.mLeft;
            rightX = current.mRight;
            nextRightX = next.mRight;
        }
        // Left and right ends use separate interpolators, so the indicator can stretch and shrink
        // while it moves; with linear ones and offset 0.5, left 120 moving to 220 gives 170.
        mDrawableRect.left = (int) (leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset));
        mDrawableRect.right = (int) (rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset));
        mDrawableRect.bottom = (int) (getHeight() - mYOffset);
        // With no positive drawable height the top is 0, so the drawable fills from the top of the
        // view down to the bottom edge.
        mDrawableRect.top = mDrawableHeight > 0 ? mDrawableRect.bottom - mDrawableHeight : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection snaps the indicator to the chosen tab with no partial offset.
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Only stored; the indicator is positioned on the next scroll or selection call.
        mPositionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped while the rectangle is empty, which also covers drawables with zero width.
        if (mIndicatorDrawable != null && !mDrawableRect.isEmpty()) {
            mIndicatorDrawable.setBounds(mDrawableRect);
            mIndicatorDrawable.draw(canvas);
        }
    }

    /**
     * The setters only store values and do not redraw; they take effect on the next
     * onPageScrolled.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }

    public void setDrawableHeight(int drawableHeight) {
        mDrawableHeight = drawableHeight;
    }

    public void setDrawableWidth(int drawableWidth) {
        mDrawableWidth = drawableWidth;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }
}
