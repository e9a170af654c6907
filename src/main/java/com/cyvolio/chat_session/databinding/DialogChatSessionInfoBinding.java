/*
 * Binds the views of the dialog_chat_session_info layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated view to bind. Both paths end in bind, which looks up all
 * twenty-one required children by id in a fixed order and builds the binding only when every one
 * is present. If any is absent, bind throws a NullPointerException that names the first missing
 * id, so the layout file and this class must stay in step.
 */
package com.cyvolio.chat_session.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.chat_session.R;

/**
 * Implements ViewBinding, whose getRoot contract lets generic code treat this binding like any
 * other view binding.
 */
public final class DialogChatSessionInfoBinding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and exposed only through getRoot, and the cast in
   * bind assumes it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSessionRecord;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgChatCount;

  @NonNull
  public final ImageView imgChatCountEmpty;

  @NonNull
  public final ImageView imgChatTime;

  @NonNull
  public final ImageView imgChatTimeEmpty;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCreateTime;

  @NonNull
  public final ImageView imgCreateTimeEmpty;

  @NonNull
  public final ImageView imgRecordInfoBg;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSessionSummary;

  @NonNull
  public final TextView tvSessionSummaryDesc;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private DialogChatSessionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSessionRecord,
      @NonNull ImageView imgBg, @NonNull ImageView imgChatCount,
      @NonNull ImageView imgChatCountEmpty, @NonNull ImageView imgChatTime,
      @NonNull ImageView imgChatTimeEmpty, @NonNull ImageView imgClose,
      @NonNull ImageView imgCreateTime, @NonNull ImageView imgCreateTimeEmpty,
      @NonNull ImageView imgRecordInfoBg, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llHead, @NonNull NestedScrollView nestScroll,
      @NonNull TextView tvChatCount, @NonNull TextView tvChatTime, @NonNull TextView tvCreateTime,
      @NonNull TextView tvGroupName, @NonNull TextView tvSceneName,
      @NonNull TextView tvSessionSummary, @NonNull TextView tvSessionSummaryDesc) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSessionRecord = clSessionRecord;
    this.imgBg = imgBg;
    this.imgChatCount = imgChatCount;
    this.imgChatCountEmpty = imgChatCountEmpty;
    this.imgChatTime = imgChatTime;
    this.imgChatTimeEmpty = imgChatTimeEmpty;
    this.imgClose = imgClose;
    this.imgCreateTime = imgCreateTime;
    this.imgCreateTimeEmpty = imgCreateTimeEmpty;
    this.imgRecordInfoBg = imgRecordInfoBg;
    this.llClose = llClose;
    this.llHead = llHead;
    this.nestScroll = nestScroll;
    this.tvChatCount = tvChatCount;
    this.tvChatTime = tvChatTime;
    this.tvCreateTime = tvCreateTime;
    this.tvGroupName = tvGroupName;
    this.tvSceneName = tvSceneName;
    this.tvSessionSummary = tvSessionSummary;
    this.tvSessionSummaryDesc = tvSessionSummaryDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind; after the one-argument inflate it has no parent
    // until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static DialogChatSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_chat_session_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id first and then looks it up, so after a break the variable id still
   * names the view that failed. For example, if imgClose is absent, the block exits with id equal
   * to R.id.imgClose and the thirteen lookups after it are skipped.
   */
  @NonNull
  public static DialogChatSessionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // A labeled block: any break jumps past the return to the error path below, and the block can
    // only be left normally through its return.
    missingId: {
      id = R.id.clContent;
      // Yields null when no view with this id is found under rootView, which is the case each null
      // check here tests.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clSessionRecord;
      ConstraintLayout clSessionRecord = ViewBindings.findChildViewById(rootView, id);
      if (clSessionRecord == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgChatCount;
      ImageView imgChatCount = ViewBindings.findChildViewById(rootView, id);
      if (imgChatCount == null) {
        break missingId;
      }

      id = R.id.imgChatCountEmpty;
      ImageView imgChatCountEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgChatCountEmpty == null) {
        break missingId;
      }

      id = R.id.imgChatTime;
      ImageView imgChatTime = ViewBindings.findChildViewById(rootView, id);
      if (imgChatTime == null) {
        break missingId;
      }

      id = R.id.imgChatTimeEmpty;
      ImageView imgChatTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgChatTimeEmpty == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCreateTime;
      ImageView imgCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateTime == null) {
        break missingId;
      }

      id = R.id.imgCreateTimeEmpty;
      ImageView imgCreateTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateTimeEmpty == null) {
        break missingId;
      }

      id = R.id.imgRecordInfoBg;
      ImageView imgRecordInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordInfoBg == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.tvChatCount;
      TextView tvChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tvChatTime;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tvSessionSummary;
      TextView tvSessionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionSummary == null) {
        break missingId;
      }

      id = R.id.tvSessionSummaryDesc;
      TextView tvSessionSummaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionSummaryDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new DialogChatSessionInfoBinding((ConstraintLayout) rootView, clContent,
          clSessionRecord, imgBg, imgChatCount, imgChatCountEmpty, imgChatTime, imgChatTimeEmpty,
          imgClose, imgCreateTime, imgCreateTimeEmpty, imgRecordInfoBg, llClose, llHead, nestScroll,
          tvChatCount, tvChatTime, tvCreateTime, tvGroupName, tvSceneName, tvSessionSummary,
          tvSessionSummaryDesc);
    }
    // getResourceName gives the full name, in the form package:id/imgClose, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that does not match shows up at
    // bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
