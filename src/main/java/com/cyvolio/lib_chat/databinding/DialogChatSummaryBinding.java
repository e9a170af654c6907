/*
 * Binds the summary dialog layout to typed fields. inflate builds the tree from
 * dialog_chat_summary and hands it to bind. bind resolves six child views by id (a content
 * container, two images, a close row and two text views) and throws on the first one absent. The
 * root here is a ConstraintLayout, so both getRoot and the cast in bind use that type.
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

public final class DialogChatSummaryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View so getRoot callers get that type without a cast;
   * bind produces it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContent is a distinct view from the root, yet both are ConstraintLayouts, so swapping them
   * in the constructor call would still compile.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogChatSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgBg, @NonNull ImageView imgClose,
      @NonNull LinearLayout llClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind casts. Attaching
    // follows only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null. For example, if imgClose and tvTitle
      // are both missing, only imgClose is reported.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // at this cast.
      return new DialogChatSummaryBinding((ConstraintLayout) rootView, clContent, imgBg, imgClose,
          llClose, tvContent, tvTitle);
    }
    // The leftover id is turned into its resource name, so the exception message names the missing
    // view's id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
