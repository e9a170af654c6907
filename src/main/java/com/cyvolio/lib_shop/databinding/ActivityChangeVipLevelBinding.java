/*
 * Gives typed access to the views of the activity_change_vip_level layout: each public final field
 * holds one view from that layout, and the static inflate and bind methods create a binding or
 * attach one to an existing root. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated forms, which call ViewDataBinding with the
 * layout id. The view model is held as a plain Object in a bindable field, and the subclass
 * supplies its setter.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_shop.R;

public abstract class ActivityChangeVipLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCurrentLevel;

  @NonNull
  public final ImageView imgLastLevel;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final LottieAnimationView lottieOnce;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVipMemberRight;

  @NonNull
  public final View view;

  /**
   * Typed as Object, so no view model members are reachable through it; only the subclass setter
   * writes this field.
   */
  @Bindable
  protected Object mViewModel;

  protected ActivityChangeVipLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCurrentLevel, ImageView imgLastLevel, LottieAnimationView lottieBg,
      LottieAnimationView lottieOnce, TextView tvSure, TextView tvVipMemberRight, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCurrentLevel = imgCurrentLevel;
    this.imgLastLevel = imgLastLevel;
    this.lottieBg = lottieBg;
    this.lottieOnce = lottieOnce;
    this.tvSure = tvSure;
    this.tvVipMemberRight = tvVipMemberRight;
    this.view = view;
  }

  /**
   * Implemented by the subclass, which is also where a viewModel variable passed through
   * setVariable ends up.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangeVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeVipLevelBinding>inflateInternal(inflater, R.layout.activity_change_vip_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityChangeVipLevelBinding>inflateInternal(inflater, R.layout.activity_change_vip_level, null, false, component);
  }

  public static ActivityChangeVipLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeVipLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_change_vip_level.
    return (ActivityChangeVipLevelBinding)bind(component, view, R.layout.activity_change_vip_level);
  }
}
