/*
 * Shrinks gallery items around their own center according to their fraction. The scale is 1 minus
 * 0.2 times the absolute fraction, so a fraction of 0.5 gives 0.9 and a fraction of 1 gives 0.8.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private final static String TAG = "CurveTransformer";

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // Centering the pivot keeps each item in place as it shrinks.
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);

        float scale = 1 - Math.abs(fraction) * 0.2f;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

}
