/*
 * Gives typed access to the action and message text views, the action row and the space image of
 * the item_send_message_detail layout, rooted in a ConstraintLayout. inflate creates the tree
 * unattached, adds it to the parent when asked and passes it to bind. bind finds the four children
 * by id in order and throws on the first missing one, so a returned binding never holds a null
 * view.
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

public final class ItemSendMessageDetailBinding implements ViewBinding {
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

  private ItemSendMessageDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSendMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_send_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendMessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // chatAction is checked first, so if it is absent, any later missing ids are left out of the
      // message.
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
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      // space is typed ImageView here, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment.
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Casting rootView requires a ConstraintLayout root.
      return new ItemSendMessageDetailBinding((ConstraintLayout) rootView, chatAction, chatMessage,
          llAction, space);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
