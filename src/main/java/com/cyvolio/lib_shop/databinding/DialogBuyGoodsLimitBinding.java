/*
 * Holds typed references to the eleven child views of the dialog_buy_goods_limit layout and to its
 * root ConstraintLayout. inflate creates the view from R.layout.dialog_buy_goods_limit and passes
 * it to bind. bind checks every id in a fixed order and constructs the holder only when all are
 * found. Otherwise it throws NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

public final class DialogBuyGoodsLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final ImageView imgGoodsBg;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoodsNameNum;

  @NonNull
  public final TextView tvLimitTips;

  /**
   * Reachable only through bind, which passes views whose lookups all returned non-null.
   */
  private DialogBuyGoodsLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull ImageView imgGoods, @NonNull ImageView imgGoodsBg,
      @NonNull ImageView imgSplit, @NonNull LinearLayout llClose, @NonNull LinearLayout llHead,
      @NonNull RecyclerView rvTips, @NonNull TextView tvContent, @NonNull TextView tvGoodsNameNum,
      @NonNull TextView tvLimitTips) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgGoods = imgGoods;
    this.imgGoodsBg = imgGoodsBg;
    this.imgSplit = imgSplit;
    this.llClose = llClose;
    this.llHead = llHead;
    this.rvTips = rvTips;
    this.tvContent = tvContent;
    this.tvGoodsNameNum = tvGoodsNameNum;
    this.tvLimitTips = tvLimitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyGoodsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() itself, and layout params in the
    // root's XML are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGoodsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, which
    // is the view bind must search. Attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_buy_goods_limit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyGoodsLimitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out with id pointing at the absent view. For example, if only
    // tvLimitTips is absent, the first ten lookups succeed and the message names the resource for
    // R.id.tvLimitTips.
    missingId: {
      id = R.id.imgBg;
      // The view found must be an ImageView, or this assignment throws ClassCastException.
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgGoods;
      ImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.imgGoodsBg;
      ImageView imgGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodsBg == null) {
        break missingId;
      }

      id = R.id.imgSplit;
      ImageView imgSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rvTips;
      // Only the reference is kept; setting the adapter and layout manager is left to the caller.
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGoodsNameNum;
      TextView tvGoodsNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNameNum == null) {
        break missingId;
      }

      id = R.id.tvLimitTips;
      TextView tvLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Views of the same type, such as the five
      // ImageViews, would compile even if two were swapped.
      return new DialogBuyGoodsLimitBinding((ConstraintLayout) rootView, imgBg, imgClose, imgGoods,
          imgGoodsBg, imgSplit, llClose, llHead, rvTips, tvContent, tvGoodsNameNum, tvLimitTips);
    }
    // Runs only after a break; getResourceName gives the package:type/name form of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
