/*
 * Binds layout_memory_send_message, a LinearLayout root containing a single chatContent text view,
 * through the ViewBinding interface. Callers either inflate it, which inflates without attaching,
 * optionally adds the root to the parent and then binds, or call bind on an existing root; getRoot
 * returns the same LinearLayout that bind received.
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

public final class LayoutMemorySendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContent;

  private LayoutMemorySendMessageBinding(@NonNull LinearLayout rootView,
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
  public static LayoutMemorySendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySendMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.chatContent;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      // Only chatContent is required, so the holder is built as soon as that lookup succeeds.
      return new LayoutMemorySendMessageBinding((LinearLayout) rootView, chatContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
