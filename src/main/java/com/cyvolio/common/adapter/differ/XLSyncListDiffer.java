package com.cyvolio.common.adapter.differ;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Synchronous counterpart of AsyncListDiffer. The diff and the adapter notifications both run on
 * the thread that calls submitList. Large lists therefore block that thread, and the caller must
 * be one allowed to notify the adapter.
 */
public class XLSyncListDiffer<Model> implements IListDiffer<Model> {

    /**
     * Holds the submitted list by reference, with no copy. The next diff reads it as the old list,
     * so a caller that mutates it after submitting corrupts that diff. Null means no list has been
     * submitted yet.
     */
    private List<Model> mList;

    /**
     * Never null: it is empty until a list is submitted and after a null is submitted. Otherwise
     * it wraps mList, so it shows later in-place changes to that same list.
     */
    private List<Model> mReadOnlyList = Collections.emptyList();

    private final ListUpdateCallback mUpdateCallback;

    private final DiffUtil.ItemCallback<Model> mItemCallback;

    public XLSyncListDiffer(@NonNull RecyclerView.Adapter<?> adapter, @NonNull DiffUtil.ItemCallback<Model> diffCallback) {
        this.mUpdateCallback = new AdapterListUpdateCallback(adapter);
        this.mItemCallback = diffCallback;
    }

    /**
     * Get the current List as a read-only view. Any diffing to present this list has already been
     * computed and dispatched via the ListUpdateCallback. If no List has been passed to
     * {@link #submitList(List, Runnable)}, or a <code>null</code> List was passed, an empty list
     * will be returned.
     *
     * @return the current List
     *
     * @see #submitList(List,Runnable)
     */
    @NonNull
    @Override
    public List<Model> getCurrentList() {
        return mReadOnlyList;
    }

    /**
     * Pass a new List to the adapter. The diff against the current List is computed synchronously
     * on the calling thread, dispatched to the {@link ListUpdateCallback}, and the new List is
     * swapped in.
     * <p>
     * The commit callback is run when the same List is submitted again, or after a diff has been
     * dispatched. It is not run when the List is cleared or when the first List is inserted.
     *
     * @param newList The new List.
     * @param commitCallback Optional runnable that is executed when the List is committed.
     *
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public void submitList(@Nullable final List<Model> newList,
            @Nullable final Runnable commitCallback) {
        // Reference check, not equals. Resubmitting the same instance after editing it in place
        // dispatches nothing. An equal but distinct list still goes through a full diff.
        if (newList == mList) {
            // nothing to do
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }

        final List<Model> oldList = mList;
        if (newList == null) {
            // Read the old size before mList is cleared; onRemoved needs the count of rows that
            // were shown.
            int countRemoved = mList.size();
            mList = null;
            mReadOnlyList = Collections.emptyList();
            // notify last, after list is updated
            mUpdateCallback.onRemoved(0, countRemoved);
            return;
        }

        // With no previous list there is nothing to compare against, so every row is reported as
        // one inserted range starting at 0.
        if (mList == null) {
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            // fast simple first insert
            mUpdateCallback.onInserted(0, newList.size());
            return;
        }

        // Captures oldList and newList as they are now. The diff reads both lists only through
        // these positions, so neither may change until calculateDiff returns.
        final DiffUtil.Callback callback = new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final Model oldItem = oldList.get(oldItemPosition);
                final Model newItem = newList.get(newItemPosition);
                if (oldItem != null && newItem != null) {
                    return mItemCallback.areItemsTheSame(oldItem, newItem);
                }
                // A null and a non-null item are never the same item. Two nulls count as the same
                // item, so the item callback is only ever given non-null models.
                return oldItem == null && newItem == null;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final Model oldItem = oldList.get(oldItemPosition);
                final Model newItem = newList.get(newItemPosition);
                // Only reached for pairs that areItemsTheSame accepted, which are both null or
                // both non-null. The final branch cannot be reached.
                if (oldItem != null && newItem != null) {
                    return mItemCallback.areContentsTheSame(oldItem, newItem);
                }
                if (oldItem == null && newItem == null) {
                    return true;
                }
                // There is an implementation bug if we reach this point. This
                // callback should only be invoked when the items are the same.
                throw new AssertionError();
            }

            // Asked only for same items whose contents differ. Two nulls always report equal
            // contents, so only non-null pairs arrive here.
            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                final Model oldItem = oldList.get(oldItemPosition);
                final Model newItem = newList.get(newItemPosition);
                if (oldItem != null && newItem != null) {
                    return mItemCallback.getChangePayload(oldItem, newItem);
                }
                // There is an implementation bug if we reach this point. This
                // callback should only be invoked when the items are the same.
                throw new AssertionError();
            }
        };


        // Runs on the calling thread. For example, two lists of 1,000 items are compared in full
        // before this returns.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // The commit callback is passed on so that it runs only after the diff is dispatched,
        // never when a list is cleared or first inserted.
        latchList(newList, result, commitCallback);
    }

    /**
     * Swaps the list in before dispatching. Adapter calls triggered by the dispatch then already
     * see the new list through getCurrentList. The commit callback runs last, after all
     * notifications.
     */
    void latchList(@NonNull List<Model> newList, @NonNull DiffUtil.DiffResult diffResult, @Nullable Runnable commitCallback) {

        mList = newList;
        mReadOnlyList = Collections.unmodifiableList(newList);
        // notify last, after list is updated
        diffResult.dispatchUpdatesTo(mUpdateCallback);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

}
