/*
 * Wraps the item_session_role_detail layout with view binding: bind looks up the two required
 * child images by id and throws with the name of the first missing one. The inflate overloads
 * inflate the layout, attach it to the parent if asked, and then call bind on the root. The root
 * is kept as a ConstraintLayout and returned by getRoot.
 */
package com.cyvolio.chat_session.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.chat_session.R;

/**
 * Final with a private constructor, so bind is the only way to build one, either directly or
 * through inflate.
 */
public final class ItemSessionRoleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgRoleHead;

  private ItemSessionRoleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgRoleHead) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgRoleHead = imgRoleHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then adds the view when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_session_role_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionRoleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it names the view that was
    // missing. For example, a found imgBg with a missing imgRoleHead leaves id equal to
    // R.id.imgRoleHead.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgRoleHead;
      ImageView imgRoleHead = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleHead == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and a layout with another root type makes it
      // throw.
      return new ItemSessionRoleDetailBinding((ConstraintLayout) rootView, imgBg, imgRoleHead);
    }
    // The resource name of the missing id is used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
