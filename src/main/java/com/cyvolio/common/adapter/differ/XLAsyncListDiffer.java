/*
 * Exposes the recycler library's background list differ through IListDiffer, whose getCurrentList
 * and submitList(List, Runnable) it already inherits, so nothing is overridden.
 */
package com.cyvolio.common.adapter.differ;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public class XLAsyncListDiffer<Model> extends AsyncListDiffer<Model> implements IListDiffer<Model> {

    public XLAsyncListDiffer(@NonNull RecyclerView.Adapter adapter, @NonNull DiffUtil.ItemCallback<Model> diffCallback) {
        super(adapter, diffCallback);
    }

    /**
     * Takes a custom update target and config, for example to choose the executor the diff runs
     * on.
     */
    public XLAsyncListDiffer(@NonNull ListUpdateCallback listUpdateCallback, @NonNull AsyncDifferConfig<Model> config) {
        super(listUpdateCallback, config);
    }

}
