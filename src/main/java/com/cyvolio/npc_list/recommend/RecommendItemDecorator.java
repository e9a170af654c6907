/*
 * Spreads the spare width of a two-column grid into the gap between the columns. Each item is
 * taken as 173dp wide, and the parent width left over goes to the right of column 0 and the left
 * of column 1, with no outer edge margin.
 */
package com.cyvolio.npc_list.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class RecommendItemDecorator extends RecyclerView.ItemDecoration {

    private int spanCount = 2;
    public RecommendItemDecorator(){ }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        //每列宽度
        int width = DipPixelUtil.dip2px(173.0F);
        // Example: a 1080px parent with 519px columns gives (1080 − 1038) / 2 = 21px per side, so
        // the middle gap is 42px.
        int margin = (parent.getWidth() - width * spanCount) / spanCount;
        if (column == 0) {
            outRect.left = 0;
            outRect.right = margin;
        }
        else if (column == 1) {
            outRect.left = margin;
            outRect.right = 0;
        }
    }

}
