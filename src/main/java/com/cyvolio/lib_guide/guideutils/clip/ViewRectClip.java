package com.cyvolio.lib_guide.guideutils.clip;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

/**
 * A hole over a view of the activity, found by its id: the view's rect, narrowed by marginWith on
 * both sides and raised by marginBottom at the bottom.
 */
public class ViewRectClip extends BaseClip<ViewRectClip> {
    private int dstViewId = View.NO_ID;
    private int marginWith;
    private int marginBottom;

    public static ViewRectClip newClipPos() {
        return new ViewRectClip();
    }

    public ViewRectClip setDstView(int viewId) {
        this.dstViewId = viewId;
        return this;
    }

    public ViewRectClip setMarginWith(int marginWith) {
        this.marginWith = marginWith;
        return this;
    }

    public ViewRectClip setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    @Override
    public RectF buildRect(Activity activity) {
        View view = activity.findViewById(dstViewId);
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new RectF(location[0] + marginWith, location[1],
                location[0] + view.getWidth() - marginWith, location[1] + view.getHeight() - marginBottom);
    }
}
