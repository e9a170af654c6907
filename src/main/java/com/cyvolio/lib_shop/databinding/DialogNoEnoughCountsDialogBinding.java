/*
 * Binds the dialog_no_enough_counts_dialog layout to five typed views: two ImageViews, a
 * LinearLayout and two TextViews. An inflate overload creates the hierarchy and calls bind. bind
 * finds each child by ID under the root and returns the binding only when all are found, otherwise
 * it throws with the missing ID.
 */
package com.cyvolio.lib_shop.databinding;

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

import com.cyvolio.lib_shop.R;

public final class DialogNoEnoughCountsDialogBinding implements ViewBinding {
  /**
   * Held privately and returned from getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvPowerNum;

  @NonNull
  public final TextView tvSure;

  private DialogNoEnoughCountsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull LinearLayout llClose,
      @NonNull TextView tvPowerNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.tvPowerNum = tvPowerNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static DialogNoEnoughCountsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoEnoughCountsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; adding to the parent happens just below, and only
    // when asked.
    View root = inflater.inflate(R.layout.dialog_no_enough_counts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoEnoughCountsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so the exception path always reports the view whose
    // lookup returned null.
    missingId: {
      // Lookups search the root's descendants, not the root view itself.
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tvPowerNum;
      // A view with this ID but of a class other than TextView would fail here with
      // ClassCastException instead of the missing-ID message.
      TextView tvPowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerNum == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout.
      return new DialogNoEnoughCountsDialogBinding((ConstraintLayout) rootView, imgBg, imgClose,
          llClose, tvPowerNum, tvSure);
    }
    // For instance, a break at tvSure gives the resource name of tvSure, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
