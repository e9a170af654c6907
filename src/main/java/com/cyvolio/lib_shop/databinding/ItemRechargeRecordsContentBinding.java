/*
 * Declares the binding for a record row. It gives public final references to one ImageView and
 * three TextViews, plus an untyped data variable that the concrete subclass stores. Views reach
 * the fields only through the protected constructor. Inflate and bind overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those name
 * R.layout.item_recharge_records_content and leave the runtime to build the subclass.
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
 * Binding for item_recharge_records_content, one record row: time, name, currency icon and amount.
 * The adapter fills the views by id; data is only stored.
 */
public abstract class ItemRechargeRecordsContentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null, so callers may read it without a check.
   */
  @NonNull
  public final ImageView imgChargeIcon;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Holds the last value passed to setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected Object mData;

  /**
   * View parameters come in name order, not layout order, so a subclass must pass each view in its
   * matching position.
   */
  protected ItemRechargeRecordsContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgChargeIcon, TextView tvChargeNum, TextView tvRecordName, TextView tvRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChargeIcon = imgChargeIcon;
    this.tvChargeNum = tvChargeNum;
    this.tvRecordName = tvRecordName;
    this.tvRecordTime = tvRecordTime;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemRechargeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeRecordsContentBinding>inflateInternal(inflater, R.layout.item_recharge_records_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeRecordsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned row has no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ItemRechargeRecordsContentBinding>inflateInternal(inflater, R.layout.item_recharge_records_content, null, false, component);
  }

  public static ItemRechargeRecordsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRecordsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_recharge_records_content for this cast to hold.
    return (ItemRechargeRecordsContentBinding)bind(component, view, R.layout.item_recharge_records_content);
  }
}
