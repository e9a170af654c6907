/*
 * Wraps the item_chat_function_charge layout, whose root is a LinearLayout, in a holder with two
 * image views and two text views for a charge entry. Either inflate variant builds the tree and
 * calls bind. bind fetches every child by id and builds the holder only if all four are present.
 * Otherwise it stops at the first absent id and throws.
 */
package com.cyvolio.lib_chat.databinding;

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

import com.cyvolio.lib_chat.R;

public final class ItemChatFunctionChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFunctionBg;

  @NonNull
  public final ImageView imgFunctionType;

  @NonNull
  public final TextView tvChargeName;

  @NonNull
  public final TextView tvChargeNum;

  private ItemChatFunctionChargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFunctionBg, @NonNull ImageView imgFunctionType,
      @NonNull TextView tvChargeName, @NonNull TextView tvChargeNum) {
    this.rootView = rootView;
    this.imgFunctionBg = imgFunctionBg;
    this.imgFunctionType = imgFunctionType;
    this.tvChargeName = tvChargeName;
    this.tvChargeNum = tvChargeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFunctionChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFunctionChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; attaching happens in the next
    // step, and requesting it with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_chat_function_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFunctionChargeBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is kept for the error message below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the view being looked up.
    missingId: {
      id = R.id.imgFunctionBg;
      ImageView imgFunctionBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionBg == null) {
        break missingId;
      }

      id = R.id.imgFunctionType;
      ImageView imgFunctionType = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionType == null) {
        break missingId;
      }

      id = R.id.tvChargeName;
      TextView tvChargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeName == null) {
        break missingId;
      }

      id = R.id.tvChargeNum;
      TextView tvChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeNum == null) {
        break missingId;
      }

      // Casting the root to LinearLayout needs the layout's root element to be a LinearLayout;
      // binding a root of another type throws a ClassCastException here, after all lookups have
      // succeeded.
      return new ItemChatFunctionChargeBinding((LinearLayout) rootView, imgFunctionBg,
          imgFunctionType, tvChargeName, tvChargeNum);
    }
    // For example, if tvChargeNum is missing, the first three lookups succeed and the message ends
    // with the resource name of R.id.tvChargeNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
