/*
 * Binds the views of my_menu_right_layout, a LinearLayout root holding five required children.
 * Either inflate overload builds the view tree and passes it to bind, which finds each child by ID
 * and gives them to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.npc_list.R;

public final class MyMenuRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgJoinTips;

  /**
   * A LinearLayout here, unlike the ConstraintLayout field of the same name in
   * MyMenuLayoutBinding.
   */
  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvOpenAction;

  @NonNull
  public final TextView tvJoinTelegram;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all five lookups succeed, so no field is ever null.
   */
  private MyMenuRightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgJoinTips,
      @NonNull LinearLayout llHead, @NonNull RecyclerView rvOpenAction,
      @NonNull TextView tvJoinTelegram, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgJoinTips = imgJoinTips;
    this.llHead = llHead;
    this.rvOpenAction = rvOpenAction;
    this.tvJoinTelegram = tvJoinTelegram;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMenuRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMenuRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent builds layout params for it; false keeps the layout's own root as the
    // return value so it can be added below.
    View root = inflater.inflate(R.layout.my_menu_right_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMenuRightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception names the first missing view.
    int id;
    // Checks run in the order imgJoinTips, llHead, rvOpenAction, tvJoinTelegram, tvTitle; if both
    // llHead and tvTitle are absent, the message names llHead.
    missingId: {
      id = R.id.imgJoinTips;
      ImageView imgJoinTips = ViewBindings.findChildViewById(rootView, id);
      if (imgJoinTips == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rvOpenAction;
      RecyclerView rvOpenAction = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenAction == null) {
        break missingId;
      }

      id = R.id.tvJoinTelegram;
      TextView tvJoinTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTelegram == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new MyMenuRightLayoutBinding((LinearLayout) rootView, imgJoinTips, llHead,
          rvOpenAction, tvJoinTelegram, tvTitle);
    }
    // id still holds the ID of the failed lookup, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
