/*
 * View binding for the item_tips_news_role_content layout, built without data-binding machinery.
 * Both inflate overloads inflate the layout detached and pass the result to bind, which looks up
 * five required children by id and wraps them with the root, cast to ConstraintLayout. If a child
 * is absent, bind stops at the first one missing and throws NullPointerException naming that id.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_scene.R;

public final class ItemTipsNewsRoleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgNewsShow;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvSkip;

  private ItemTipsNewsRoleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgNewsShow, @NonNull View space, @NonNull TextView tvNewTitle,
      @NonNull TextView tvNewsDesc, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.imgNewsShow = imgNewsShow;
    this.space = space;
    this.tvNewTitle = tvNewTitle;
    this.tvNewsDesc = tvNewsDesc;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsNewsRoleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsNewsRoleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tips_news_role_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsNewsRoleContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing child is reported by its resource name.
    int id;
    // Every successful lookup falls through to the return; a null result breaks out of this block
    // with id still holding the missing child's id, so a null tvNewTitle skips the checks for
    // tvNewsDesc and tvSkip.
    missingId: {
      id = R.id.imgNewsShow;
      ShapeableImageView imgNewsShow = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsShow == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvNewTitle;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R.id.tvNewsDesc;
      TextView tvNewsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDesc == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all five
      // children were found.
      return new ItemTipsNewsRoleContentBinding((ConstraintLayout) rootView, imgNewsShow, space,
          tvNewTitle, tvNewsDesc, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
