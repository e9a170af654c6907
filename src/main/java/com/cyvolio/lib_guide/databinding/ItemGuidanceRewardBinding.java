/*
 * Wraps an inflated reward item whose root is a ConstraintLayout and exposes four of its children
 * as final fields. Both inflate overloads end in bind. bind resolves every child by ID before
 * calling the private constructor, so an instance never holds a missing view.
 */
package com.cyvolio.lib_guide.databinding;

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

import com.cyvolio.lib_guide.R;

public final class ItemGuidanceRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoon;

  @NonNull
  public final ImageView imgMoney;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvMoneyNum;

  private ItemGuidanceRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoon, @NonNull ImageView imgMoney, @NonNull View space,
      @NonNull TextView tvMoneyNum) {
    this.rootView = rootView;
    this.clNoon = clNoon;
    this.imgMoney = imgMoney;
    this.space = space;
    this.tvMoneyNum = tvMoneyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidanceRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidanceRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach. inflate would otherwise
    // return the parent instead of the item root, and bind needs the item root; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_guidance_reward, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches addView on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidanceRewardBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.clNoon;
      ConstraintLayout clNoon = ViewBindings.findChildViewById(rootView, id);
      if (clNoon == null) {
        break missingId;
      }

      id = R.id.imgMoney;
      ImageView imgMoney = ViewBindings.findChildViewById(rootView, id);
      if (imgMoney == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvMoneyNum;
      TextView tvMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemGuidanceRewardBinding((ConstraintLayout) rootView, clNoon, imgMoney, space,
          tvMoneyNum);
    }
    // Reached only through a break, so id still holds the ID that failed. For example, a root
    // lacking imgMoney stops there and reports that name without checking space or tvMoneyNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
