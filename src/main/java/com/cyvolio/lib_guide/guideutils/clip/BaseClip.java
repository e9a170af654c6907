package com.cyvolio.lib_guide.guideutils.clip;

import android.app.Activity;
import android.graphics.RectF;

/**
 * A hole in the guide's mask. Its rect is in window coordinates; the mask places it by its own
 * position in the window.
 *
 * @param <T> the clip's own type, so the fluent setters keep it
 */
public abstract class BaseClip<T extends BaseClip<T>> {
    protected int radius;
    protected boolean eventPassThrough;

    @SuppressWarnings("unchecked")
    public T clipRadius(int radius) {
        this.radius = radius;
        return (T) this;
    }

    /**
     * Touches in the hole reach the views below instead of the mask.
     */
    @SuppressWarnings("unchecked")
    public T setEventPassThrough(boolean eventPassThrough) {
        this.eventPassThrough = eventPassThrough;
        return (T) this;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isEventPassThrough() {
        return eventPassThrough;
    }

    /**
     * The hole in window coordinates, or null when its target can't be found.
     */
    public abstract RectF buildRect(Activity activity);
}
