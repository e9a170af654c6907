/*
 * Binds the root and five child views of the dialog_stop_service layout to final fields: one
 * ImageView and four TextViews. inflate creates the tree and passes it to bind, which looks up
 * each child by id and throws naming the first absent one.
 */
package com.cyvolio.lib_login.databinding;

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

import com.cyvolio.lib_login.R;

public final class DialogStopServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once all five lookups have returned views.
   */
  private DialogStopServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull TextView tvAgree, @NonNull TextView tvDesc, @NonNull TextView tvDisagree,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root stays detached and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static DialogStopServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. The view is added with addView
   * afterwards when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static DialogStopServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from dialog_stop_service. Lookups run in the order imgBg,
   * tvAgree, tvDesc, tvDisagree, tvTitle, and the first that returns null ends the search.
   */
  @NonNull
  public static DialogStopServiceBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStopServiceBinding((ConstraintLayout) rootView, imgBg, tvAgree, tvDesc,
          tvDisagree, tvTitle);
    }
    // Builds the message from the resource name of the id that failed, for example the tvAgree
    // entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
