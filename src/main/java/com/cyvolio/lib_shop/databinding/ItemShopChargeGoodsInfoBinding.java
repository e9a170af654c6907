/*
 * Declares the binding for a goods cell with an image, a LinearLayout container and two TextViews,
 * plus an untyped data variable that the concrete subclass stores. The views arrive once through
 * the protected constructor and stay fixed. Inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which name
 * R.layout.item_shop_charge_goods_info.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Binding for item_shop_charge_goods_info, one diamond recharge item. The adapter fills the views by
 * id; data is only stored.
 */
public abstract class ItemShopChargeGoodsInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGoods;

  /**
   * A LinearLayout, not a TextView, so callers change its children or visibility rather than text.
   */
  @NonNull
  public final LinearLayout llPowerGoods;

  @NonNull
  public final TextView tvBuyCharge;

  @NonNull
  public final TextView tvGoodsNameNum;

  /**
   * Holds the last value passed to setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected Object mData;

  /**
   * View parameters are sorted by field name, so a subclass must match each position to its view.
   */
  protected ItemShopChargeGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgGoods, LinearLayout llPowerGoods, TextView tvBuyCharge, TextView tvGoodsNameNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGoods = imgGoods;
    this.llPowerGoods = llPowerGoods;
    this.tvBuyCharge = tvBuyCharge;
    this.tvGoodsNameNum = tvGoodsNameNum;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemShopChargeGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller attaches the cell.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopChargeGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopChargeGoodsInfoBinding>inflateInternal(inflater, R.layout.item_shop_charge_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopChargeGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopChargeGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the cell gets no container layout params until it is added.
    return ViewDataBinding.<ItemShopChargeGoodsInfoBinding>inflateInternal(inflater, R.layout.item_shop_charge_goods_info, null, false, component);
  }

  public static ItemShopChargeGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopChargeGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_shop_charge_goods_info for this cast to hold.
    return (ItemShopChargeGoodsInfoBinding)bind(component, view, R.layout.item_shop_charge_goods_info);
  }
}
