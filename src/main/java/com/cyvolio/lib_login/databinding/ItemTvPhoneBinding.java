/*
 * Declares the typed views of the item_tv_phone layout for the data binding framework and routes
 * every inflate and bind overload to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and delegate to the ones that take it. Those in turn call
 * inflateInternal or bind with R.layout.item_tv_phone.
 */
package com.cyvolio.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_login.R;

public abstract class ItemTvPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvNum;

  /**
   * Protected, so only a concrete subclass passes in the three views, which have already been
   * located in the view tree.
   */
  protected ItemTvPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, View split, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.split = split;
    this.tvNum = tvNum;
  }

  /**
   * parent and attachToParent are passed through unchanged to inflateInternal.
   */
  @NonNull
  public static ItemTvPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTvPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhoneBinding>inflateInternal(inflater, R.layout.item_tv_phone, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTvPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static ItemTvPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhoneBinding>inflateInternal(inflater, R.layout.item_tv_phone, null, false, component);
  }

  public static ItemTvPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind resolves the layout id to a concrete binding, and the cast narrows the
   * result to this type.
   */
  @Deprecated
  public static ItemTvPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTvPhoneBinding)bind(component, view, R.layout.item_tv_phone);
  }
}
