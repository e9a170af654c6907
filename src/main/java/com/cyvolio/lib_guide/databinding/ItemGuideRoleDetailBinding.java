/*
 * Wraps an inflated role detail item with a LinearLayout root, exposing a head image and a name
 * text view. The inflate overloads create the view and pass it to bind. bind requires both
 * children before it builds the instance.
 */
package com.cyvolio.lib_guide.databinding;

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

import com.cyvolio.lib_guide.R;

public final class ItemGuideRoleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRoleHead;

  @NonNull
  public final TextView tvRoleName;

  private ItemGuideRoleDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRoleHead,
      @NonNull TextView tvRoleName) {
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
  public static ItemGuideRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the item root rather than the parent;
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.item_guide_role_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideRoleDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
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

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new ItemGuideRoleDetailBinding((LinearLayout) rootView, imgRoleHead, tvRoleName);
    }
    // id holds whichever lookup broke out; a missing imgRoleHead is reported before tvRoleName is
    // ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
