/*
 * Declares typed handles for seven views of the activity_memory_detail layout and one bindable
 * viewModel slot, while a subclass maps the views and stores the variable. Every static inflate
 * and bind method ends in ViewDataBinding with R.layout.activity_memory_detail; the non-deprecated
 * ones fill in the default DataBindingComponent, and the deprecated ones take a component from the
 * caller.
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

/**
 * Data-binding base for R.layout.activity_memory_detail. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class ActivityMemoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvStartScene;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userHead;

  /**
   * Holds the last value given to setViewModel; null until one is set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so a subclass must pass
   * each view to the parameter of the same name; the views are stored once and never replaced.
   */
  protected ActivityMemoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, RecyclerView rvChatMessage, TextView tvCreateTime, TextView tvStartScene, TextView tvTitle, TextView tvUserName, ImageView userHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvChatMessage = rvChatMessage;
    this.tvCreateTime = tvCreateTime;
    this.tvStartScene = tvStartScene;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userHead = userHead;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A null root means the view is inflated without a parent's layout params; attachToRoot true
   * adds it to root.
   */
  @NonNull
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoryDetailBinding>inflateInternal(inflater, R.layout.activity_memory_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as passing a null root and false.
   */
  @NonNull
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoryDetailBinding>inflateInternal(inflater, R.layout.activity_memory_detail, null, false, component);
  }

  /**
   * The view should be the root of an activity_memory_detail layout; the result is cast to this
   * type.
   */
  @NonNull
  public static ActivityMemoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemoryDetailBinding)bind(component, view, R.layout.activity_memory_detail);
  }
}
