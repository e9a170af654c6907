/*
 * Shrinks and fades ViewPager pages by their distance from the centred page. Neighbours at offset
 * ±1 get 0.7 scale and 0.5 alpha, while the centred page at offset 0 stays at full size and
 * opacity.
 */
package com.cyvolio.lib_scene.map.npcchang;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    //当前界面左右两个界面的缩放比例
    final float SCALE_MAX = 0.7f;
    //当前界面左右两个界面的透明度
    final float ALPHA_MAX = 0.5f;

    // positionOffset < 0: 页面位于当前页左侧; >= 0: 位于当前页或右侧
    @Override
    public void transformPage(View page, float positionOffset) {
        // Both branches give 1 - 0.3·|offset|. For example, offset -0.5 gives 0.3·-0.5 + 1 = 0.85.
        float s = positionOffset < 0 ? (1 - SCALE_MAX) : -(1 - SCALE_MAX);
        float scaleFactor = s * positionOffset + 1;
        float alpha = positionOffset * (positionOffset < 0 ? ALPHA_MAX : -ALPHA_MAX) + 1;
        if (positionOffset < 0) {//左边滚动 last
            // Pivot on the edge facing the centred page so side cards shrink toward it.
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        page.setAlpha(Math.abs(alpha));
    }


}
