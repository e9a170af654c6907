/*
 * Declares the binding for a recharge-record layout that exposes no child views and carries one
 * untyped data variable. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart. That counterpart names
 * R.layout.item_recharge_records and lets the data binding runtime return the concrete subclass,
 * which implements setData.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Binding for item_recharge_records. No code reads a view of it; data is only stored.
 */
public abstract class ItemRechargeRecordsBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected Object mData;

  protected ItemRechargeRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime picks the concrete class from the layout resource id given here.
    return ViewDataBinding.<ItemRechargeRecordsBinding>inflateInternal(inflater, R.layout.item_recharge_records, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemRechargeRecordsBinding>inflateInternal(inflater, R.layout.item_recharge_records, null, false, component);
  }

  public static ItemRechargeRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_recharge_records for this cast to hold.
    return (ItemRechargeRecordsBinding)bind(component, view, R.layout.item_recharge_records);
  }
}
