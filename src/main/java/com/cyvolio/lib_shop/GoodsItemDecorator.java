/*
 * Spaces a two-column RecyclerView grid by padding only the inner side of each item.
 */
package com.cyvolio.lib_shop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GoodsItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * Also the divisor of the padding below; only indexes 0 and 1 get offsets.
     */
    private int spanCount = 2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int index = position % spanCount;
        // Space left beside the two 480px-wide columns, shared out between them
        int listPadding = (parent.getWidth() - 960) / 2 / spanCount;
        // Example: a parent width of 1080 gives (1080 - 960) / 2 / 2 = 30, so even positions get
        // 30px on the right and odd ones 30px on the left. NO_POSITION (-1) gives index -1, which
        // matches neither branch and keeps the offsets super set.
        if (index == 0) {
            outRect.left = 0;
            outRect.right = listPadding;
        } else if (index == 1) {
            outRect.left = listPadding;
            outRect.right = 0;
        }
    }
}
