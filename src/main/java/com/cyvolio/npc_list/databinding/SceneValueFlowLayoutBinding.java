/*
 * Binds the scene_value_flow_layout layout, a LinearLayout root with one required TextView,
 * tvTagsValue. Both inflate overloads pass the inflated tree to bind, which looks up tvTagsValue
 * and builds the binding, or throws a NullPointerException naming that ID if it is absent.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.npc_list.R;

public final class SceneValueFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagsValue;

  /**
   * Only bind calls this, after tvTagsValue is found, so the field is never null.
   */
  private SceneValueFlowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagsValue) {
    this.rootView = rootView;
    this.tvTagsValue = tvTagsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneValueFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneValueFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; false keeps the layout's own root as the result.
    View root = inflater.inflate(R.layout.scene_value_flow_layout, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneValueFlowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception names the first missing view.
    int id;
    // A single lookup, so any failure names tvTagsValue.
    missingId: {
      id = R.id.tvTagsValue;
      TextView tvTagsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsValue == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new SceneValueFlowLayoutBinding((LinearLayout) rootView, tvTagsValue);
    }
    // Produces a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
