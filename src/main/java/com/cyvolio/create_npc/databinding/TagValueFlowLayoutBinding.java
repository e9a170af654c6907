/*
 * Wraps tag_value_flow_layout: a LinearLayout root holding one required TextView, tvTagsValue.
 * Both inflate overloads inflate detached, optionally add the root to the parent, and then go
 * through bind, which looks the TextView up and throws if it is missing.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.create_npc.R;

public final class TagValueFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagsValue;

  private TagValueFlowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTagsValue) {
    this.rootView = rootView;
    this.tvTagsValue = tvTagsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagValueFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagValueFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root and not the parent, so bind
    // receives the right view. A request to attach is honoured by addView below.
    View root = inflater.inflate(R.layout.tag_value_flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagValueFlowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTagsValue;
      TextView tvTagsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new TagValueFlowLayoutBinding((LinearLayout) rootView, tvTagsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
