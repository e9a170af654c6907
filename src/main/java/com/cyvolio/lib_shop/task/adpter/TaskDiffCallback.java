package com.cyvolio.lib_shop.task.adpter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the new task list with the old one item by item; subclasses say when two items are the
 * same row and when its contents are unchanged. The new list comes first. A null list counts as
 * empty.
 */
public abstract class TaskDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> newList;
    private final List<T> oldList;

    public TaskDiffCallback(List<T> newList, List<T> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
