/*
 * Declares the three typed views of a VIP right cell and the inflate and bind factories for the
 * item_vip_equity layout. Overloads without a component use DataBindingUtil's default component
 * and delegate to the ones that take one. A subclass supplies setData, and getData returns the
 * stored mData.
 */
package com.cyvolio.lib_shop.databinding;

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

import com.cyvolio.lib_shop.R;

/**
 * Binding for item_vip_equity, one VIP right: picture, name and description. The adapter fills
 * the views by id; data is only stored.
 */
public abstract class ItemVipEquityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVipEquity;

  @NonNull
  public final TextView tvEquityDesc;

  @NonNull
  public final TextView tvEquityName;

  /**
   * Written by the subclass's setData and returned unchanged by getData.
   */
  @Bindable
  protected Object mData;

  /**
   * Argument order is the picture, then the description, then the name, which does not match the
   * order of their layout slots.
   */
  protected ItemVipEquityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgVipEquity, TextView tvEquityDesc, TextView tvEquityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVipEquity = imgVipEquity;
    this.tvEquityDesc = tvEquityDesc;
    this.tvEquityName = tvEquityName;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the result is not added to root; root only shapes layout params.
    return ViewDataBinding.<ItemVipEquityBinding>inflateInternal(inflater, R.layout.item_vip_equity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipEquityBinding>inflateInternal(inflater, R.layout.item_vip_equity, null, false, component);
  }

  public static ItemVipEquityBinding bind(@NonNull View view) {
    // The view must be this layout's root; an existing binding on it is reused.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipEquityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipEquityBinding)bind(component, view, R.layout.item_vip_equity);
  }
}
