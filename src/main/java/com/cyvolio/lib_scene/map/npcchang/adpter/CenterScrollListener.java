/*
 * Snaps the nearest carousel item to the center once a scroll comes to rest. mAutoSet is false
 * while a drag or settle has occurred since the last snap, and only the change to idle in that
 * state triggers a smooth scroll by the layout manager's center offset. After the snap, the flag
 * is set back to true.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts true so that no snap happens before any scroll has begun.
     */
    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Any other layout manager is ignored, and the flag is reset so no snap is pending.
        if (!(lm instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) lm;

        // once scrolling stops, snap the nearest item to the center
        if (!mAutoSet && RecyclerView.SCROLL_STATE_IDLE == newState) {
            int offset = layoutManager.getOffsetCenterView();
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The offset is applied only along the manager's orientation axis.
                recyclerView.smoothScrollBy(offset, 0);
            } else {
                recyclerView.smoothScrollBy(0, offset);
            }
            mAutoSet = true;
        }
        // This runs after the snap check, so the settle started by the snap's own smooth scroll
        // sets the flag false again.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            mAutoSet = false;
        }
    }
}
