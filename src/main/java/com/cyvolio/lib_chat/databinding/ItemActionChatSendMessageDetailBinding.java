/*
 * Holds typed references to the item_action_chat_send_message_detail layout. The field set matches
 * ItemActionChatReceiveMessageDetailBinding: a ConstraintLayout root, two TextViews, a
 * LinearLayout and an ImageView named space. The two classes are separate types tied to different
 * layouts. inflate creates the root and passes it to bind, which checks all four child IDs before
 * building the instance. It reports the first missing one by resource name.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class ItemActionChatSendMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatAction;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final ImageView space;

  private ItemActionChatSendMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatAction, @NonNull TextView chatMessage, @NonNull LinearLayout llAction,
      @NonNull ImageView space) {
    this.rootView = rootView;
    this.chatAction = chatAction;
    this.chatMessage = chatMessage;
    this.llAction = llAction;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionChatSendMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionChatSendMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView when asked. attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_chat_send_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionChatSendMessageDetailBinding bind(@NonNull View rootView) {
    // After any break, id is the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.chatAction;
      TextView chatAction = ViewBindings.findChildViewById(rootView, id);
      if (chatAction == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.llAction;
      // The implicit cast from the generic lookup throws ClassCastException if this ID belongs to
      // a view that is not a LinearLayout.
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new ItemActionChatSendMessageDetailBinding((ConstraintLayout) rootView, chatAction,
          chatMessage, llAction, space);
    }
    // Only the first missing view is named. For example, a missing chatAction ends binding before
    // chatMessage is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
