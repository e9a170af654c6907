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

/**
 * Holds the 14 views of item_select_npc_info_man. Each field is final and is assigned once in
 * the constructor.
 */
public abstract class ItemSelectNpcInfoManBinding extends ViewDataBinding {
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
   * The subclass passes views in exactly this parameter order. Eight are TextViews, so swapping
   * two of them still compiles but binds the wrong view to the field.
   */
  protected ItemSelectNpcInfoManBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CircleIndicator circleIndicator, ImageView gameNpcHead, ImageView gameNpcHeadBg,
      ImageView imgIsSelected, ImageView imgNews, View space, TextView tvGameNpcDesc,
      TextView tvGameNpcName, TextView tvGameOneWords, TextView tvHot, TextView tvPhotoNum,
      TextView tvRoleLabel, TextView tvSure) {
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
  public static ItemSelectNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. The returned binding still
    // refers to the item's own root.
    return ViewDataBinding.<ItemSelectNpcInfoManBinding>inflateInternal(inflater, R.layout.item_select_npc_info_man, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectNpcInfoManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNpcInfoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params that a parent would supply are not applied to the root.
    return ViewDataBinding.<ItemSelectNpcInfoManBinding>inflateInternal(inflater, R.layout.item_select_npc_info_man, null, false, component);
  }

  @NonNull
  public static ItemSelectNpcInfoManBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNpcInfoManBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from item_select_npc_info_man. The result is cast to
    // this type.
    return (ItemSelectNpcInfoManBinding)bind(component, view, R.layout.item_select_npc_info_man);
  }
}
