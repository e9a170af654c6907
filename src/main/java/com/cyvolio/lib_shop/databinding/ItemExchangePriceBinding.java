/*
 * Wraps the item_exchange_price layout, whose root is a ConstraintLayout, with references to the
 * selection image and the price text. The inflate overloads create the view and pass it to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first one that is
 * absent.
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

public final class ItemExchangePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances are built only by bind after both lookups succeed.
   */
  private ItemExchangePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so that bind receives the layout root itself. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_exchange_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangePriceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the lookup that failed, for the error built after the block.
    missingId: {
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemExchangePriceBinding((ConstraintLayout) rootView, imgSelected, tvPrice);
    }
    // getResourceName gives the package:type/name string for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
