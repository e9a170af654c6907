/*
 * Wraps the LinearLayout root of item_select_user_head_tag for view binding and holds no child
 * views. Both inflate overloads inflate the layout and end in bind, which only checks for null and
 * casts the root.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvolio.npc_list.R;

public final class ItemSelectUserHeadTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSelectUserHeadTagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUserHeadTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so layout params on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUserHeadTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches there, so attachToParent
    // alone decides whether the view is added. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_select_user_head_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUserHeadTagBinding bind(@NonNull View rootView) {
    // Fails fast, naming the parameter, when no view is given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ItemSelectUserHeadTagBinding((LinearLayout) rootView);
  }
}
