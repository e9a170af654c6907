/*
 * Insets items in a two-column grid so the columns share one gap of about 7dp and keep equal
 * widths.
 */
package com.cyvolio.npc_list.menu.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class FeedBackItemDecorator extends RecyclerView.ItemDecoration {

    private int spanCount = 2;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view) % spanCount;
        // Half the gap per side: 21px gives 10, so column 0 gets right 10 and column 1 left 10, a
        // 20px gap; position -1 leaves no inset.
        int unit =  DipPixelUtil.dip2px(7f) / spanCount;

        if(itemPosition == 0) {
            outRect.left = 0;
            outRect.right = unit;
        } else if(itemPosition == 1) {
            outRect.left = unit;
            outRect.right = 0;
        }
    }
}
