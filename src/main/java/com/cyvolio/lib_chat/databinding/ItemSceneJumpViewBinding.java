/*
 * Holds typed references to the two images, the tool level and tool name text views and the Lottie
 * view of the item_scene_jump_view layout, rooted in a ConstraintLayout. The inflate overloads
 * build the tree without attaching it, attach it to the parent only when asked, then delegate to
 * bind. bind resolves the five children in a fixed order and throws, naming the first id it cannot
 * find, rather than return a binding with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_chat.R;

public final class ItemSceneJumpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final TextView tvToolsLevel;

  @NonNull
  public final TextView tvToolsName;

  @NonNull
  public final LottieAnimationView waitScan;

  private ItemSceneJumpViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgNews, @NonNull TextView tvToolsLevel, @NonNull TextView tvToolsName,
      @NonNull LottieAnimationView waitScan) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgNews = imgNews;
    this.tvToolsLevel = tvToolsLevel;
    this.tvToolsName = tvToolsName;
    this.waitScan = waitScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneJumpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneJumpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_jump_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneJumpViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgBg;
      // The lookup is generic, so the ImageView assignment casts its result; a view of another
      // type under this id throws ClassCastException.
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = ViewBindings.findChildViewById(rootView, id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.tvToolsLevel;
      TextView tvToolsLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsLevel == null) {
        break missingId;
      }

      id = R.id.tvToolsName;
      TextView tvToolsName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsName == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the four ids above are all found.
      id = R.id.waitScan;
      LottieAnimationView waitScan = ViewBindings.findChildViewById(rootView, id);
      if (waitScan == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, as the inflated root is.
      return new ItemSceneJumpViewBinding((ConstraintLayout) rootView, imgBg, imgNews, tvToolsLevel,
          tvToolsName, waitScan);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
