/*
 * Wraps the layout_memory_receive_action tree, a LinearLayout root holding a chatContent text view
 * and an llAction layout, in a ViewBinding. Both inflate overloads end in bind, which looks up
 * each required child by id and either builds the holder or throws with the resource name of the
 * first child missing. The constructor is private, so instances come only from bind.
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

public final class LayoutMemoryReceiveActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContent;

  @NonNull
  public final LinearLayout llAction;

  private LayoutMemoryReceiveActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatContent, @NonNull LinearLayout llAction) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryReceiveActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryReceiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to the addView call below; with attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_memory_receive_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryReceiveActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.chatContent;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new LayoutMemoryReceiveActionBinding((LinearLayout) rootView, chatContent, llAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
