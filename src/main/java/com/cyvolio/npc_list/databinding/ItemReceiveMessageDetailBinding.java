/*
 * View binding for item_receive_message_detail, whose root must be a LinearLayout containing the
 * views chatAction, chatMessage, llAction and space. inflate inflates detached, adds the root to
 * parent only if asked, and delegates to bind. bind searches for the four children in that order
 * and constructs the binding only when all are found.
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

public final class ItemReceiveMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatAction;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final View space;

  private ItemReceiveMessageDetailBinding(@NonNull LinearLayout rootView,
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
  public static ItemReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the item root, not parent. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_receive_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveMessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Each failed lookup breaks out here with id naming the missing view; for example, id holds
    // R.id.chatMessage when chatAction exists but chatMessage does not.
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
      // The generic lookup casts to LinearLayout at this assignment, so a view of another type
      // with this id throws ClassCastException here.
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ItemReceiveMessageDetailBinding((LinearLayout) rootView, chatAction, chatMessage,
          llAction, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as the one for R.id.space when only space is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
