/*
 * Gives typed access to the views of the fragment_recharge_record_list layout. It holds the same
 * seven view types and field names as the exchange-record binding: a pull-to-refresh list, an
 * empty-state panel with an image, and a loading panel with a Lottie animation and tip text. The
 * static inflate and bind factories pass the fragment_recharge_record_list layout id to
 * ViewDataBinding. A concrete subclass supplies the resolved views to the constructor and
 * implements setViewModel.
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

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_shop.R;

public abstract class FragmentRechargeRecordListBinding extends ViewDataBinding {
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

  /**
   * Untyped, bindable view model. getViewModel returns the last value setViewModel stored, or null
   * before any assignment.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The seven views are stored in final fields in parameter order, which is sorted by field name.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentRechargeRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView icon, ImageView imgEmpty, LinearLayout llEmpty,
      LinearLayout llLoading, RecyclerView rvRecordList, SmartRefreshLayout swipRefresh,
      TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.rvRecordList = rvRecordList;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRechargeRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which is null unless the app has installed a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root, and root is used as its parent when attachToRoot is true.
    // The returned binding refers to the inflated layout either way.
    return ViewDataBinding.<FragmentRechargeRecordListBinding>inflateInternal(inflater, R.layout.fragment_recharge_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRechargeRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and no parent
    // applies its root element's layout parameters.
    return ViewDataBinding.<FragmentRechargeRecordListBinding>inflateInternal(inflater, R.layout.fragment_recharge_record_list, null, false, component);
  }

  public static FragmentRechargeRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already attached to view or creates one for
    // fragment_recharge_record_list. The cast depends on view being that layout's root.
    return (FragmentRechargeRecordListBinding)bind(component, view, R.layout.fragment_recharge_record_list);
  }
}
