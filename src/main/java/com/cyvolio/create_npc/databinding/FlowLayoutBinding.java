/*
 * Wraps flow_layout, a ConstraintLayout root holding a TextView tvInterests, in an object with
 * typed fields. Both inflate overloads end in bind, which finds tvInterests under the root and
 * builds the instance, or throws when that view is absent.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.create_npc.R;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInterests;

  private FlowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInterests) {
    this.rootView = rootView;
    this.tvInterests = tvInterests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent instead of the new view; the parent still supplies layout params, and the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvInterests;
      TextView tvInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvInterests == null) {
        break missingId;
      }

      return new FlowLayoutBinding((ConstraintLayout) rootView, tvInterests);
    }
    // Reached only when the lookup failed; getResourceName gives the id in package:type/entry
    // form, so the message names tvInterests in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
