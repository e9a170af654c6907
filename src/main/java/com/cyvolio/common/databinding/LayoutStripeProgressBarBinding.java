/*
 * Wraps the stripe progress bar layout so callers get its RelativeLayout root and two image views
 * as typed fields instead of repeated lookups. Each inflate overload loads
 * R.layout.layout_stripe_progress_bar and hands the result to bind. Bind looks up the bottom
 * ImageView and the RoundCornerImageView cover by ID, and throws a NullPointerException naming the
 * first absent ID, so the constructor only receives views that were found.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;
import com.cyvolio.common.view.RoundCornerImageView;

public final class LayoutStripeProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pBotIv;

  @NonNull
  public final RoundCornerImageView pCoverIv;

  private LayoutStripeProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pBotIv, @NonNull RoundCornerImageView pCoverIv) {
    this.rootView = rootView;
    this.pBotIv = pBotIv;
    this.pCoverIv = pCoverIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while leaving the attach to the addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stripe_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStripeProgressBarBinding bind(@NonNull View rootView) {
    // id holds the required view that was looked up last, so it names the missing one.
    int id;
    missingId: {
      id = R.id.p_bot_iv;
      ImageView pBotIv = ViewBindings.findChildViewById(rootView, id);
      if (pBotIv == null) {
        break missingId;
      }

      id = R.id.p_cover_iv;
      RoundCornerImageView pCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (pCoverIv == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutStripeProgressBarBinding((RelativeLayout) rootView, pBotIv, pCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
