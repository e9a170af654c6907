/*
 * Holds typed references to the item_action_chat_role_detail layout: a ConstraintLayout root
 * containing a nested ConstraintLayout, five ImageViews and a plain View named space. inflate
 * produces the root and hands it to bind. bind resolves the seven children by ID in declaration
 * order, and only then does the private constructor run. The first ID that cannot be found stops
 * binding with a NullPointerException that names it, so partial instances never exist.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class ItemActionChatRoleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgButterfly;

  @NonNull
  public final ImageView imgRoleHead;

  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final ImageView imgUnSelector;

  @NonNull
  public final View space;

  private ItemActionChatRoleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImg, @NonNull ImageView imgBg, @NonNull ImageView imgButterfly,
      @NonNull ImageView imgRoleHead, @NonNull ImageView imgSelector,
      @NonNull ImageView imgUnSelector, @NonNull View space) {
    this.rootView = rootView;
    this.clImg = clImg;
    this.imgBg = imgBg;
    this.imgButterfly = imgButterfly;
    this.imgRoleHead = imgRoleHead;
    this.imgSelector = imgSelector;
    this.imgUnSelector = imgUnSelector;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionChatRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root keeps no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionChatRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attachment happens through addView when requested,
    // which needs a non-null parent. Passing the parent here only lets the inflater build the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_action_chat_role_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionChatRoleDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can name whichever ID failed.
    int id;
    missingId: {
      id = R.id.clImg;
      // clImg is checked first. If it is missing, none of the six later IDs are looked up.
      ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgButterfly;
      ImageView imgButterfly = ViewBindings.findChildViewById(rootView, id);
      if (imgButterfly == null) {
        break missingId;
      }

      id = R.id.imgRoleHead;
      ImageView imgRoleHead = ViewBindings.findChildViewById(rootView, id);
      if (imgRoleHead == null) {
        break missingId;
      }

      id = R.id.imgSelector;
      ImageView imgSelector = ViewBindings.findChildViewById(rootView, id);
      if (imgSelector == null) {
        break missingId;
      }

      id = R.id.imgUnSelector;
      ImageView imgUnSelector = ViewBindings.findChildViewById(rootView, id);
      if (imgUnSelector == null) {
        break missingId;
      }

      id = R.id.space;
      // space is typed as View, so any widget under this ID is accepted. The ImageView lookups
      // above cast their result and throw ClassCastException on another type.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Seven successful lookups lead here. The cast requires the bound root itself to be a
      // ConstraintLayout.
      return new ItemActionChatRoleDetailBinding((ConstraintLayout) rootView, clImg, imgBg,
          imgButterfly, imgRoleHead, imgSelector, imgUnSelector, space);
    }
    // For example, if imgSelector is missing, the break happens with id equal to R.id.imgSelector.
    // getResourceName then converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
