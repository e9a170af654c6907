/*
 * Sets horizontal offsets for a five-column RecyclerView of 53dp items. The first column sits
 * flush left and the last flush right, and the width left over is split between the columns. Each
 * item's column is its adapter position modulo spanCount.
 */
package com.cyvolio.lib_shop.memberinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class MemberItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Must match the grid's column count; the gap formula and the column branches below depend on
     * it.
     */
    private int spanCount = 5;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int itemWidth = DipPixelUtil.dip2px(53.0f);

        // Spreads the free width over the 4 gaps, and halfSpace holds one full gap. Example:
        // parent 600px, items 106px gives (600 - 530) / 4 = 17, shared out per column below.
        int halfSpace = (parent.getWidth()  - spanCount  * itemWidth) / (spanCount - 1);

        // The offsets are chosen so that each pair of neighbours sums to one full gap. With a gap
        // of 17 and integer division: column 0 gives 0/14, column 1 gives 3/11, column 2 gives
        // 6/7, column 3 gives 10/4, column 4 gives 13/0. So 14+3, 11+6, 7+10 and 4+13 each make
        // 17.
        if (column == 0) {
            outRect.left = 0;
            outRect.right = halfSpace - halfSpace / spanCount;
        }else if(column == 4){
            // Column 4 is the last column while spanCount is 5, so it gets no right offset.
            outRect.left = column * halfSpace / spanCount;
            outRect.right = 0;
        }else {
            outRect.left = column * halfSpace / spanCount;
            outRect.right = halfSpace - (column + 1) * halfSpace / spanCount;
        }
    }
}
