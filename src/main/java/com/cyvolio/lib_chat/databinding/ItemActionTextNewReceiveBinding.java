/*
 * Declares typed references to the 25 views of item_action_text_new_receive on top of
 * ViewDataBinding, the data binding base class that tracks pending bindings and links a binding to
 * its root view. Besides framework widgets, it holds a Material ShapeableImageView, a Lottie
 * animation view, and the custom FocusTextView and CustomShapeBlurView. The class is abstract, so
 * it cannot build itself. Its static inflate and bind methods pass the layout ID to
 * ViewDataBinding, which returns a concrete subclass instance whose constructor fills the fields.
 * Overloads without a component use DataBindingUtil's default component, and those that take one
 * are deprecated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.common.view.CustomShapeBlurView;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.FocusTextView;

/**
 * Shares field names such as llFastAction, imgActionEdit and realtimeBlurView with
 * ItemActionSystemReceiveBinding. Both classes extend ViewDataBinding directly, so code written
 * against one cannot receive the other.
 */
public abstract class ItemActionTextNewReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatFunctionTips;

  @NonNull
  public final ShapeableImageView chatItemHeader;

  @NonNull
  public final ImageView chatItemLast;

  @NonNull
  public final ImageView chatItemNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView imgActionDelete;

  @NonNull
  public final TextView imgActionEdit;

  @NonNull
  public final TextView imgActionFeedback;

  @NonNull
  public final TextView imgActionInsert;

  @NonNull
  public final TextView imgActionRefresh;

  @NonNull
  public final TextView imgActionSelect;

  @NonNull
  public final ImageView imgHeadStroke;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout llFastAction;

  @NonNull
  public final LinearLayout llFastActionBg;

  @NonNull
  public final LinearLayout llMessageContent;

  /**
   * Declared as ConstraintLayout, unlike the LinearLayout fields beside it. Code that configures
   * it must use ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout llMessageShow;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final LinearLayout llWaitReceiveMessage;

  @NonNull
  public final CustomShapeBlurView realtimeBlurView;

  @NonNull
  public final ImageView roleNameBg;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final FocusTextView tvRoleName;

  /**
   * This class only exposes the view. Nothing here starts or stops its animation, so that is up to
   * the code holding the binding.
   */
  @NonNull
  public final LottieAnimationView waitReceiveMessage;

  /**
   * The 25 view parameters follow alphabetical order of field name. A subclass must pass views in
   * exactly this order, because swapping same-typed arguments such as imgActionDelete and
   * imgActionEdit compiles but binds the wrong view.
   */
  protected ItemActionTextNewReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chatFunctionTips, ShapeableImageView chatItemHeader,
      ImageView chatItemLast, ImageView chatItemNext, ConstraintLayout clContent,
      TextView imgActionDelete, TextView imgActionEdit, TextView imgActionFeedback,
      TextView imgActionInsert, TextView imgActionRefresh, TextView imgActionSelect,
      ImageView imgHeadStroke, ImageView imgTop, LinearLayout llFastAction,
      LinearLayout llFastActionBg, LinearLayout llMessageContent, ConstraintLayout llMessageShow,
      LinearLayout llTextReceive, LinearLayout llWaitReceiveMessage,
      CustomShapeBlurView realtimeBlurView, ImageView roleNameBg, TextView selected,
      TextView tvLogContent, FocusTextView tvRoleName, LottieAnimationView waitReceiveMessage) {
    // _localFieldCount goes to ViewDataBinding as the number of observable local fields the
    // binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFunctionTips = chatFunctionTips;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLast = chatItemLast;
    this.chatItemNext = chatItemNext;
    this.clContent = clContent;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgActionFeedback = imgActionFeedback;
    this.imgActionInsert = imgActionInsert;
    this.imgActionRefresh = imgActionRefresh;
    this.imgActionSelect = imgActionSelect;
    this.imgHeadStroke = imgHeadStroke;
    this.imgTop = imgTop;
    this.llFastAction = llFastAction;
    this.llFastActionBg = llFastActionBg;
    this.llMessageContent = llMessageContent;
    this.llMessageShow = llMessageShow;
    this.llTextReceive = llTextReceive;
    this.llWaitReceiveMessage = llWaitReceiveMessage;
    this.realtimeBlurView = realtimeBlurView;
    this.roleNameBg = roleNameBg;
    this.selected = selected;
    this.tvLogContent = tvLogContent;
    this.tvRoleName = tvRoleName;
    this.waitReceiveMessage = waitReceiveMessage;
  }

  @NonNull
  public static ItemActionTextNewReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionTextNewReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal both inflates and binds. attachToParent is honoured by the library here, not
    // by an addView call in this class.
    return ViewDataBinding.<ItemActionTextNewReceiveBinding>inflateInternal(inflater, R.layout.item_action_text_new_receive, parent, attachToParent, component);
  }

  @NonNull
  public static ItemActionTextNewReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, so this path always inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionTextNewReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no parent-derived layout params and is attached to nothing.
    // The caller must add getRoot() to a container.
    return ViewDataBinding.<ItemActionTextNewReceiveBinding>inflateInternal(inflater, R.layout.item_action_text_new_receive, null, false, component);
  }

  public static ItemActionTextNewReceiveBinding bind(@NonNull View view) {
    // Unlike the inflate methods, the result is not annotated @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionTextNewReceiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding to build for the view. The cast narrows the
    // returned ViewDataBinding to this abstract type.
    return (ItemActionTextNewReceiveBinding)bind(component, view, R.layout.item_action_text_new_receive);
  }
}
