/*
 * Declares the data binding type for the pop_address_selector_bottom layout, exposing its single
 * RecyclerView rvChildCity. Every static inflate and bind overload ends in ViewDataBinding's own
 * inflateInternal or bind with this layout's ID, and the library builds the concrete instance.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;

public abstract class PopAddressSelectorBottomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChildCity;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; subclasses pass the number of
   * observable fields they watch.
   */
  protected PopAddressSelectorBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvChildCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChildCity = rvChildCity;
  }

  @NonNull
  public static PopAddressSelectorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot to the library, which does the attaching, unlike the view binding
    // classes that call addView themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopAddressSelectorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopAddressSelectorBottomBinding>inflateInternal(inflater, R.layout.pop_address_selector_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static PopAddressSelectorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopAddressSelectorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return the layout unattached, with no layout params from a parent.
    return ViewDataBinding.<PopAddressSelectorBottomBinding>inflateInternal(inflater, R.layout.pop_address_selector_bottom, null, false, component);
  }

  @NonNull
  public static PopAddressSelectorBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopAddressSelectorBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind is typed as ViewDataBinding, so the cast narrows it; it fails if the view
    // was not inflated from this layout.
    return (PopAddressSelectorBottomBinding)bind(component, view, R.layout.pop_address_selector_bottom);
  }
}
