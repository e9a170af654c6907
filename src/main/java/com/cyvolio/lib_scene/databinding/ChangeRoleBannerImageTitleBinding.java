/*
 * Wraps an inflated change_role_banner_image_title layout and keeps its root ConstraintLayout and
 * six child views as final fields, so callers reach them without further lookups. Both inflate
 * overloads end in bind, which finds each child by id in a fixed order and builds the wrapper only
 * when all six exist. The root view is also stored as clContent, so getRoot and clContent return
 * the same ConstraintLayout.
 */
package com.cyvolio.lib_scene.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_scene.R;

public final class ChangeRoleBannerImageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView imgBefore;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView roleProfessional;

  @NonNull
  public final TextView roleSpecial;

  /**
   * Private, so instances come only from bind, which has already checked that each child argument
   * is non-null.
   */
  private ChangeRoleBannerImageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeableImageView image,
      @NonNull ImageView imgBefore, @NonNull ImageView imgBg, @NonNull TextView roleName,
      @NonNull TextView roleProfessional, @NonNull TextView roleSpecial) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.image = image;
    this.imgBefore = imgBefore;
    this.imgBg = imgBg;
    this.roleName = roleName;
    this.roleProfessional = roleProfessional;
    this.roleSpecial = roleSpecial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRoleBannerImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeRoleBannerImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from that parent, while
    // attaching happens separately below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.change_role_banner_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeRoleBannerImageTitleBinding bind(@NonNull View rootView) {
    // The root itself serves as clContent, so this cast throws ClassCastException when the
    // layout's root is not a ConstraintLayout.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id before searching, so after a break id names the child that was
    // missing. A null child stops the checks that follow: a missing roleName, for example, means
    // roleProfessional and roleSpecial are never looked up.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgBefore;
      ImageView imgBefore = ViewBindings.findChildViewById(rootView, id);
      if (imgBefore == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.roleProfessional;
      TextView roleProfessional = ViewBindings.findChildViewById(rootView, id);
      if (roleProfessional == null) {
        break missingId;
      }

      id = R.id.roleSpecial;
      TextView roleSpecial = ViewBindings.findChildViewById(rootView, id);
      if (roleSpecial == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so every field of the new binding is
      // non-null.
      return new ChangeRoleBannerImageTitleBinding((ConstraintLayout) rootView, clContent, image,
          imgBefore, imgBg, roleName, roleProfessional, roleSpecial);
    }
    // Runs only after a break, and turns the failing id into its resource name for the message.
    // The failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
