/*
 * Gives typed access to the views of the item_card_chat_skip_scene layout, either by inflating it
 * or by wrapping a root the caller already has. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and stores them with the root in one immutable
 * holder. If a lookup fails, bind throws an exception naming that id, so a holder is never built
 * with a null view.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class ItemCardChatSkipSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNewTips;

  @NonNull
  public final ConstraintLayout llJumpSceneContent;

  @NonNull
  public final RecyclerView rvJumpScene;

  @NonNull
  public final TextView tvTips;

  private ItemCardChatSkipSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNewTips, @NonNull ConstraintLayout llJumpSceneContent,
      @NonNull RecyclerView rvJumpScene, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgNewTips = imgNewTips;
    this.llJumpSceneContent = llJumpSceneContent;
    this.rvJumpScene = rvJumpScene;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardChatSkipSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardChatSkipSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches by hand below; attachToParent true therefore needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_card_chat_skip_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported only after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCardChatSkipSceneBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is kept for the error message below.
    int id;
    missingId: {
      id = R.id.imgNewTips;
      ImageView imgNewTips = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTips == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself is used, so the layout root must be a
      // ConstraintLayout or the cast fails with a ClassCastException.
      ConstraintLayout llJumpSceneContent = (ConstraintLayout) rootView;

      id = R.id.rvJumpScene;
      RecyclerView rvJumpScene = ViewBindings.findChildViewById(rootView, id);
      if (rvJumpScene == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemCardChatSkipSceneBinding((ConstraintLayout) rootView, imgNewTips,
          llJumpSceneContent, rvJumpScene, tvTips);
    }
    // Reached only through a break, when id holds the first id that was not found; for example,
    // with rvJumpScene absent the message ends with the resource name of R.id.rvJumpScene.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
