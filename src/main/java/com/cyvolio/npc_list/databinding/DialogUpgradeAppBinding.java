/*
 * Binds the dialog_upgrade_app layout to one ImageView, one LinearLayout and four TextViews held
 * in final fields. Every route to an instance, inflate or bind on an existing root, passes through
 * bind. It resolves each child by id before the private constructor runs, so no field is left
 * null, and a layout lacking any of the six ids fails when the binding is made.
 */
package com.cyvolio.npc_list.databinding;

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

import com.cyvolio.npc_list.R;

public final class DialogUpgradeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llAppUpdateProgress;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvProgress;

  private DialogUpgradeAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull LinearLayout llAppUpdateProgress, @NonNull TextView tvAgree, @NonNull TextView tvDesc,
      @NonNull TextView tvDisagree, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.llAppUpdateProgress = llAppUpdateProgress;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: there is no parent, so nothing supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment happens in the next step,
    // which calls addView and so needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each writes id first, so a break leaves id pointing at the
    // first child not found, e.g. tvDisagree if only that view is absent.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.llAppUpdateProgress;
      LinearLayout llAppUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (llAppUpdateProgress == null) {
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

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogUpgradeAppBinding((ConstraintLayout) rootView, imgBg, llAppUpdateProgress,
          tvAgree, tvDesc, tvDisagree, tvProgress);
    }
    // The resource name, not the raw int, goes into the NullPointerException message so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
