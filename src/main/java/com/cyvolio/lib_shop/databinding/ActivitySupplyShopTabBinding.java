/*
 * Gives typed access to the 24 id'd views of the activity_supply_shop_tab layout, plus an untyped
 * view model slot. The views include a ViewPager2, a MagicIndicator and a LottieAnimationView. The
 * protected constructor takes them in field declaration order, which is alphabetical by field
 * name, and assigns each to a final field. The static inflate overloads pass
 * R.layout.activity_supply_shop_tab to inflateInternal, and the bind overloads pass it to bind.
 * The runtime returns the concrete subclass, which implements setViewModel.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivitySupplyShopTabBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor from views the subclass found by id.
   * A field's name does not always match its id: magicIndicator comes from R.id.magic_indicator.
   */
  @NonNull
  public final ImageView bgTitle;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDiamond;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView imgPowerAnimation;

  @NonNull
  public final ImageView imgShopBg;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llShopHead;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvAgreeTips;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvMoneyDiamond;

  @NonNull
  public final TextView tvMoneyGold;

  @NonNull
  public final TextView tvMoneyPower;

  @NonNull
  public final TextView tvRechargeRecords;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it. It stays null until a
   * model is set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * All 24 views must arrive in exactly this order. Several parameters share a type, such as nine
   * ImageViews and seven TextViews, so a misordered call still compiles but binds the wrong view
   * to a field.
   */
  protected ActivitySupplyShopTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgTitle, RelativeLayout containerView,
      LottieAnimationView icon, ImageView imgBack, ImageView imgDiamond, ImageView imgGold,
      ImageView imgHead, ImageView imgPower, ImageView imgPowerAnimation, ImageView imgShopBg,
      LinearLayout llAgree, LinearLayout llLoading, LinearLayout llShopHead,
      ConstraintLayout llTitle, MagicIndicator magicIndicator, View space, TextView tipTextView,
      TextView tvAgreeTips, TextView tvFeedBack, TextView tvMoneyDiamond, TextView tvMoneyGold,
      TextView tvMoneyPower, TextView tvRechargeRecords, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTitle = bgTitle;
    this.containerView = containerView;
    this.icon = icon;
    this.imgBack = imgBack;
    this.imgDiamond = imgDiamond;
    this.imgGold = imgGold;
    this.imgHead = imgHead;
    this.imgPower = imgPower;
    this.imgPowerAnimation = imgPowerAnimation;
    this.imgShopBg = imgShopBg;
    this.llAgree = llAgree;
    this.llLoading = llLoading;
    this.llShopHead = llShopHead;
    this.llTitle = llTitle;
    this.magicIndicator = magicIndicator;
    this.space = space;
    this.tipTextView = tipTextView;
    this.tvAgreeTips = tvAgreeTips;
    this.tvFeedBack = tvFeedBack;
    this.tvMoneyDiamond = tvMoneyDiamond;
    this.tvMoneyGold = tvMoneyGold;
    this.tvMoneyPower = tvMoneyPower;
    this.tvRechargeRecords = tvRechargeRecords;
    this.viewPager = viewPager;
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
  public static ActivitySupplyShopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplyShopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component directly. Both inflate paths end in a call like
    // this one, with the same layout id.
    return ViewDataBinding.<ActivitySupplyShopTabBinding>inflateInternal(inflater, R.layout.activity_supply_shop_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupplyShopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplyShopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back unattached.
    return ViewDataBinding.<ActivitySupplyShopTabBinding>inflateInternal(inflater, R.layout.activity_supply_shop_tab, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component instead of inflating a new one.
   */
  public static ActivitySupplyShopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupplyShopTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_supply_shop_tab.
    return (ActivitySupplyShopTabBinding)bind(component, view, R.layout.activity_supply_shop_tab);
  }
}
