/*
 * Declares typed handles for the back image, title, SmartRefreshLayout container and list of the
 * activity_npc_list layout, plus a bindable viewModel slot whose storing is left to a subclass.
 * The static inflate and bind overloads all reach ViewDataBinding with R.layout.activity_npc_list;
 * the non-deprecated ones use the default DataBindingComponent, the deprecated ones take the
 * caller's.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Data-binding base for R.layout.activity_npc_list. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class ActivityNpcListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvGameNpcList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last value passed to setViewModel; null until then.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Parameters are alphabetical by field name, not layout order, so a subclass must match each
   * view to its name; for example the refresh layout is the third argument.
   */
  protected ActivityNpcListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, RecyclerView rvGameNpcList, SmartRefreshLayout swipRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvGameNpcList = rvGameNpcList;
    this.swipRefresh = swipRefresh;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A null root inflates without parent layout params; attachToRoot true adds the view to root.
   */
  @NonNull
  public static ActivityNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNpcListBinding>inflateInternal(inflater, R.layout.activity_npc_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached: null root, attachToRoot false.
   */
  @NonNull
  public static ActivityNpcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNpcListBinding>inflateInternal(inflater, R.layout.activity_npc_list, null, false, component);
  }

  @NonNull
  public static ActivityNpcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an activity_npc_list layout; the result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityNpcListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNpcListBinding)bind(component, view, R.layout.activity_npc_list);
  }
}
