/*
 * Data-binding base for fragment_memory_list, exposing a RecyclerView and a SmartRefreshLayout as
 * final fields plus one bindable Object variable. The static inflate and bind overloads pass the
 * layout id to ViewDataBinding, which builds the concrete binding; the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.npc_list.R;

public abstract class FragmentMemoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGameNpcList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns whatever was last stored, or
   * null before any set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Both views come in already found, RecyclerView first; the count is passed on to the base
   * unchanged.
   */
  protected FragmentMemoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGameNpcList, SmartRefreshLayout swipRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGameNpcList = rvGameNpcList;
    this.swipRefresh = swipRefresh;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Attaching to root happens when attachToRoot is true, which then requires a non-null root.
   */
  @NonNull
  public static FragmentMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemoryListBinding>inflateInternal(inflater, R.layout.fragment_memory_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemoryListBinding>inflateInternal(inflater, R.layout.fragment_memory_list, null, false, component);
  }

  @NonNull
  public static FragmentMemoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (FragmentMemoryListBinding)bind(component, view, R.layout.fragment_memory_list);
  }
}
