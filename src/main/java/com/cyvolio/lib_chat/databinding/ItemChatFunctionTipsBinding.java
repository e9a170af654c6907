/*
 * Exposes the item_chat_function_tips layout through a holder with a background image, a tool type
 * icon and a tool name label under a ConstraintLayout root. inflate produces the tree and hands it
 * to bind. bind checks that the three children exist, in order, before building the holder, and
 * throws on the first one missing.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class ItemChatFunctionTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFunctionBg;

  @NonNull
  public final ImageView imgToolsType;

  @NonNull
  public final TextView tvToolsName;

  private ItemChatFunctionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFunctionBg, @NonNull ImageView imgToolsType,
      @NonNull TextView tvToolsName) {
    this.rootView = rootView;
    this.imgFunctionBg = imgFunctionBg;
    this.imgToolsType = imgToolsType;
    this.tvToolsName = tvToolsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFunctionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFunctionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this point; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_function_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFunctionTipsBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is kept for the error message below.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that could not be
    // found.
    missingId: {
      id = R.id.imgFunctionBg;
      ImageView imgFunctionBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionBg == null) {
        break missingId;
      }

      id = R.id.imgToolsType;
      ImageView imgToolsType = ViewBindings.findChildViewById(rootView, id);
      if (imgToolsType == null) {
        break missingId;
      }

      id = R.id.tvToolsName;
      TextView tvToolsName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only roots of that type.
      return new ItemChatFunctionTipsBinding((ConstraintLayout) rootView, imgFunctionBg,
          imgToolsType, tvToolsName);
    }
    // Only the first missing id is reported; for example, with imgToolsType absent, the message
    // names R.id.imgToolsType and tvToolsName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
