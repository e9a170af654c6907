/*
 * Common contract so an adapter can use either the synchronous or the background list differ.
 */
package com.cyvolio.common.adapter.differ;

import androidx.annotation.Nullable;

import java.util.List;

public interface IListDiffer<Model> {

    List<Model> getCurrentList();
    void submitList(List<Model> newList, @Nullable Runnable commitCallback);

}
