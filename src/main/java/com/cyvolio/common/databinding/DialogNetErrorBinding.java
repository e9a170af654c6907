/*
 * Gathers nine child views of the dialog_net_error layout under a ConstraintLayout root and
 * exposes them as final fields. The views are two ConstraintLayouts, a LottieAnimationView, three
 * ImageViews, a LinearLayout and two TextViews. inflate creates the tree and hands its root to
 * bind. bind can also wrap a tree inflated elsewhere. Each ID is looked up in turn, and the first
 * one that cannot be found ends the lookups and raises a NullPointerException naming that ID. No
 * holder with a missing view is ever built.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.R;

public final class DialogNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as LottieAnimationView rather than ImageView, so callers can drive its animation through
   * this field without a cast.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRetry;

  /**
   * Reached only from bind, after all nine views have been found; it stores them as given.
   */
  private DialogNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull LottieAnimationView icon, @NonNull ImageView imgBg, @NonNull ImageView imgClose,
      @NonNull ImageView imgTitle, @NonNull LinearLayout llClose, @NonNull TextView tvDesc,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.icon = icon;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgTitle = imgTitle;
    this.llClose = llClose;
    this.tvDesc = tvDesc;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's root instead of the
    // parent, so bind receives the right view; the parent only lends layout parameters.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups go in field order, from clBottom to tvRetry, and id is reassigned before each. So if
    // icon and tvRetry are both missing, the break happens at icon while id is R.id.icon, and only
    // icon appears in the message.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new DialogNetErrorBinding((ConstraintLayout) rootView, clBottom, clContent, icon,
          imgBg, imgClose, imgTitle, llClose, tvDesc, tvRetry);
    }
    // Converts the numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
