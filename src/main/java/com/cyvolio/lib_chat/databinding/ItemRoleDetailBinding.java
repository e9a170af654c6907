/*
 * Gives typed access to the role image and role name views inside the item_role_detail layout,
 * whose root is a LinearLayout. Both inflate overloads inflate without attaching, add the root to
 * the parent themselves when asked, and pass the root to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first id it could not find.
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

public final class ItemRoleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRoleHead;

  @NonNull
  public final TextView tvRoleName;

  private ItemRoleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRoleHead, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.imgRoleHead = imgRoleHead;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_role_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgRoleHead;
      ImageView imgRoleHead = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleHead == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRoleDetailBinding((LinearLayout) rootView, imgRoleHead, tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
