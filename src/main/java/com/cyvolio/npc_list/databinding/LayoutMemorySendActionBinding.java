/*
 * Holds typed references for layout_memory_send_action: the LinearLayout root, its chatContent
 * text view and its llAction layout. The short inflate overload passes a null parent and false;
 * the full one inflates detached, adds the root itself when attachToParent is set, and passes the
 * root to bind. bind checks the children in a fixed order and stops at the first one missing.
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

public final class LayoutMemorySendActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContent;

  @NonNull
  public final LinearLayout llAction;

  private LayoutMemorySendActionBinding(@NonNull LinearLayout rootView,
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
  public static LayoutMemorySendActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySendActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_send_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySendActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.chatContent;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so if both children are missing the exception names
      // chatContent, the first one checked.
      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      return new LayoutMemorySendActionBinding((LinearLayout) rootView, chatContent, llAction);
    }
    // For example, a root that has chatContent but lacks llAction leaves id at R.id.llAction, so
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
