/*
 * Places a fixed-size hole relative to the activity's decor view instead of a target view.
 * Alignment picks the reference side, and the offset moves the hole away from that side. For the
 * centre alignment the offset shifts the hole to the right or down. buildRect reads the decor size
 * at call time and returns the hole in the decor view's coordinates.
 */
package com.cyvolio.lib_guide.guideutils.clip;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import com.cyvolio.lib_guide.guideutils.SmartGuide;

/**
 * A hole of a given size placed against a side of the window: the offsets move it in from the
 * side it is aligned to.
 */
public class CustomClip extends BaseClip<CustomClip> {
    /**
     * Defaults put the hole at the top-left corner. Until setClipSize is called the size is 0 by
     * 0, which gives an empty rect.
     */
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_TOP;
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;

    public static CustomClip newClipPos() {
        return new CustomClip();
    }

    public CustomClip setAlignX(SmartGuide.AlignX alignX) {
        this.alignX = alignX;
        return this;
    }

    public CustomClip setAlignY(SmartGuide.AlignY alignY) {
        this.alignY = alignY;
        return this;
    }

    public CustomClip setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CustomClip setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CustomClip setClipSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public RectF buildRect(Activity activity) {
        // Before the decor view is laid out its width and height are 0. Right and centre
        // alignments then give negative positions.
        View decor = activity.getWindow().getDecorView();
        // Example with decor width 1080, hole width 200 and offsetX 40: ALIGN_LEFT gives 40,
        // ALIGN_RIGHT gives 1080-200-40=840, and ALIGN_CENTER gives 440+40=480.
        float left = alignX == SmartGuide.AlignX.ALIGN_LEFT ? offsetX
                : alignX == SmartGuide.AlignX.ALIGN_RIGHT ? decor.getWidth() - width - offsetX : (decor.getWidth() - width) / 2f + offsetX;
        // The vertical position follows the same pattern. ALIGN_BOTTOM measures offsetY up from
        // the bottom edge.
        float top = alignY == SmartGuide.AlignY.ALIGN_TOP ? offsetY
                : alignY == SmartGuide.AlignY.ALIGN_BOTTOM ? decor.getHeight() - height - offsetY : (decor.getHeight() - height) / 2f + offsetY;
        return new RectF(left, top, left + width, top + height);
    }
}
