/*
 * Gathers nine child views of the dialog_http_error layout under a ConstraintLayout root: three
 * ConstraintLayouts, two ImageViews, a LinearLayout and three TextViews. Callers reach them
 * through final fields instead of repeated lookups. inflate creates the view tree from the layout
 * and passes its root to bind. bind is the only path to the private constructor. It looks the IDs
 * up one after another and stops at the first that is absent, throwing a NullPointerException
 * whose message carries that ID's resource name.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

public final class DialogHttpErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public fields are non-null once an instance exists, because bind checks
   * each one before construction.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvSendEmail;

  /**
   * Stores the views exactly as passed and checks nothing itself; the null checks happen in bind,
   * its only caller.
   */
  private DialogHttpErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clJoin, @NonNull ImageView imgClose, @NonNull ImageView imgTitle,
      @NonNull LinearLayout llClose, @NonNull TextView tvDesc, @NonNull TextView tvJoin,
      @NonNull TextView tvSendEmail) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clEmail = clEmail;
    this.clJoin = clJoin;
    this.imgClose = imgClose;
    this.imgTitle = imgTitle;
    this.llClose = llClose;
    this.tvDesc = tvDesc;
    this.tvJoin = tvJoin;
    this.tvSendEmail = tvSendEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHttpErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHttpErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater hands back the layout's root rather than the parent,
    // which bind needs; the parent only provides layout parameters. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_http_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHttpErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // The nine lookups run from clContent to tvSendEmail, with id set before each. If llClose is
    // the first one not found, id still holds R.id.llClose at the break, and the message names it
    // even when later views are missing too.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clJoin;
      ConstraintLayout clJoin = ViewBindings.findChildViewById(rootView, id);
      if (clJoin == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvSendEmail;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      return new DialogHttpErrorBinding((ConstraintLayout) rootView, clContent, clEmail, clJoin,
          imgClose, imgTitle, llClose, tvDesc, tvJoin, tvSendEmail);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
