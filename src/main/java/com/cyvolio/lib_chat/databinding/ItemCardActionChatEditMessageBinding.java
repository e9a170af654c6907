/*
 * Holds typed references to the views of the item_card_action_chat_edit_message layout, each
 * checked to exist when the binding is made. inflate builds the tree from that layout and passes
 * its root to bind. bind looks each required child up by id in a fixed order, then either
 * constructs the binding or throws, naming the first id it could not find. The root
 * ConstraintLayout is stored twice: as rootView for getRoot, and as clEditMessageContent. All
 * fields are final and set only by the private constructor, so a binding never changes which views
 * it points to.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.view.WaveView;
import com.cyvolio.lib_chat.R;

public final class ItemCardActionChatEditMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditMessageContent;

  @NonNull
  public final ConstraintLayout clRevelationUnable;

  @NonNull
  public final EditText etActionInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgChatActionDetail;

  @NonNull
  public final ImageView imgChatMessageDetail;

  @NonNull
  public final ImageView imgCloseEdit;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRevelation;

  @NonNull
  public final ImageView imgRevelationCover;

  @NonNull
  public final ImageView imgRevelationCoverTop;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgSendMessage;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final LinearLayout llEditAction;

  @NonNull
  public final LinearLayout llEditMessage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final View smegma;

  @NonNull
  public final TextView tvLongClickTips;

  @NonNull
  public final TextView tvRevelation;

  @NonNull
  public final WaveView wave;

  @NonNull
  public final WaveView waveLeft;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCardActionChatEditMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditMessageContent,
      @NonNull ConstraintLayout clRevelationUnable, @NonNull EditText etActionInput,
      @NonNull EditText etInput, @NonNull ImageView imgChatActionDetail,
      @NonNull ImageView imgChatMessageDetail, @NonNull ImageView imgCloseEdit,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRevelation,
      @NonNull ImageView imgRevelationCover, @NonNull ImageView imgRevelationCoverTop,
      @NonNull ImageView imgRight, @NonNull ImageView imgSendMessage, @NonNull LinearLayout llBg,
      @NonNull ConstraintLayout llEdit, @NonNull LinearLayout llEditAction,
      @NonNull LinearLayout llEditMessage, @NonNull LinearLayout llRight, @NonNull View smegma,
      @NonNull TextView tvLongClickTips, @NonNull TextView tvRevelation, @NonNull WaveView wave,
      @NonNull WaveView waveLeft) {
    this.rootView = rootView;
    this.clEditMessageContent = clEditMessageContent;
    this.clRevelationUnable = clRevelationUnable;
    this.etActionInput = etActionInput;
    this.etInput = etInput;
    this.imgChatActionDetail = imgChatActionDetail;
    this.imgChatMessageDetail = imgChatMessageDetail;
    this.imgCloseEdit = imgCloseEdit;
    this.imgLeft = imgLeft;
    this.imgRevelation = imgRevelation;
    this.imgRevelationCover = imgRevelationCover;
    this.imgRevelationCoverTop = imgRevelationCoverTop;
    this.imgRight = imgRight;
    this.imgSendMessage = imgSendMessage;
    this.llBg = llBg;
    this.llEdit = llEdit;
    this.llEditAction = llEditAction;
    this.llEditMessage = llEditMessage;
    this.llRight = llRight;
    this.smegma = smegma;
    this.tvLongClickTips = tvLongClickTips;
    this.tvRevelation = tvRevelation;
    this.wave = wave;
    this.waveLeft = waveLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated tree. Add it to a container or a screen for the
    // layout to be shown.
    return rootView;
  }

  @NonNull
  public static ItemCardActionChatEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardActionChatEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters and the
    // returned view is the layout's own root rather than parent. The add is done separately below.
    View root = inflater.inflate(R.layout.item_card_action_chat_edit_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCardActionChatEditMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself fills this field, so no lookup is done. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      ConstraintLayout clEditMessageContent = (ConstraintLayout) rootView;

      // Each id is written to id before its lookup, so after a break id still names the view that
      // was not found.
      id = R.id.clRevelationUnable;
      // findChildViewById searches the descendants of rootView, so a child nested at any depth is
      // found, but the root itself is never matched.
      ConstraintLayout clRevelationUnable = ViewBindings.findChildViewById(rootView, id);
      if (clRevelationUnable == null) {
        break missingId;
      }

      id = R.id.etActionInput;
      EditText etActionInput = ViewBindings.findChildViewById(rootView, id);
      if (etActionInput == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imgChatActionDetail;
      ImageView imgChatActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgChatActionDetail == null) {
        break missingId;
      }

      id = R.id.imgChatMessageDetail;
      ImageView imgChatMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageDetail == null) {
        break missingId;
      }

      id = R.id.imgCloseEdit;
      ImageView imgCloseEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseEdit == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRevelation;
      ImageView imgRevelation = ViewBindings.findChildViewById(rootView, id);
      if (imgRevelation == null) {
        break missingId;
      }

      id = R.id.imgRevelationCover;
      ImageView imgRevelationCover = ViewBindings.findChildViewById(rootView, id);
      if (imgRevelationCover == null) {
        break missingId;
      }

      id = R.id.imgRevelationCoverTop;
      ImageView imgRevelationCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (imgRevelationCoverTop == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.imgSendMessage;
      ImageView imgSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgSendMessage == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llEdit;
      ConstraintLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llEditAction;
      LinearLayout llEditAction = ViewBindings.findChildViewById(rootView, id);
      if (llEditAction == null) {
        break missingId;
      }

      id = R.id.llEditMessage;
      LinearLayout llEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (llEditMessage == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.smegma;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View smegma = ViewBindings.findChildViewById(rootView, id);
      if (smegma == null) {
        break missingId;
      }

      id = R.id.tvLongClickTips;
      TextView tvLongClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClickTips == null) {
        break missingId;
      }

      id = R.id.tvRevelation;
      TextView tvRevelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevelation == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.waveLeft;
      WaveView waveLeft = ViewBindings.findChildViewById(rootView, id);
      if (waveLeft == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The root is passed both as rootView and as
      // clEditMessageContent.
      return new ItemCardActionChatEditMessageBinding((ConstraintLayout) rootView,
          clEditMessageContent, clRevelationUnable, etActionInput, etInput, imgChatActionDetail,
          imgChatMessageDetail, imgCloseEdit, imgLeft, imgRevelation, imgRevelationCover,
          imgRevelationCoverTop, imgRight, imgSendMessage, llBg, llEdit, llEditAction, llEditMessage,
          llRight, smegma, tvLongClickTips, tvRevelation, wave, waveLeft);
    }
    // id holds the first missing view in lookup order. For example, if both etInput and wave are
    // absent, the message names etInput, because its break comes first. getResourceName turns the
    // number into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
