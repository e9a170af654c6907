/*
 * Declares typed handles for the back image and the list of the activity_memory_list layout plus a
 * bindable viewModel slot, leaving view mapping and setViewModel to a subclass. Each static
 * inflate or bind overload ends in ViewDataBinding with R.layout.activity_memory_list, with the
 * default DataBindingComponent supplied unless a deprecated overload passes one.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.activity_memory_list. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class ActivityMemoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvGameNpcList;

  /**
   * Returned by getViewModel; null until setViewModel stores a value.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The subclass passes imgBack then rvGameNpcList; both are kept for the binding's lifetime.
   */
  protected ActivityMemoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, RecyclerView rvGameNpcList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvGameNpcList = rvGameNpcList;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With a null root there are no parent layout params; attachToRoot true adds the view to root.
   */
  @NonNull
  public static ActivityMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoryListBinding>inflateInternal(inflater, R.layout.activity_memory_list, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityMemoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoryListBinding>inflateInternal(inflater, R.layout.activity_memory_list, null, false, component);
  }

  /**
   * The view should be the root of an activity_memory_list layout; the result is cast to this
   * type.
   */
  @NonNull
  public static ActivityMemoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemoryListBinding)bind(component, view, R.layout.activity_memory_list);
  }
}
