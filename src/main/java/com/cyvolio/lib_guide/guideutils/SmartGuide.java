/*
 * Builds and shows a guide overlay over an activity. newGuide creates the GuidView mask. Each
 * newLayer call adds a new Layer to the mask and makes it the current one. buildViewRectClip and
 * buildIntroPanel then set that layer's hole and picture, so newLayer must come first. show places
 * the mask over the whole decor view and asks it to compute every hole and picture from where the
 * activity's views are at that moment. dismiss takes the mask off the window again.
 */
package com.cyvolio.lib_guide.guideutils;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyvolio.lib_guide.guideutils.clip.ViewRectClip;
import com.cyvolio.lib_guide.guideutils.face.IntroPanel;
import com.cyvolio.lib_guide.guideutils.layer.GuidView;
import com.cyvolio.lib_guide.guideutils.layer.Layer;

/**
 * A spotlight over an activity: a mask laid over its whole window with the holes and pictures of
 * the layers built on it. Built with newLayer and the build calls, then shown.
 */
public class SmartGuide {

    /**
     * The horizontal side that clips and panels align to. ALIGN_CENTER centres them on the
     * reference.
     */
    public enum AlignX {ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT}

    public enum AlignY {ALIGN_TOP, ALIGN_CENTER, ALIGN_BOTTOM}

    public interface ClipPositionBuilder<T> {
        T buildTarget();
    }

    public interface IntroPanelBuilder {
        IntroPanel buildFacePanel();
    }

    /**
     * Callbacks from GuidView on a finger lifting off the mask. The tag passed is the one given to
     * newLayer.
     */
    public interface OnGuidClickListener {
        void clipClicked(SmartGuide guide, GuidView guideView, String tag);

        void introClicked(SmartGuide guide, GuidView guideView, String tag);

        /**
         * A tap on the mask outside holes and pictures.
         */
        boolean emptyErrorClicked(SmartGuide guide);
    }

    private final Activity activity;
    private final GuidView guidView;
    /**
     * The layer that the build calls write to. It stays null until the first newLayer call, and
     * each newLayer replaces it.
     */
    private Layer currentLayer;

    private SmartGuide(Activity activity) {
        this.activity = activity;
        this.guidView = new GuidView(activity);
    }

    public static SmartGuide newGuide(Activity activity) {
        return new SmartGuide(activity);
    }

    public SmartGuide initBaseColor(int argb) {
        guidView.setBaseColor(argb);
        return this;
    }

    public SmartGuide newLayer(String tag) {
        currentLayer = new Layer(tag);
        // Passing false keeps the layers added before, so every layer is drawn together.
        guidView.addLayer(currentLayer, false);
        return this;
    }

    public SmartGuide buildViewRectClip(ClipPositionBuilder<ViewRectClip> builder) {
        // The builder runs now, but the clip's rect is only worked out at show time, from the
        // views' positions then.
        currentLayer.setClipTarget(builder.buildTarget());
        return this;
    }

    public SmartGuide buildIntroPanel(IntroPanelBuilder builder) {
        // The panel is placed relative to this layer's hole when show runs. It is skipped if the
        // hole cannot be found.
        currentLayer.setIntroPanel(builder.buildFacePanel());
        return this;
    }

    public SmartGuide setOnGuidClickListener(OnGuidClickListener listener) {
        guidView.setOnGuidClickListener(this, listener);
        return this;
    }

    public void show() {
        // The check keeps the mask from being added twice. A second show only recomputes the
        // rects.
        if (guidView.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(guidView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Rects come from the current window positions of the target views. Calling show before
        // the activity is laid out can leave holes misplaced or missing.
        guidView.buildNew(activity);
    }

    public void dismiss() {
        // Does nothing when the mask is not attached. The layers stay, so a later show puts the
        // same guide back.
        if (guidView.getParent() != null) {
            ((ViewGroup) guidView.getParent()).removeView(guidView);
        }
    }
}
