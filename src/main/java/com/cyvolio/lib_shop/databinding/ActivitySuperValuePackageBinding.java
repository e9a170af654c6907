/*
 * Gives typed access to the eleven id'd views of the activity_super_value_package layout, plus an
 * untyped view model slot. The protected constructor takes the views in the same order the fields
 * are declared. The static inflate and bind overloads all pass
 * R.layout.activity_super_value_package to ViewDataBinding's inflateInternal or bind. The runtime
 * returns the concrete subclass that implements setViewModel.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

public abstract class ActivitySuperValuePackageBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, from the array the subclass
   * builds from the layout's ids.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBuy;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llDayPower;

  @NonNull
  public final LinearLayout llLimitPower;

  @NonNull
  public final LinearLayout llPower;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewJoinGroup;

  /**
   * The subclass's setViewModel writes this field and getViewModel returns it. It stays null until
   * set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Callers must pass the views in field order. If two ImageViews are swapped, the code still
   * compiles but each field points at the wrong view.
   */
  protected ActivitySuperValuePackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ImageView imgBg, ImageView imgBuy,
      ImageView imgClose, ImageView imgQrcode, ImageView imgTips, ImageView imgTitle,
      LinearLayout llDayPower, LinearLayout llLimitPower, LinearLayout llPower,
      View viewJoinGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.imgBg = imgBg;
    this.imgBuy = imgBuy;
    this.imgClose = imgClose;
    this.imgQrcode = imgQrcode;
    this.imgTips = imgTips;
    this.imgTitle = imgTitle;
    this.llDayPower = llDayPower;
    this.llLimitPower = llLimitPower;
    this.llPower = llPower;
    this.viewJoinGroup = viewJoinGroup;
  }

  /**
   * Implemented by the concrete subclass, which stores the object in mViewModel.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. The root and attachToRoot arguments act as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivitySuperValuePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValuePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach a call of this form with the same layout id.
    return ViewDataBinding.<ActivitySuperValuePackageBinding>inflateInternal(inflater, R.layout.activity_super_value_package, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperValuePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValuePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view comes back unattached.
    return ViewDataBinding.<ActivitySuperValuePackageBinding>inflateInternal(inflater, R.layout.activity_super_value_package, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated. The cast assumes the view came from
   * activity_super_value_package.
   */
  public static ActivitySuperValuePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperValuePackageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySuperValuePackageBinding)bind(component, view, R.layout.activity_super_value_package);
  }
}
