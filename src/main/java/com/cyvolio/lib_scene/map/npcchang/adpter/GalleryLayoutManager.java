/*
 * Horizontal-only LayoutManager whose state is a pixel scroll offset and an item width measured
 * from item 0 on each fill. scrollHorizontallyBy clamps that offset between the first and last
 * item and refills. fill scraps all views, walks every position, lays out the items near the
 * viewport and gives each its centre offset in item widths. getCurrentSelectedPosition rounds the
 * offset to the nearest item, and scrollToPosition uses the last measured width, so before the
 * first layout it yields offset 0.
 */
package com.cyvolio.lib_scene.map.npcchang.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A horizontal gallery: items side by side, the selected one centred. An ItemTransformer gets each
 * child's offset from the center as a fraction of its width (0 in the center, -1 one item to the
 * left).
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    private ItemTransformer mItemTransformer;
    /**
     * Scroll position in pixels; item i is centred at i * mItemWidth.
     */
    private int mScrollOffset;
    /**
     * Decorated width of item 0, refreshed on every fill. It is 0 before the first layout.
     */
    private int mItemWidth;

    public void setItemTransformer(ItemTransformer itemTransformer) {
        // No relayout is requested, so the transformer applies from the next fill.
        mItemTransformer = itemTransformer;
    }

    public int getCurrentSelectedPosition() {
        if (mItemWidth == 0) return 0;
        // Offset 330 with width 300 gives 1.1, which rounds to 1.
        return Math.round(mScrollOffset / (float) mItemWidth);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        mScrollOffset = position * mItemWidth;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) return 0;
        int max = (state.getItemCount() - 1) * mItemWidth;
        // With 4 items of 300 the maximum is 900, so an offset of 850 with dx 100 ends at 900 and
        // consumes 50.
        int target = Math.max(0, Math.min(max, mScrollOffset + dx));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler, state);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        // Only item 0 sets the spacing, so wider or narrower items can overlap or leave gaps.
        mItemWidth = getDecoratedMeasuredWidth(first);
        recycler.recycleView(first);
        if (mItemWidth <= 0) return;
        mScrollOffset = Math.max(0, Math.min((count - 1) * mItemWidth, mScrollOffset));
        int parentCenter = getWidth() / 2;
        // The x centre of item 0. A parent centre of 540 and offset 600 give -60.
        int firstCenter = parentCenter - mScrollOffset;
        for (int i = 0; i < count; i++) {
            int center = firstCenter + i * mItemWidth;
            // Skips items whose centre lies more than one width past either edge. Every position
            // is still visited on each fill.
            if (center + mItemWidth < 0 || center - mItemWidth > getWidth()) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int top = (getHeight() - height) / 2;
            layoutDecorated(child, center - width / 2, top, center - width / 2 + width, top + height);
            if (mItemTransformer != null) {
                // A fraction of 0 means the item is centred. With width 300 and first centre -60,
                // item 2 sits at 540 for 0 and item 1 at 240 for -1.
                mItemTransformer.transformItem(this, child, (center - parentCenter) / (float) mItemWidth);
            }
        }
        // Views scrapped above and not laid out again leave the RecyclerView.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // A copy is iterated because recycleView drops each scrapped view from the live list.
            recycler.recycleView(holder.itemView);
        }
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
