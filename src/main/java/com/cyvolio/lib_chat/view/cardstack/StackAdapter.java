/*
 * Card stack adapter backed by a list of T. bindViewHolder passes each item to the subclass's
 * bindView. updateData replaces the list contents and then notifies observers so the stack
 * rebuilds. A separate list of positions is kept, which CardStackView checks before opening a
 * clicked card.
 */
package com.cyvolio.lib_chat.view.cardstack;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * CardStackView adapter over a list of T. Positions in the unable list are cards that can't be
 * opened by a click.
 */
public abstract class StackAdapter<T> extends CardStackView.Adapter<CardStackView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<T> mData;
    private final List<Integer> unableList = new ArrayList<>();

    public StackAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list becomes a new empty list. A given list is kept as is and later cleared and
        // refilled by setData, so the caller's list changes too.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void updateData(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    /**
     * Changes the contents without notifying; call updateData to have the stack rebuild.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void bindViewHolder(CardStackView.ViewHolder holder, int position) {
        bindView(getItem(position), position, holder);
    }

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);

    public void addUnableList(int position) {
        // Kept free of duplicates, so one delete frees the position.
        if (!unableList.contains(position)) {
            unableList.add(position);
        }
    }

    public void deleteUnableList(int position) {
        // Integer.valueOf selects remove(Object), so the value is removed, not the element at that
        // index.
        unableList.remove(Integer.valueOf(position));
    }

    public List<Integer> getUnableList() {
        return unableList;
    }
}
