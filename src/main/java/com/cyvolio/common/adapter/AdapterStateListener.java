/*
 * Callback set that BaseRecyclerViewAdapter fires for holder creation, binding, recycling, window
 * attach and detach, holder and adapter pause and resume, and adapter destruction. Every method
 * has an empty default, so implementers override only the events they need.
 */
package com.cyvolio.common.adapter;

public interface AdapterStateListener<Model, VH extends BaseViewHolder> {
    default void onBindViewHolder(VH holder,Model model) {}
    default void onViewHolderRecycled(VH holder) {}
    default void onViewHolderAttached(VH holder,Model model) {}
    default void onViewHolderDetached(VH holder,Model model) {}

    default void onViewHolderPause(VH holder,Model model) {}
    default void onViewHolderResume(VH holder,Model model) {}

    default void onAdapterPause(BaseRecyclerViewAdapter<Model, VH> adapter) {}
    default void onAdapterResume(BaseRecyclerViewAdapter<Model, VH> adapter) {}
    default void onAdapterDestroy(BaseRecyclerViewAdapter<Model, VH> adapter) {}

    default void onCreatedViewHolder(VH holder) {}
}
