/*
 * Gives typed access to the seven views of activity_recharge_records, including a MagicIndicator
 * and a ViewPager2 pager, which the constructor stores as public final fields. The static inflate
 * methods build the layout and its binding, and bind wraps an existing root. Each overload without
 * a component fills in DataBindingUtil's default component and calls the deprecated form, which
 * passes R.layout.activity_recharge_records to ViewDataBinding. The view model is kept as an
 * untyped bindable Object.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRechargeRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShopChatCustom;

  @NonNull
  public final ConstraintLayout llRecordHead;

  /**
   * The field magicIndicator corresponds to the view id magic_indicator in the subclass's id
   * table.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until the subclass setter stores a value; nothing in this type reads it except
   * getViewModel.
   */
  @Bindable
  protected Object mViewModel;

  protected ActivityRechargeRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, ImageView imgShopChatCustom,
      ConstraintLayout llRecordHead, MagicIndicator magicIndicator, View space, TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgShopChatCustom = imgShopChatCustom;
    this.llRecordHead = llRecordHead;
    this.magicIndicator = magicIndicator;
    this.space = space;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; when root is non-null it supplies layout parameters even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeRecordsBinding>inflateInternal(inflater, R.layout.activity_recharge_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached, and the caller must add it.
    return ViewDataBinding.<ActivityRechargeRecordsBinding>inflateInternal(inflater, R.layout.activity_recharge_records, null, false, component);
  }

  public static ActivityRechargeRecordsBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of activity_recharge_records.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeRecordsBinding)bind(component, view, R.layout.activity_recharge_records);
  }
}
