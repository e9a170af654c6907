/*
 * Gives typed access to the action and message text views, the action row and a spacer view of the
 * item_share_receive_message_detail layout, whose root is a LinearLayout. inflate creates the view
 * tree unattached, adds it to the parent only on request, and hands it to bind. bind resolves the
 * four children in a fixed order and throws, naming the first id it cannot find, instead of
 * returning a binding with a null field.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class ItemShareReceiveMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatAction;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Typed as plain View, so any widget with the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  private ItemShareReceiveMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatAction, @NonNull TextView chatMessage, @NonNull LinearLayout llAction,
      @NonNull View space) {
    this.rootView = rootView;
    this.chatAction = chatAction;
    this.chatMessage = chatMessage;
    this.llAction = llAction;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_receive_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareReceiveMessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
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
      // A view with this id that is not a LinearLayout fails at this assignment with
      // ClassCastException.
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemShareReceiveMessageDetailBinding((LinearLayout) rootView, chatAction,
          chatMessage, llAction, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
