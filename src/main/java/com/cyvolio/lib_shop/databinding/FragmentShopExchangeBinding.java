/*
 * Gives typed, non-null access to the seven views of fragment_shop_exchange, plus an untyped
 * view-model slot. The static inflate and bind factories all reach ViewDataBinding with this
 * layout's id, passing DataBindingUtil.getDefaultComponent() when no component is given. They
 * return a concrete subclass because this class is abstract. The view fields are fixed once the
 * constructor has run; only mViewModel can change, through the subclass's setViewModel.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holder for fragment_shop_exchange: the code input with its search button, the gift picture,
 * what the code gives (llExchangeNum) and the exchange button.
 */
public abstract class FragmentShopExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final LinearLayout llExchangeNum;

  /**
   * Typed as TextView, unlike llExchangeNum above it.
   */
  @NonNull
  public final TextView llExchangeNumText;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected Object mViewModel;

  /**
   * Three parameters are TextViews and two are ImageViews, so a subclass passing views out of this
   * order would still compile. It would then fill, for example, imgGift with the view meant for
   * imgGoods.
   */
  protected FragmentShopExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, ImageView imgGift, ImageView imgGoods, LinearLayout llExchangeNum, TextView llExchangeNumText, TextView tvExchange, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.imgGift = imgGift;
    this.imgGoods = imgGoods;
    this.llExchangeNum = llExchangeNum;
    this.llExchangeNumText = llExchangeNumText;
    this.tvExchange = tvExchange;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters to the inflated
    // view.
    return ViewDataBinding.<FragmentShopExchangeBinding>inflateInternal(inflater, R.layout.fragment_shop_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentShopExchangeBinding>inflateInternal(inflater, R.layout.fragment_shop_exchange, null, false, component);
  }

  public static FragmentShopExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_shop_exchange, as the layout id
    // selects the binding class.
    return (FragmentShopExchangeBinding)bind(component, view, R.layout.fragment_shop_exchange);
  }
}
