/*
 * Binds the dialog_no_power_get layout to twelve typed final fields: six ImageViews, a
 * LinearLayout and five TextViews. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up every child in a fixed order and throws naming the first missing one. An
 * instance therefore exists only when the whole layout matches, and its fields keep pointing at
 * that hierarchy.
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

public final class DialogNoPowerGetBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; getRoot returns it, and every public field is a view found below
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPowerBg;

  @NonNull
  public final ImageView imgSplit1;

  @NonNull
  public final ImageView imgSplit2;

  @NonNull
  public final ImageView imgText;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvTextMin;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeSecond;

  @NonNull
  public final TextView tvTips;

  /**
   * Private constructor: instances come only from bind, after all twelve views have been found.
   */
  private DialogNoPowerGetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull ImageView imgPowerBg, @NonNull ImageView imgSplit1,
      @NonNull ImageView imgSplit2, @NonNull ImageView imgText, @NonNull LinearLayout llClose,
      @NonNull TextView tvTextMin, @NonNull TextView tvTimeHour, @NonNull TextView tvTimeMin,
      @NonNull TextView tvTimeSecond, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgPowerBg = imgPowerBg;
    this.imgSplit1 = imgSplit1;
    this.imgSplit2 = imgSplit2;
    this.imgText = imgText;
    this.llClose = llClose;
    this.tvTextMin = tvTextMin;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeSecond = tvTimeSecond;
    this.tvTips = tvTips;
  }

  /**
   * Covariant override, so callers get the ConstraintLayout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static DialogNoPowerGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoPowerGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Adding happens only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_no_power_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoPowerGetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break skips the return and reaches the exception with id on the failing
    // lookup.
    missingId: {
      // Lookups search only the root's descendants; if the root is not a ViewGroup, this first
      // lookup already returns null and imgBg is reported.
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

      id = R.id.imgPowerBg;
      ImageView imgPowerBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerBg == null) {
        break missingId;
      }

      // imgSplit1 and imgSplit2 have separate IDs, so each must be present on its own.
      id = R.id.imgSplit1;
      ImageView imgSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit1 == null) {
        break missingId;
      }

      id = R.id.imgSplit2;
      ImageView imgSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit2 == null) {
        break missingId;
      }

      id = R.id.imgText;
      ImageView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // By this point, seven lookups have succeeded. If tvTextMin is absent, the block exits here
      // and the lookups for tvTimeHour through tvTips never run.
      id = R.id.tvTextMin;
      TextView tvTextMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMin == null) {
        break missingId;
      }

      // For example, if tvTimeHour and tvTimeSecond are both missing, the break happens here and
      // only tvTimeHour appears in the message.
      id = R.id.tvTimeHour;
      TextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tvTimeMin;
      TextView tvTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMin == null) {
        break missingId;
      }

      id = R.id.tvTimeSecond;
      TextView tvTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      // Last check; passing it means all twelve references are non-null.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here,
      // after all children were found.
      return new DialogNoPowerGetBinding((ConstraintLayout) rootView, imgBg, imgClose, imgPowerBg,
          imgSplit1, imgSplit2, imgText, llClose, tvTextMin, tvTimeHour, tvTimeMin, tvTimeSecond,
          tvTips);
    }
    // getResourceName turns the integer ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
