/*
 * Abstract data-binding base for the item_npc_info_man layout, holding fourteen non-null view
 * references: a Banner with its CircleIndicator from the com.youth.banner library, four
 * ImageViews, a plain View named space and seven TextViews. A subclass constructor supplies all of
 * them in one call. The static inflate and bind overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated twins. Those twins pass
 * R.layout.item_npc_info_man to ViewDataBinding, so the library creates the concrete subclass for
 * that layout.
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

public abstract class ItemNpcInfoManBinding extends ViewDataBinding {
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
   * Declared as View, not a widget subclass, so only generic view operations are available on it
   * without a cast.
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
   * Parameters follow alphabetical field order, which subclasses must match; swapping two
   * TextViews would still compile but put each view in the other's field.
   */
  protected ItemNpcInfoManBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CircleIndicator circleIndicator, ImageView gameNpcHead,
      ImageView gameNpcHeadBg, ImageView imgIsSelected, ImageView imgNews, View space,
      TextView tvGameNpcDesc, TextView tvGameNpcName, TextView tvGameOneWords, TextView tvHot,
      TextView tvPhotoNum, TextView tvRoleLabel, TextView tvSure) {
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
  public static ItemNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the item is added to root; otherwise root, if given, only lends
    // layout parameters.
    return ViewDataBinding.<ItemNpcInfoManBinding>inflateInternal(inflater, R.layout.item_npc_info_man, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNpcInfoManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add the returned root to a view group
    // itself.
    return ViewDataBinding.<ItemNpcInfoManBinding>inflateInternal(inflater, R.layout.item_npc_info_man, null, false, component);
  }

  public static ItemNpcInfoManBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemNpcInfoManBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by the layout id passed here, so the cast matches when view was
    // inflated from item_npc_info_man.
    return (ItemNpcInfoManBinding)bind(component, view, R.layout.item_npc_info_man);
  }
}
