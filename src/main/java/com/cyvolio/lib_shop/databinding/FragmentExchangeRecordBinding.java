/*
 * Gives typed access to the views of the fragment_exchange_record layout: a pull-to-refresh list,
 * an empty-state panel with an image, and a loading panel with a Lottie animation and tip text.
 * Callers get an instance from one of the static inflate or bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. A concrete subclass then passes the
 * resolved views to the constructor and implements setViewModel.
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

public abstract class FragmentExchangeRecordBinding extends ViewDataBinding {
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
   * Each view is kept in a final field, so the references stay fixed for the life of the binding.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentExchangeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView icon, ImageView imgEmpty, LinearLayout llEmpty, LinearLayout llLoading,
      RecyclerView rvRecordList, SmartRefreshLayout swipRefresh, TextView tipTextView) {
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
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExchangeRecordBinding>inflateInternal(inflater, R.layout.fragment_exchange_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated root detached, so no parent applies
    // the layout parameters of the root element.
    return ViewDataBinding.<FragmentExchangeRecordBinding>inflateInternal(inflater, R.layout.fragment_exchange_record, null, false, component);
  }

  public static FragmentExchangeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExchangeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding already attached to view or creates one for this layout
    // id. The cast assumes view is the root of fragment_exchange_record.
    return (FragmentExchangeRecordBinding)bind(component, view, R.layout.fragment_exchange_record);
  }
}
