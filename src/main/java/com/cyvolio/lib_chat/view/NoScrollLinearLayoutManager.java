/*
 * A LinearLayoutManager whose horizontal scrolling can be switched off at run time.
 */
package com.cyvolio.lib_chat.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Defaults to true, so scrolling behaves normally until it is turned off.
     */
    private boolean isCanScroll = true;

    /**
     * Only horizontal scrolling is gated. A vertical list still scrolls even after
     * setCanScroll(false).
     */
    @Override
    public boolean canScrollHorizontally() {
        return isCanScroll && super.canScrollHorizontally();
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
