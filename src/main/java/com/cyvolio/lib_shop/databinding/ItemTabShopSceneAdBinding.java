/*
 * Declares the binding for the scene-shop advert cell. It exposes a com.youth.banner Banner, a
 * ConstraintLayout child named itemScene and a TextView, plus an untyped data variable. The
 * concrete subclass passes the views into the protected constructor and implements setData.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones, which name R.layout.item_tab_shop_scene_ad.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

import com.youth.banner.Banner;

/**
 * Binding for item_tab_shop_scene_ad, the advert cell of the scene shop. The adapter fills the views
 * by id; data is only stored.
 */
public abstract class ItemTabShopSceneAdBinding extends ViewDataBinding {
  /**
   * A Banner view from the com.youth.banner library, held as a public final field for callers to
   * configure.
   */
  @NonNull
  public final Banner banner;

  /**
   * A child ConstraintLayout kept by id, separate from the layout's root view.
   */
  @NonNull
  public final ConstraintLayout itemScene;

  @NonNull
  public final TextView tvAdDesc;

  /**
   * Holds the last value passed to setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected Object mData;

  /**
   * Views arrive in field-name order: banner, itemScene, tvAdDesc.
   */
  protected ItemTabShopSceneAdBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ConstraintLayout itemScene, TextView tvAdDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.itemScene = itemScene;
    this.tvAdDesc = tvAdDesc;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemTabShopSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller attaches the cell.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabShopSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabShopSceneAdBinding>inflateInternal(inflater, R.layout.item_tab_shop_scene_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabShopSceneAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabShopSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the cell gets no container layout params until it is added.
    return ViewDataBinding.<ItemTabShopSceneAdBinding>inflateInternal(inflater, R.layout.item_tab_shop_scene_ad, null, false, component);
  }

  public static ItemTabShopSceneAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabShopSceneAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_tab_shop_scene_ad for this cast to hold.
    return (ItemTabShopSceneAdBinding)bind(component, view, R.layout.item_tab_shop_scene_ad);
  }
}
