/*
 * Holds the immutable scale and translation computed for one carousel child, read by classes in
 * this package.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

public class ItemTransformation {
    final float mScaleX, mScaleY, mTranslationX, mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
