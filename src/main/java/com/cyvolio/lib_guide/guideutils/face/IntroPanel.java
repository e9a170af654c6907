package com.cyvolio.lib_guide.guideutils.face;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cyvolio.lib_guide.guideutils.SmartGuide;

/**
 * The picture that explains a hole: drawn at a size, aligned to a side of the hole and moved by
 * an offset.
 */
public class IntroPanel {
    private final Activity activity;
    private int introRes;
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_BOTTOM;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    private IntroPanel(Activity activity) {
        this.activity = activity;
    }

    public static IntroPanel newIntroPanel(Activity activity) {
        return new IntroPanel(activity);
    }

    public IntroPanel setIntroBmp(int resId) {
        this.introRes = resId;
        return this;
    }

    public IntroPanel setAlign(SmartGuide.AlignX alignX, SmartGuide.AlignY alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public IntroPanel setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public IntroPanel setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    public Drawable getDrawable() {
        return introRes == 0 ? null : ContextCompat.getDrawable(activity, introRes);
    }

    /**
     * Where the panel goes for a hole, in window coordinates: its left edge on the hole's left
     * (ALIGN_LEFT), right or centre, its top on the hole's top (ALIGN_TOP), bottom or centre, then
     * moved by the offset.
     */
    public RectF buildRect(RectF clip) {
        float left = (alignX == SmartGuide.AlignX.ALIGN_LEFT ? clip.left
                : alignX == SmartGuide.AlignX.ALIGN_RIGHT ? clip.right - width : clip.centerX() - width / 2f) + offsetX;
        float top = (alignY == SmartGuide.AlignY.ALIGN_TOP ? clip.top
                : alignY == SmartGuide.AlignY.ALIGN_BOTTOM ? clip.bottom - height : clip.centerY() - height / 2f) + offsetY;
        return new RectF(left, top, left + width, top + height);
    }
}
