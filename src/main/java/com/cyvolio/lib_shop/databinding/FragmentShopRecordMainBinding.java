/*
 * Gives typed, non-null access to the tab indicator and the ViewPager2 of
 * fragment_shop_record_main, plus an untyped view-model slot. The static factories reach
 * ViewDataBinding with this layout's id, using DataBindingUtil.getDefaultComponent() when no
 * component is passed. They return a concrete subclass since this class is abstract. Nothing in
 * this class links magicIndicator to viewPager; both are only held for callers.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holder for fragment_shop_record_main: the record tabs and their pager.
 */
public abstract class FragmentShopRecordMainBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as Object, and read in this class only through getViewModel.
   */
  @Bindable
  protected Object mViewModel;

  protected FragmentShopRecordMainBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShopRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters to the inflated view.
    return ViewDataBinding.<FragmentShopRecordMainBinding>inflateInternal(inflater, R.layout.fragment_shop_record_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root view detached.
    return ViewDataBinding.<FragmentShopRecordMainBinding>inflateInternal(inflater, R.layout.fragment_shop_record_main, null, false, component);
  }

  public static FragmentShopRecordMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopRecordMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of fragment_shop_record_main, since the layout
    // id picks the binding class.
    return (FragmentShopRecordMainBinding)bind(component, view, R.layout.fragment_shop_record_main);
  }
}
