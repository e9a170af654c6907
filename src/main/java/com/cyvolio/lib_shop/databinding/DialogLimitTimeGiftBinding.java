/*
 * Binds the dialog_limit_time_gift layout, including a RecyclerView, to five typed final fields.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves the
 * children one at a time in a fixed order and constructs the binding only if none is absent;
 * otherwise it throws with the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

public final class DialogLimitTimeGiftBinding implements ViewBinding {
  /**
   * Returned by getRoot; the five public fields are all views found beneath it.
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
  public final RecyclerView rvMoneyContents;

  @NonNull
  public final TextView tvTitle;

  private DialogLimitTimeGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull LinearLayout llClose,
      @NonNull RecyclerView rvMoneyContents, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.rvMoneyContents = rvMoneyContents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static DialogLimitTimeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitTimeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the inflated root, not the parent, as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.dialog_limit_time_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitTimeGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // If the root is not a ViewGroup, every lookup returns null, so such a root always fails
      // here, at imgBg. If two children are missing, the one checked first, such as llClose before
      // tvTitle, is the one reported.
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

      id = R.id.rvMoneyContents;
      RecyclerView rvMoneyContents = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyContents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return non-null, which is what lets the
      // fields be declared NonNull.
      return new DialogLimitTimeGiftBinding((ConstraintLayout) rootView, imgBg, imgClose, llClose,
          rvMoneyContents, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
