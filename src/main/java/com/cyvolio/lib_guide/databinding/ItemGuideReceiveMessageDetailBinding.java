/*
 * Wraps an inflated received-message detail item whose root is a LinearLayout and exposes two text
 * views, an action container and a spacer. Both inflate overloads funnel into bind, which looks
 * each child up by ID in a fixed order. bind builds the instance only when all four children are
 * present, so every field is non-null.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_guide.R;

public final class ItemGuideReceiveMessageDetailBinding implements ViewBinding {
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

  private ItemGuideReceiveMessageDetailBinding(@NonNull LinearLayout rootView,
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
  public static ItemGuideReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the item is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideReceiveMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflated item root comes back for bind and not the
    // parent; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_guide_receive_message_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideReceiveMessageDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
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
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a different root type fails with ClassCastException.
      return new ItemGuideReceiveMessageDetailBinding((LinearLayout) rootView, chatAction,
          chatMessage, llAction, space);
    }
    // Only a break leads here, leaving id on the first child not found; a root missing llAction is
    // reported as llAction even if space is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
