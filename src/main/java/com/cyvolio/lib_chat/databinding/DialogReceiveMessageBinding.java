/*
 * Wraps the dialog_receive_message layout, exposing its LinearLayout root and one RecyclerView.
 * The inflate overloads inflate the layout and pass the root to bind, which looks up the single
 * child and throws, naming its id, when the child is absent.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class DialogReceiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeedback;

  private DialogReceiveMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFeedback) {
    this.rootView = rootView;
    this.rvFeedback = rvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the optional attach happens
    // separately, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_receive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveMessageBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled block used for multi-view
    // layouts.
    int id = R.id.rvFeedback;
    RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
    if (rvFeedback == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogReceiveMessageBinding((LinearLayout) rootView, rvFeedback);
  }
}
