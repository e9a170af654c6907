/*
 * Adds horizontal gutters between the two columns of the scene grid and sets no vertical offsets.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class ShopSceneTabItemDecorator extends RecyclerView.ItemDecoration {
    private int spanCount = 2;
    private int SplitDip = 7;
    public ShopSceneTabItemDecorator(){
    }
    public ShopSceneTabItemDecorator(int splitDip){
        SplitDip = splitDip;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Half the gutter goes on each inner edge: if dip2px(7) returns 14, the left column gets
        // right 7 and the right column gets left 7, giving a 14px gap and no outer margin.
        // NO_POSITION (-1) gives column -1 and adds no offset.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        int dip = DipPixelUtil.dip2px(SplitDip);
        int splitPixel = dip/spanCount;
        if (column == 0){
            outRect.left = 0;
            outRect.right = splitPixel;
        } else if (column == 1) {
            outRect.left = splitPixel;
            outRect.right = 0;
        }
    }

}
