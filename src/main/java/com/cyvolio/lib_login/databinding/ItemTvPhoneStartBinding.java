/*
 * Declares the split, tvName and tvNum views of the item_tv_phone_start layout for the data
 * binding framework. Overloads without a component supply DataBindingUtil.getDefaultComponent.
 * Every overload ends in ViewDataBinding.inflateInternal or bind for R.layout.item_tv_phone_start.
 */
package com.cyvolio.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_login.R;

public abstract class ItemTvPhoneStartBinding extends ViewDataBinding {
  @NonNull
  public final View split;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Subclasses pass in views already found in the tree. _localFieldCount tells the superclass how
   * many observable fields to track.
   */
  protected ItemTvPhoneStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View split, TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.split = split;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  /**
   * Forwards parent and attachToParent as given, so inflateInternal decides whether to attach.
   */
  @NonNull
  public static ItemTvPhoneStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTvPhoneStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhoneStartBinding>inflateInternal(inflater, R.layout.item_tv_phone_start, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTvPhoneStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, using the given component.
   */
  @Deprecated
  @NonNull
  public static ItemTvPhoneStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhoneStartBinding>inflateInternal(inflater, R.layout.item_tv_phone_start, null, false, component);
  }

  public static ItemTvPhoneStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, relying on the item_tv_phone_start
   * layout id to select the matching binding.
   */
  @Deprecated
  public static ItemTvPhoneStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTvPhoneStartBinding)bind(component, view, R.layout.item_tv_phone_start);
  }
}
