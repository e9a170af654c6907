/*
 * Wraps the item_buy_limit layout, whose root is a LinearLayout, with direct references to its two
 * spacer views, the type image and the two limit text views. Both inflate overloads end in bind.
 * bind finds each child by id and either builds the binding or throws a NullPointerException that
 * names the first absent id. getRoot returns the root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

/**
 * Final, with a private constructor, so instances come only from inflate or bind.
 */
public final class ItemBuyLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View BottomSpace;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvLimitName;

  @NonNull
  public final TextView tvLimitNum;

  private ItemBuyLimitBinding(@NonNull LinearLayout rootView, @NonNull View BottomSpace,
      @NonNull ImageView imgType, @NonNull View topSpace, @NonNull TextView tvLimitName,
      @NonNull TextView tvLimitNum) {
    this.rootView = rootView;
    this.BottomSpace = BottomSpace;
    this.imgType = imgType;
    this.topSpace = topSpace;
    this.tvLimitName = tvLimitName;
    this.tvLimitNum = tvLimitNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the layout's own root. The parent still supplies
    // layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.item_buy_limit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. The code
    // after the block turns it into the error message.
    missingId: {
      id = R.id.BottomSpace;
      View BottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (BottomSpace == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvLimitName;
      TextView tvLimitName = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitName == null) {
        break missingId;
      }

      id = R.id.tvLimitNum;
      TextView tvLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitNum == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemBuyLimitBinding((LinearLayout) rootView, BottomSpace, imgType, topSpace,
          tvLimitName, tvLimitNum);
    }
    // Reached only through a break. getResourceName yields the package:type/name form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
