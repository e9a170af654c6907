/*
 * Inflates or wraps the dialog_chat_text_size_setting layout and keeps final, typed references to
 * its root and its child views. Both inflate overloads end in bind, which looks up each required
 * child by ID and calls the private constructor only when every lookup has succeeded. A binding
 * object therefore never exists with a missing view, and a layout lacking one fails fast with the
 * name of the first missing ID. The object only holds references and shares no other state.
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

public final class DialogChatTextSizeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout baseSheetContentRoot;

  @NonNull
  public final ImageView imgTextLineHighHigh;

  @NonNull
  public final ImageView imgTextLineHighMid;

  @NonNull
  public final ImageView imgTextLineHighShort;

  @NonNull
  public final ImageView imgTextSizeNormal;

  @NonNull
  public final ImageView imgTextSizeSBig;

  @NonNull
  public final ImageView imgTextSizeSmall;

  @NonNull
  public final ImageView imgTextSpeedFast;

  @NonNull
  public final ImageView imgTextSpeedNormal;

  @NonNull
  public final LinearLayout llLineHigh;

  @NonNull
  public final LinearLayout llLineSpeed;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvFinish;

  private DialogChatTextSizeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseSheetContentRoot, @NonNull ImageView imgTextLineHighHigh,
      @NonNull ImageView imgTextLineHighMid, @NonNull ImageView imgTextLineHighShort,
      @NonNull ImageView imgTextSizeNormal, @NonNull ImageView imgTextSizeSBig,
      @NonNull ImageView imgTextSizeSmall, @NonNull ImageView imgTextSpeedFast,
      @NonNull ImageView imgTextSpeedNormal, @NonNull LinearLayout llLineHigh,
      @NonNull LinearLayout llLineSpeed, @NonNull LinearLayout llSize, @NonNull View split,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.baseSheetContentRoot = baseSheetContentRoot;
    this.imgTextLineHighHigh = imgTextLineHighHigh;
    this.imgTextLineHighMid = imgTextLineHighMid;
    this.imgTextLineHighShort = imgTextLineHighShort;
    this.imgTextSizeNormal = imgTextSizeNormal;
    this.imgTextSizeSBig = imgTextSizeSBig;
    this.imgTextSizeSmall = imgTextSizeSmall;
    this.imgTextSpeedFast = imgTextSpeedFast;
    this.imgTextSpeedNormal = imgTextSpeedNormal;
    this.llLineHigh = llLineHigh;
    this.llLineSpeed = llLineSpeed;
    this.llSize = llSize;
    this.split = split;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root as a ConstraintLayout, narrowing the View type that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static DialogChatTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater returns the parent
    // rather than the layout root, and bind would then search the wrong view; a non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_chat_text_size_setting, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTextSizeSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout baseSheetContentRoot = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it holds the ID that failed; for example,
      // if imgTextLineHighHigh is found but imgTextLineHighMid is not, the break leaves id as
      // R.id.imgTextLineHighMid. When several views are missing, the order of these checks decides
      // which one is reported.
      id = R.id.imgTextLineHighHigh;
      ImageView imgTextLineHighHigh = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighHigh == null) {
        break missingId;
      }

      id = R.id.imgTextLineHighMid;
      ImageView imgTextLineHighMid = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighMid == null) {
        break missingId;
      }

      id = R.id.imgTextLineHighShort;
      ImageView imgTextLineHighShort = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighShort == null) {
        break missingId;
      }

      id = R.id.imgTextSizeNormal;
      ImageView imgTextSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeNormal == null) {
        break missingId;
      }

      id = R.id.imgTextSizeSBig;
      ImageView imgTextSizeSBig = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeSBig == null) {
        break missingId;
      }

      id = R.id.imgTextSizeSmall;
      ImageView imgTextSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeSmall == null) {
        break missingId;
      }

      id = R.id.imgTextSpeedFast;
      ImageView imgTextSpeedFast = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSpeedFast == null) {
        break missingId;
      }

      id = R.id.imgTextSpeedNormal;
      ImageView imgTextSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSpeedNormal == null) {
        break missingId;
      }

      id = R.id.llLineHigh;
      LinearLayout llLineHigh = ViewBindings.findChildViewById(rootView, id);
      if (llLineHigh == null) {
        break missingId;
      }

      id = R.id.llLineSpeed;
      LinearLayout llLineSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llLineSpeed == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The same root is passed twice, once as
      // rootView and once as baseSheetContentRoot.
      return new DialogChatTextSizeSettingBinding((ConstraintLayout) rootView,
          baseSheetContentRoot, imgTextLineHighHigh, imgTextLineHighMid, imgTextLineHighShort,
          imgTextSizeNormal, imgTextSizeSBig, imgTextSizeSmall, imgTextSpeedFast,
          imgTextSpeedNormal, llLineHigh, llLineSpeed, llSize, split, tvFinish);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
