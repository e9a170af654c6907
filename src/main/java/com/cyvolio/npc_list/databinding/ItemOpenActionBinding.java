/*
 * View binding for the item_open_action layout, which must have a ConstraintLayout root with
 * children imgBg, imgOpenLimit and tvActionName. inflate always inflates without attaching,
 * optionally adds the root to parent afterwards, and then calls bind. bind looks up each child in
 * turn and either builds the binding or throws on the first missing one.
 */
package com.cyvolio.npc_list.databinding;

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

import com.cyvolio.npc_list.R;

public final class ItemOpenActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgOpenLimit;

  @NonNull
  public final TextView tvActionName;

  private ItemOpenActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgOpenLimit, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgOpenLimit = imgOpenLimit;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root rather than parent, which bind
    // needs. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_open_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenActionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The labeled block lets each failed lookup jump to the error path with a single break.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgOpenLimit;
      ImageView imgOpenLimit = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenLimit == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemOpenActionBinding((ConstraintLayout) rootView, imgBg, imgOpenLimit,
          tvActionName);
    }
    // Turns the numeric id into its resource name for the message; this point is reached only
    // after a lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
