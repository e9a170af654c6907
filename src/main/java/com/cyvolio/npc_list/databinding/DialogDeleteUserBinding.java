/*
 * Gives typed access to the dialog_delete_user layout, which holds a content container, a head
 * image and six text views. inflate builds the view tree and hands it to bind. bind looks up each
 * required child in a fixed order and either returns a binding holding them all or throws naming
 * the first one not found. getRoot returns the ConstraintLayout root.
 */
package com.cyvolio.npc_list.databinding;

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

import com.cyvolio.npc_list.R;

public final class DialogDeleteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserOtherInfo;

  private DialogDeleteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgUserHead,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvUserId, @NonNull TextView tvUserOtherInfo) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgUserHead = imgUserHead;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvUserOtherInfo = tvUserOtherInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Attaching, if asked for,
    // happens on the next line, and fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the first failure ends the block. The exception
    // therefore names only the first missing view, even if later ones are also absent.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgUserHead;
      ImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // For example, if clContent, imgUserHead, tvCancel and tvDesc are found but tvSure is not,
      // id still holds R.id.tvSure when the break happens, so the message names tvSure.
      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserOtherInfo;
      TextView tvUserOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOtherInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root view to be a
      // ConstraintLayout.
      return new DialogDeleteUserBinding((ConstraintLayout) rootView, clContent, imgUserHead,
          tvCancel, tvDesc, tvSure, tvTitle, tvUserId, tvUserOtherInfo);
    }
    // Converts the id left in id to its resource name for the exception message.
    // NullPointerException is thrown even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
