/*
 * Holds typed references to the item_action_chat_receive_message_detail layout: a ConstraintLayout
 * root, two TextViews, a LinearLayout and an ImageView named space. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks each child up by ID and builds the instance
 * only when all four are present. A missing view is reported through a NullPointerException naming
 * its resource, so a constructed instance never carries a null field.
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

public final class ItemActionChatReceiveMessageDetailBinding implements ViewBinding {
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

  private ItemActionChatReceiveMessageDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemActionChatReceiveMessageDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionChatReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the optional attachment is done by addView below. A
    // non-null parent still gives the root its layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_action_chat_receive_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionChatReceiveMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for repeated throw code: every failed lookup breaks out with id
    // still holding the ID that failed.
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
      // findChildViewById is generic, so assigning to LinearLayout casts the found view. A view of
      // another type under this ID throws ClassCastException rather than breaking.
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new ItemActionChatReceiveMessageDetailBinding((ConstraintLayout) rootView, chatAction,
          chatMessage, llAction, space);
    }
    // Lookups run in field order, so only the first missing ID is reported. For example, if
    // chatMessage is absent, llAction and space are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
