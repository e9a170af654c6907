/*
 * Custom RecyclerView LayoutManager for a one-axis carousel. Its state is a pixel scroll offset
 * plus an item step measured from item 0 on each fill. scrollBy clamps the offset to the range
 * from 0 to (count - 1) * step and then refills. fill scraps all views and lays out the items
 * within a window around the fractional center index, passing each to the listener.
 * scrollToPosition leaves a pending position that fill applies once the step is known, and the two
 * center getters round the same offset for snapping.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays the items out in one row (or column) of equal steps, the item at the scroll position in the
 * middle of the list. A PostLayoutListener may scale and shift each child by its distance to the
 * center, counted in items.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Compared with LinearLayoutManager.HORIZONTAL and VERTICAL. Any other value disables
     * scrolling on both axes, and fill lays the items out in a column.
     */
    private final int mOrientation;
    private PostLayoutListener mPostLayoutListener;
    /**
     * Scroll position in pixels along the orientation; item i is centred at i * mItemSize.
     */
    private int mScrollOffset;
    /**
     * Step in pixels taken from item 0's decorated width or height on every fill. It is 0 before
     * the first layout.
     */
    private int mItemSize;
    /**
     * Needed because scrollToPosition before the first layout still has a step of 0, so fill
     * recomputes position * step once the size is measured.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        // Relays out so the new listener is applied to the children that are already shown.
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // fill needs item 0 to measure, so an empty adapter only recycles its views.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // Before layout the step is 0 and this sets the offset to 0, but the pending position
        // corrects it in fill.
        mScrollOffset = position * mItemSize;
        mPendingScrollPosition = position;
        requestLayout();
    }

    /**
     * Pixels to scroll so that the item nearest to the center sits exactly in it.
     */
    public int getOffsetCenterView() {
        if (mItemSize == 0) return 0;
        // With step 200 and offset 450: 450/200 = 2.25 rounds to 2, so 400 - 450 = -50 scrolls
        // back to center item 2. Offset 520 gives 3 and +80.
        return Math.round(mScrollOffset / (float) mItemSize) * mItemSize - mScrollOffset;
    }

    public int getCenterItemPosition() {
        if (mItemSize == 0) return 0;
        // Rounds to the nearest item, so offset 450 with step 200 gives item 2.
        return Math.round(mScrollOffset / (float) mItemSize);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children the step may still be 0, so nothing is consumed.
        if (getChildCount() == 0 || delta == 0) return 0;
        int max = (state.getItemCount() - 1) * mItemSize;
        // Clamps to the first and last item. With 5 items of 200 the maximum is 800, so offset 750
        // + 100 stops at 800 and returns 50, which tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(max, mScrollOffset + delta));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler, state);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        boolean horizontal = mOrientation == LinearLayoutManager.HORIZONTAL;
        // Only item 0 sets the step, so every item is spaced as if it were that size along the
        // axis.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        mItemSize = horizontal ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        // Returned at once because item 0 may lie outside the window. If it is needed, the loop
        // gets it again.
        recycler.recycleView(first);
        // Stops before any division by a zero step.
        if (mItemSize <= 0) return;
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = mPendingScrollPosition * mItemSize;
            // Cleared so later fills keep the scrolled offset instead of jumping back.
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        // Clamped again because the item count may have shrunk since the last scroll.
        mScrollOffset = Math.max(0, Math.min((count - 1) * mItemSize, mScrollOffset));
        int parentCenter = horizontal ? getWidth() / 2 : getHeight() / 2;
        float centerPosition = mScrollOffset / (float) mItemSize;
        // With a parent center of 540 and step 200, 540/200 = 2 plus 2 gives 4 items on each side.
        // The extra two cover items that are partly visible or shifted by the listener.
        int halfVisible = parentCenter / mItemSize + 2;
        int from = Math.max(0, (int) centerPosition - halfVisible);
        // A center of 2.25 with 10 items gives the range 0 (from -2) to 6.
        int to = Math.min(count - 1, (int) centerPosition + halfVisible);
        for (int i = from; i <= to; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = i - centerPosition;
            // Item 3 at center 2.25 has diff 0.75 and is centred at 540 + 150 = 690.
            int center = parentCenter + Math.round(diff * mItemSize);
            if (horizontal) {
                int top = (getHeight() - height) / 2;
                layoutDecorated(child, center - width / 2, top, center - width / 2 + width, top + height);
            } else {
                int left = (getWidth() - width) / 2;
                layoutDecorated(child, left, center - height / 2, left + width, center - height / 2 + height);
            }
            if (mPostLayoutListener != null) {
                // The result goes into view properties after layoutDecorated, so it changes
                // drawing only and not the laid-out bounds.
                ItemTransformation transformation = mPostLayoutListener.transformChild(child, diff, mOrientation);
                child.setScaleX(transformation.mScaleX);
                child.setScaleY(transformation.mScaleY);
                child.setTranslationX(transformation.mTranslationX);
                child.setTranslationY(transformation.mTranslationY);
            }
        }
        // Views scrapped above and not laid out again leave the RecyclerView.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // The scrap list is copied because recycling a scrapped view removes it from that list
            // during iteration.
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Gives the scale and shift of a child from its distance to the center, in items (negative
     * before the center).
     */
    public abstract static class PostLayoutListener {
        /**
         * The difference is fractional between items, for example 0.75 or -1.25.
         */
        public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
