/*
 * Wraps the item_refresh_start layout, whose only id'd view is the ImageView imgStart. It creates
 * instances by inflating that layout or by binding a view already inflated from it. Each short
 * overload adds DataBindingUtil's default component and forwards to an overload that hands this
 * layout's resource id to the base-class helper.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_refresh_start; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemRefreshStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStart;

  /**
   * imgStart is supplied by the subclass and stays fixed for the binding's lifetime.
   */
  protected ItemRefreshStartBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStart = imgStart;
  }

  @NonNull
  public static ItemRefreshStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if given, supplies layout parameters; attachToRoot decides whether the inflated view
    // is also added to root.
    return ViewDataBinding.<ItemRefreshStartBinding>inflateInternal(inflater, R.layout.item_refresh_start, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefreshStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and has no container layout
    // parameters.
    return ViewDataBinding.<ItemRefreshStartBinding>inflateInternal(inflater, R.layout.item_refresh_start, null, false, component);
  }

  public static ItemRefreshStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefreshStartBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_refresh_start, or the binding built for that layout id will
    // not match this cast.
    return (ItemRefreshStartBinding)bind(component, view, R.layout.item_refresh_start);
  }
}
