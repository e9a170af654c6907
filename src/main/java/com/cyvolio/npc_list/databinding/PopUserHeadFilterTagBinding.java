/*
 * Binds the pop_user_head_filter_tag layout, a LinearLayout root with one required RecyclerView,
 * rvSelectTag. Both inflate overloads pass the inflated tree to bind, which looks up rvSelectTag
 * and builds the binding, or throws a NullPointerException naming its ID if it is absent.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.npc_list.R;

public final class PopUserHeadFilterTagBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectTag;

  private PopUserHeadFilterTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectTag) {
    this.rootView = rootView;
    this.rvSelectTag = rvSelectTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserHeadFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserHeadFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.pop_user_head_filter_tag, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserHeadFilterTagBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception names the first missing view.
    int id;
    // With only one lookup, a failure always names rvSelectTag.
    missingId: {
      id = R.id.rvSelectTag;
      RecyclerView rvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectTag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PopUserHeadFilterTagBinding((LinearLayout) rootView, rvSelectTag);
    }
    // getResourceName turns the integer ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
