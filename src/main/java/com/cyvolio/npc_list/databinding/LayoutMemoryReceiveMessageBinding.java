/*
 * Wraps the layout_memory_receive_message tree, a LinearLayout root with one chatContent text
 * view, in a ViewBinding. inflate always inflates detached, adds the root to the parent itself
 * when asked, and then calls bind, which checks the single child and throws a NullPointerException
 * naming its resource id when it is absent.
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

public final class LayoutMemoryReceiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContent;

  private LayoutMemoryReceiveMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatContent) {
    this.rootView = rootView;
    this.chatContent = chatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryReceiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.layout_memory_receive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryReceiveMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.chatContent;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      return new LayoutMemoryReceiveMessageBinding((LinearLayout) rootView, chatContent);
    }
    // Reached only after the lookup breaks out, so id still holds R.id.chatContent;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
