/*
 * Abstract data-binding base for the item_npc_info_woman layout, with the same fourteen view
 * fields and types as ItemNpcInfoManBinding: a Banner and CircleIndicator from com.youth.banner,
 * four ImageViews, a View named space and seven TextViews. Subclasses pass every view to the
 * protected constructor in one call. Static factories without a component forward to deprecated
 * Object-component twins using DataBindingUtil.getDefaultComponent(). Those twins hand
 * R.layout.item_npc_info_woman to ViewDataBinding, which constructs the concrete subclass
 * registered for it.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class ItemNpcInfoWomanBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final ImageView gameNpcHeadBg;

  @NonNull
  public final ImageView imgIsSelected;

  @NonNull
  public final ImageView imgNews;

  /**
   * Typed as View, so callers get only generic view methods without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvGameNpcDesc;

  @NonNull
  public final TextView tvGameNpcName;

  @NonNull
  public final TextView tvGameOneWords;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvRoleLabel;

  @NonNull
  public final TextView tvSure;

  /**
   * Order is alphabetical by field name and subclasses must follow it; two TextViews swapped would
   * still compile but land in each other's fields.
   */
  protected ItemNpcInfoWomanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CircleIndicator circleIndicator, ImageView gameNpcHead,
      ImageView gameNpcHeadBg, ImageView imgIsSelected, ImageView imgNews, View space,
      TextView tvGameNpcDesc, TextView tvGameNpcName, TextView tvGameOneWords, TextView tvHot,
      TextView tvPhotoNum, TextView tvRoleLabel, TextView tvSure) {
    // _localFieldCount lets ViewDataBinding size its array of field listeners before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.gameNpcHead = gameNpcHead;
    this.gameNpcHeadBg = gameNpcHeadBg;
    this.imgIsSelected = imgIsSelected;
    this.imgNews = imgNews;
    this.space = space;
    this.tvGameNpcDesc = tvGameNpcDesc;
    this.tvGameNpcName = tvGameNpcName;
    this.tvGameOneWords = tvGameOneWords;
    this.tvHot = tvHot;
    this.tvPhotoNum = tvPhotoNum;
    this.tvRoleLabel = tvRoleLabel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static ItemNpcInfoWomanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoWomanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item joins root; with false, a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<ItemNpcInfoWomanBinding>inflateInternal(inflater, R.layout.item_npc_info_woman, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNpcInfoWomanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoWomanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<ItemNpcInfoWomanBinding>inflateInternal(inflater, R.layout.item_npc_info_woman, null, false, component);
  }

  public static ItemNpcInfoWomanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemNpcInfoWomanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_npc_info_woman: the library chooses the binding class from
    // the layout id given here, which is what lets the cast hold.
    return (ItemNpcInfoWomanBinding)bind(component, view, R.layout.item_npc_info_woman);
  }
}
