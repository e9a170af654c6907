/*
 * Gives typed access to the eleven views of activity_reward_record_list, among them a Lottie
 * animation, empty and loading containers, a RecyclerView list and a SmartRefreshLayout, each
 * stored in a public final field by the constructor. The static inflate methods build the layout
 * with its binding, and bind attaches one to an existing root; the overloads without a component
 * pass DataBindingUtil's default component to the deprecated forms. The view model is an untyped
 * bindable Object whose setter the subclass supplies.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_shop.R;

public abstract class ActivityRewardRecordListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ConstraintLayout llRecordHead;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final View space;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever the subclass setter stores; getViewModel returns null until then.
   */
  @Bindable
  protected Object mViewModel;

  protected ActivityRewardRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView icon, ImageView imgBack, ImageView imgEmpty,
      LinearLayout llEmpty, LinearLayout llLoading, ConstraintLayout llRecordHead,
      RecyclerView rvRecordList, View space, SmartRefreshLayout swipRefresh, TextView tipTextView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgBack = imgBack;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.llRecordHead = llRecordHead;
    this.rvRecordList = rvRecordList;
    this.space = space;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the implementing class decides whether setting the view model affects pending
   * bindings.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRewardRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRewardRecordListBinding>inflateInternal(inflater, R.layout.activity_reward_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<ActivityRewardRecordListBinding>inflateInternal(inflater, R.layout.activity_reward_record_list, null, false, component);
  }

  public static ActivityRewardRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of activity_reward_record_list.
    return (ActivityRewardRecordListBinding)bind(component, view, R.layout.activity_reward_record_list);
  }
}
