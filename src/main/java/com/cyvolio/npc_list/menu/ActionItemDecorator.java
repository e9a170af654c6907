package com.cyvolio.npc_list.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class ActionItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Must match the span count of the grid this decoration is attached to, or columns get the
     * wrong offsets.
     */
    private int spanCount = 3;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Column of the item, e.g. adapter position 4 gives column 1 (middle); a position of -1
        // matches no branch.
        int itemPosition = parent.getChildAdapterPosition(view) % spanCount;
        // The 7dp gap (e.g. 21px gives a unit of 10, a 20px gap) is shared so every column
        // gets the same total inset, two thirds of the gap rounded down (13px here; the middle
        // column splits it 6 + 7).
        int unit =  DipPixelUtil.dip2px(7f) / 2;

        if(itemPosition == 0) {
            outRect.left = 0;
            outRect.right = unit * 2 * 2 / 3;
        } else if(itemPosition == 1) {
            outRect.left = unit * 2 / 3;
            outRect.right = unit * 2 * 2 / 3 - unit * 2 / 3;
        } else if(itemPosition == 2) {
            outRect.left = unit * 2 * 2 / 3;
            outRect.right = 0;
        }
    }
}
