/*
 * Binds the item_card_chat_tools_function layout to typed fields that hold its close button area,
 * tool list, icons and tip text. inflate creates the tree detached from the parent, optionally
 * attaches it, and then delegates to bind. bind resolves the six child views in a fixed order and
 * throws as soon as one is missing. The root view itself becomes clToolsContent. All fields are
 * final, so a binding always refers to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_chat.R;

public final class ItemCardChatToolsFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clToolsContent;

  @NonNull
  public final ShapeableImageView imgCloseTools;

  @NonNull
  public final ImageView imgNewTips;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvToolsTips;

  private ItemCardChatToolsFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClose, @NonNull ConstraintLayout clToolsContent,
      @NonNull ShapeableImageView imgCloseTools, @NonNull ImageView imgNewTips,
      @NonNull ImageView imgTips, @NonNull RecyclerView rvTools, @NonNull TextView tvToolsTips) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.clToolsContent = clToolsContent;
    this.imgCloseTools = imgCloseTools;
    this.imgNewTips = imgNewTips;
    this.imgTips = imgTips;
    this.rvTools = rvTools;
    this.tvToolsTips = tvToolsTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardChatToolsFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardChatToolsFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the parent only shapes the layout parameters; the manual
    // addView below then attaches it, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_card_chat_tools_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardChatToolsFunctionBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is kept for the error message below.
    int id;
    // Lookups run in declaration order and the first failure exits the block; if both clClose and
    // imgTips were absent, only clClose would be named in the error.
    missingId: {
      id = R.id.clClose;
      ConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      // The root doubles as clToolsContent, so this is a cast rather than a lookup and needs the
      // layout root to be a ConstraintLayout.
      ConstraintLayout clToolsContent = (ConstraintLayout) rootView;

      id = R.id.imgCloseTools;
      ShapeableImageView imgCloseTools = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTools == null) {
        break missingId;
      }

      id = R.id.imgNewTips;
      ImageView imgNewTips = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTips == null) {
        break missingId;
      }

      id = R.id.imgTips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.tvToolsTips;
      TextView tvToolsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTips == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot() and clToolsContent return the
      // same object.
      return new ItemCardChatToolsFunctionBinding((ConstraintLayout) rootView, clClose,
          clToolsContent, imgCloseTools, imgNewTips, imgTips, rvTools, tvToolsTips);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
