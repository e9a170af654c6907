/*
 * Data-binding base for fragment_npc_list with a RecyclerView, a SmartRefreshLayout and a bindable
 * Object variable. Every instance is created through ViewDataBinding with this layout id, which
 * produces the concrete subclass. The overloads without a component supply DataBindingUtil's
 * default component.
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

public abstract class FragmentNpcListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGameNpcList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  /**
   * Holds the value set through the abstract setViewModel; it is null until something is set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Receives views already resolved from the layout, in parameter order, plus the local field
   * count for the base.
   */
  protected FragmentNpcListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * With attachToRoot true the new tree is added to root, so root must not be null in that case.
   */
  @NonNull
  public static FragmentNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNpcListBinding>inflateInternal(inflater, R.layout.fragment_npc_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentNpcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNpcListBinding>inflateInternal(inflater, R.layout.fragment_npc_list, null, false, component);
  }

  @NonNull
  public static FragmentNpcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNpcListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to build the matching binding for an existing view and casts it to this
    // type.
    return (FragmentNpcListBinding)bind(component, view, R.layout.fragment_npc_list);
  }
}
