/*
 * Declares the binding for a recharge row with five TextViews, including tvOrderId and
 * tvGoogleOrderId, plus an untyped data variable. The concrete subclass supplies the views through
 * the protected constructor and implements setData. Inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which name
 * R.layout.item_recharge_records_content_id.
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
 * Binding for item_recharge_records_content_id, one recharge row with its order and payment ids.
 * The adapter fills the views by id; data is only stored.
 */
public abstract class ItemRechargeRecordsContentIdBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; callers write text into it directly.
   */
  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvGoogleOrderId;

  @NonNull
  public final TextView tvOrderId;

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
   * The five TextViews arrive sorted by field name, which is not their layout order. A subclass
   * has to match each argument position to the right view.
   */
  protected ItemRechargeRecordsContentIdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvChargeNum, TextView tvGoogleOrderId, TextView tvOrderId, TextView tvRecordName, TextView tvRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChargeNum = tvChargeNum;
    this.tvGoogleOrderId = tvGoogleOrderId;
    this.tvOrderId = tvOrderId;
    this.tvRecordName = tvRecordName;
    this.tvRecordTime = tvRecordTime;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemRechargeRecordsContentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only gives layout params and the caller attaches the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsContentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id here decides which concrete class the runtime builds.
    return ViewDataBinding.<ItemRechargeRecordsContentIdBinding>inflateInternal(inflater, R.layout.item_recharge_records_content_id, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeRecordsContentIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRecordsContentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row has no container layout params until it is added somewhere.
    return ViewDataBinding.<ItemRechargeRecordsContentIdBinding>inflateInternal(inflater, R.layout.item_recharge_records_content_id, null, false, component);
  }

  public static ItemRechargeRecordsContentIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRecordsContentIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_recharge_records_content_id for this cast to hold.
    return (ItemRechargeRecordsContentIdBinding)bind(component, view, R.layout.item_recharge_records_content_id);
  }
}
