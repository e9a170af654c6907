/*
 * Binds the dialog_start_new_action_chat layout, giving callers final references to two image
 * views, imgClose and imgSure, and to the llClose and llContent containers. Inflating and binding
 * share one path: both inflate overloads hand the new root to bind, which resolves every child
 * before the private constructor runs.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.npc_list.R;

public final class DialogStartNewActionChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  private DialogStartNewActionChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.llClose = llClose;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no container layout parameters until it is added somewhere.
   */
  @NonNull
  public static DialogStartNewActionChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartNewActionChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent shape the root's layout
    // parameters without adding it. addView then attaches only on request, and it needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_start_new_action_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartNewActionChatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id, so the exception names the
    // first missing child in the order imgClose, imgSure, llClose, llContent.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSure;
      ImageView imgSure = ViewBindings.findChildViewById(rootView, id);
      if (imgSure == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new DialogStartNewActionChatBinding((ConstraintLayout) rootView, imgClose, imgSure,
          llClose, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
