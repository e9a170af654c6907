// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.9.x com.chad.library.adapter.base.util.MultiTypeDelegate:
// maps an item to a view type, and a view type to its layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * The library's registerItemTypeAutoIncrease is absent here, as is its check against mixing that
 * with registerItemType.
 */
public abstract class MultiTypeDelegate<T> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public MultiTypeDelegate() {
    }

    public MultiTypeDelegate(SparseIntArray layouts) {
        this.layouts = layouts;
    }

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    protected abstract int getItemType(T t);

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
        return this;
    }
}
