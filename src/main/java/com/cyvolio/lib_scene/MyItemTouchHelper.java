/*
 * Lets the user reorder a RecyclerView list by long-pressing an item and dragging it up or down.
 * Each onMove step reorders the shared list in place and reports the move to the adapter. After
 * the drop, clearView refreshes the whole adapter and schedules isMoveEnd to turn true again one
 * second later. Callers can poll isMoveEnd to tell whether a drag is under way or has only just
 * finished.
 */
package com.cyvolio.lib_scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {

    private List<?> mList;
    private RecyclerView.Adapter<?> mAdapter;
    public MyItemTouchHelper(List<?> list, RecyclerView.Adapter<?> adapter) {
        this.mList = list;
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed. A swipe flag of 0 means no swipe gesture starts, so
        // onSwiped has nothing to do.
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder startViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
        isMoveEnd = false;
        int fromPosition = startViewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = targetViewHolder.getAdapterPosition();//得到目标ViewHolder的position
        // Moving one slot at a time rotates the range. Dragging from 1 to 4 swaps (1,2), (2,3) and
        // (3,4), so the dragged element lands at 4 and the elements that were at 2 to 4 each shift
        // up by one.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The adapter is notified at each move step and again here after the drop.
        mAdapter.notifyDataSetChanged();
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                isMoveEnd = true;
            }
        }, 1000L);
    }

    /**
     * Cleared on every move step and set back to true only by the delayed task posted in
     * clearView.
     */
    private boolean isMoveEnd = true;

    public boolean isMoveEnd (){
        return isMoveEnd;
    }

}
