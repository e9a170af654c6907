/*
 * Draws the guide mask and handles its touches. buildNew turns each layer into a hole rect and a
 * picture rect plus drawable, held in lists that stay index-aligned with layers. onDraw fills the
 * view with the base colour, clears a rounded hole for each rect found, then draws the pictures on
 * top. Rects are stored in window coordinates and converted to and from this view's coordinates on
 * each draw and touch. A touch starting in a pass-through hole is refused so it reaches the views
 * below. Any other gesture ends on lift-off in a callback for a hole, a picture or the empty
 * cover.
 */
package com.cyvolio.lib_guide.guideutils.layer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvolio.lib_guide.guideutils.SmartGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's mask: a dark cover with a rounded hole for each layer and each layer's picture.
 * It takes every touch but those in holes that let them through; a tap reports the hole, the
 * picture or the cover to the click listener.
 */
public class GuidView extends View {
    /**
     * The CLEAR mode wipes pixels to transparent wherever this paint draws, which is how the holes
     * are cut out of the base colour.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Semi-transparent black, with an alpha of 0xB3 out of 0xFF.
     */
    private int baseColor = 0xB3000000;
    private final List<Layer> layers = new ArrayList<>();
    /** Per layer, in window coordinates: its hole and its picture (null when it has none). */
    private final List<RectF> clipRects = new ArrayList<>();
    private final List<RectF> introRects = new ArrayList<>();
    private final List<Drawable> introDrawables = new ArrayList<>();
    private SmartGuide guide;
    private SmartGuide.OnGuidClickListener onGuidClickListener;
    private int downLayer = -2;

    public GuidView(Context context) {
        this(context, null);
    }

    public GuidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives the view its own buffer, so CLEAR exposes what lies below instead
        // of painting black on a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        invalidate();
    }

    public void setOnGuidClickListener(SmartGuide guide, SmartGuide.OnGuidClickListener listener) {
        this.guide = guide;
        this.onGuidClickListener = listener;
    }

    /**
     * @param clear true drops the layers added before
     */
    public void addLayer(Layer layer, boolean clear) {
        if (clear) {
            layers.clear();
        }
        layers.add(layer);
    }

    /**
     * Places the holes and pictures on the activity's views as they are laid out now.
     */
    public void buildNew(Activity activity) {
        // All three lists are rebuilt together so that index i in each one still refers to
        // layers[i].
        clipRects.clear();
        introRects.clear();
        introDrawables.clear();
        for (Layer layer : layers) {
            // The hole is null when the layer has no clip, or when the clip's target view is
            // missing.
            RectF clip = layer.getClipTarget() == null ? null : layer.getClipTarget().buildRect(activity);
            clipRects.add(clip);
            // A picture is only placed against a hole that was found, since its position is worked
            // out from that hole.
            boolean hasIntro = clip != null && layer.getIntroPanel() != null;
            introRects.add(hasIntro ? layer.getIntroPanel().buildRect(clip) : null);
            introDrawables.add(hasIntro ? layer.getIntroPanel().getDrawable() : null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] location = new int[2];
        // The stored rects are in window coordinates. Subtracting this view's own window position
        // converts them to canvas coordinates.
        getLocationInWindow(location);
        canvas.drawColor(baseColor);
        for (int i = 0; i < layers.size(); i++) {
            RectF clip = clipRects.get(i);
            if (clip == null) continue;
            RectF r = new RectF(clip);
            r.offset(-location[0], -location[1]);
            // The radius is read from the layer's clip on each draw, while the rect itself comes
            // from the last buildNew.
            float radius = layers.get(i).getClipTarget().getRadius();
            canvas.drawRoundRect(r, radius, radius, clearPaint);
        }
        for (int i = 0; i < introRects.size(); i++) {
            Drawable drawable = introDrawables.get(i);
            if (drawable == null) continue;
            Rect r = new Rect();
            // roundOut widens the rect to whole pixels, so the drawable is never smaller than the
            // computed rect.
            introRects.get(i).roundOut(r);
            r.offset(-location[0], -location[1]);
            drawable.setBounds(r);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        getLocationInWindow(location);
        // The touch point is moved back into window coordinates so it can be compared with the
        // stored rects.
        float x = event.getX() + location[0];
        float y = event.getY() + location[1];
        int clip = find(clipRects, x, y);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN means this view gets no more events from the gesture,
            // so the views below the hole get them.
            if (clip >= 0 && layers.get(clip).getClipTarget().isEventPassThrough()) {
                return false;
            }
            downLayer = clip;
            return true;
        }
        // The hole and the picture are looked up at the lift-off point, not where the finger went
        // down. A hole wins over a picture when both contain the point.
        if (event.getAction() == MotionEvent.ACTION_UP && onGuidClickListener != null) {
            int intro = find(introRects, x, y);
            if (clip >= 0) {
                onGuidClickListener.clipClicked(guide, this, layers.get(clip).getTag());
            } else if (intro >= 0) {
                onGuidClickListener.introClicked(guide, this, layers.get(intro).getTag());
            } else {
                onGuidClickListener.emptyErrorClicked(guide);
            }
            // Reports the tap as a click so accessibility services and any OnClickListener see it.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static int find(List<RectF> rects, float x, float y) {
        // The search runs from the last entry back to the first, so where rects overlap the layer
        // added most recently wins. Null entries, meaning a layer with nothing placed, are
        // skipped.
        for (int i = rects.size() - 1; i >= 0; i--) {
            if (rects.get(i) != null && rects.get(i).contains(x, y)) return i;
        }
        return -1;
    }
}
