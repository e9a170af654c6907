/*
 * Binds the dialog_no_enough_power_dialog layout to an ImageView and three TextViews. The fields
 * and lookup order match DialogNoEnoughGoldDialogBinding, but the layout differs. Either inflate
 * overload inflates and delegates to bind, which returns a binding only when all four children are
 * found.
 */
package com.cyvolio.lib_shop.databinding;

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

import com.cyvolio.lib_shop.R;

public final class DialogNoEnoughPowerDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetPower;

  @NonNull
  public final TextView tvPowerNum;

  private DialogNoEnoughPowerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull TextView tvCancel, @NonNull TextView tvGetPower,
      @NonNull TextView tvPowerNum) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvCancel = tvCancel;
    this.tvGetPower = tvGetPower;
    this.tvPowerNum = tvPowerNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoEnoughPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoEnoughPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the inflated root as the view
    // bound below.
    View root = inflater.inflate(R.layout.dialog_no_enough_power_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoEnoughPowerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A root that is not a ViewGroup makes every lookup return null, so it fails at the first
    // check, imgBg.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The lookup's generic type takes TextView from the assignment; a view with this ID of
      // another class throws ClassCastException.
      id = R.id.tvGetPower;
      TextView tvGetPower = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPower == null) {
        break missingId;
      }

      id = R.id.tvPowerNum;
      TextView tvPowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; it runs only after the four lookups
      // succeed.
      return new DialogNoEnoughPowerDialogBinding((ConstraintLayout) rootView, imgBg, tvCancel,
          tvGetPower, tvPowerNum);
    }
    // Converts the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
