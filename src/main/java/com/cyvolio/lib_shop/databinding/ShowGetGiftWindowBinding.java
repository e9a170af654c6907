/*
 * Declares the single text view of the gift tip popup and the inflate and bind factories for the
 * show_get_gift_window layout. The overloads without a component use DataBindingUtil's default
 * component. Every path ends at inflateInternal or bind with that layout id. A subclass implements
 * setData.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Binding for show_get_gift_window, the experience-gift tip popup with its text.
 */
public abstract class ShowGetGiftWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  /**
   * Set by the subclass's setData and returned by getData.
   */
  @Bindable
  protected Object mData;

  protected ShowGetGiftWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ShowGetGiftWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowGetGiftWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses its layout
    // params.
    return ViewDataBinding.<ShowGetGiftWindowBinding>inflateInternal(inflater, R.layout.show_get_gift_window, root, attachToRoot, component);
  }

  @NonNull
  public static ShowGetGiftWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowGetGiftWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShowGetGiftWindowBinding>inflateInternal(inflater, R.layout.show_get_gift_window, null, false, component);
  }

  public static ShowGetGiftWindowBinding bind(@NonNull View view) {
    // Expects the root view of this layout; a binding already on it is returned.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowGetGiftWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShowGetGiftWindowBinding)bind(component, view, R.layout.show_get_gift_window);
  }
}
