/*
 * Gives typed, non-null access to the seven views of the fragment_consumption_record_list layout,
 * plus an untyped view-model slot. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with this layout's id, and because the class is abstract the object returned is a concrete
 * subclass. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The view fields are assigned once in the constructor and never change; mViewModel is written
 * only through the subclass's setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_shop.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holder for fragment_consumption_record_list: the record list in its refresh layout, the empty
 * view and the loading view.
 */
public abstract class FragmentConsumptionRecordListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tipTextView;

  @Bindable
  protected Object mViewModel;

  /**
   * Views are taken in this parameter order, not layout order, and a subclass must match it. For
   * example, llEmpty and llLoading are both LinearLayout, so passing them swapped would compile
   * and run with each field holding the other view.
   */
  protected FragmentConsumptionRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView icon, ImageView imgEmpty, LinearLayout llEmpty, LinearLayout llLoading, RecyclerView rvRecordList, SmartRefreshLayout swipRefresh, TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.rvRecordList = rvRecordList;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
  }

  /**
   * Abstract, so each subclass decides whether storing the value also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConsumptionRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumptionRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // supplies layout parameters for the new root view.
    return ViewDataBinding.<FragmentConsumptionRecordListBinding>inflateInternal(inflater, R.layout.fragment_consumption_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsumptionRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumptionRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new root view is left detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentConsumptionRecordListBinding>inflateInternal(inflater, R.layout.fragment_consumption_record_list, null, false, component);
  }

  public static FragmentConsumptionRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsumptionRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding tied to an existing view. The cast holds only when view is the root of
    // fragment_consumption_record_list, since that layout id chooses the binding class.
    return (FragmentConsumptionRecordListBinding)bind(component, view, R.layout.fragment_consumption_record_list);
  }
}
