/*
 * Splits a fixed gap between the two columns of a two-column grid, leaving the outer edges flush.
 */
package com.cyvolio.lib_scene.scenetab;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DipPixelUtil;

public class SceneTabItemDecorator extends RecyclerView.ItemDecoration {

    //间隔
    private int SplitDip = 7;
    private int spanCount = 2;

    public SceneTabItemDecorator() {
    }

    public SceneTabItemDecorator(int SplitDip) {
        this.SplitDip = SplitDip;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // If the view has no adapter position, this is -1, and -1 % 2 is -1 in Java, so neither
        // branch below runs and the offsets stay as super set them.
        int itemPosition = parent.getChildAdapterPosition(view);
        int columnNumber = itemPosition % spanCount;    // 判断该item处于第几列
        // The gap is converted to pixels and then halved with integer division. At a density of 2,
        // 7 dip becomes 14 px, so each side gets 7 px and the two columns end up 14 px apart.
        int space = DipPixelUtil.dip2px(SplitDip) / spanCount;
        if (columnNumber == 0) {
            outRect.left = 0;
            outRect.right = space;
        } else if (columnNumber == 1) {
            outRect.left = space;
            outRect.right = 0;
        }
    }
}
