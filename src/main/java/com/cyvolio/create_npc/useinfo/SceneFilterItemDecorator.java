/*
 * Splits a fixed 62dp gap between the two columns of a grid, so the outer edges get no inset.
 * Column 0 gets right = 31dp and column 1 gets left = 31dp. For example, position 5 gives 5 % 2 =
 * 1, which is the right column, so its left inset is half the gap.
 */
package com.cyvolio.create_npc.useinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class SceneFilterItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Must equal the span count of the grid it decorates. Only columns 0 and 1 receive insets.
     */
    private int spanCount = 2;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int space = DipPixelUtil.dip2px(62) / spanCount;
        if (column == 0) {
            outRect.left = 0;
            outRect.right = space;
        } else if (column == 1) {
            outRect.left = space;
            outRect.right = 0;
        }
    }
}
