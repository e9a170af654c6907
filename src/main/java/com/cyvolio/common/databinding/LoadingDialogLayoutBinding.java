/*
 * Binds the loading dialog layout, whose LinearLayout root also serves as the dialogView field and
 * holds a Lottie animation icon and a tip TextView. The inflate overloads load
 * R.layout.loading_dialog_layout and call bind. Bind takes the root as dialogView, then looks up
 * the icon and the tip text by ID, and throws a NullPointerException that names the first one it
 * cannot find.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.R;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView tipTextView;

  private LoadingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull LottieAnimationView icon,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.icon = icon;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; the addView
    // below does the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the required view that was looked up last, so it names the missing one.
    int id;
    missingId: {
      // dialogView needs no lookup because it is the root itself, so it and getRoot() return the
      // same object; the cast throws ClassCastException before any lookup if the root is not a
      // LinearLayout.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new LoadingDialogLayoutBinding((LinearLayout) rootView, dialogView, icon, tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
