/*
 * Exposes the twelve id'd views of the refresh-chat-message item layout as public final fields and
 * provides static factories that inflate the layout or wrap a view already inflated from it. The
 * component-free overloads pass DataBindingUtil's default component to the deprecated overloads,
 * which give R.layout.item_refresh_chat_message to ViewDataBinding. ViewDataBinding returns the
 * concrete subclass, whose constructor finds each view and passes it into this constructor. Each
 * field is therefore set once and never changes.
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
import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_refresh_chat_message; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemRefreshChatMessageBinding extends ViewDataBinding {
  /**
   * Each field refers to the live view in this binding's tree. Its declared type must match the
   * class the layout uses for that id, because the subclass casts each slot to it.
   */
  @NonNull
  public final TextView chatAction;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final TextView chatMessage;

  /**
   * A ConstraintLayout, unlike the LinearLayout containers below; the cast requires the layout to
   * use that class for this id.
   */
  @NonNull
  public final ConstraintLayout clMessageContent;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llWaitReceiveMessage;

  /**
   * Typed ImageView although it is named space.
   */
  @NonNull
  public final ImageView space;

  @NonNull
  public final TextView tvRefreshFail;

  @NonNull
  public final TextView tvRoleName;

  /**
   * A Lottie animation view, so callers can drive the waiting animation through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView waitReceiveMessage;

  /**
   * The views come in alphabetical field order, which the subclass's casts must follow;
   * _localFieldCount sizes ViewDataBinding's observer array.
   */
  protected ItemRefreshChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatAction, ImageView chatItemHeader, TextView chatMessage, ConstraintLayout clMessageContent, ImageView imgTop, LinearLayout llAction, LinearLayout llMessageContent, LinearLayout llWaitReceiveMessage, ImageView space, TextView tvRefreshFail, TextView tvRoleName, LottieAnimationView waitReceiveMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAction = chatAction;
    this.chatItemHeader = chatItemHeader;
    this.chatMessage = chatMessage;
    this.clMessageContent = clMessageContent;
    this.imgTop = imgTop;
    this.llAction = llAction;
    this.llMessageContent = llMessageContent;
    this.llWaitReceiveMessage = llWaitReceiveMessage;
    this.space = space;
    this.tvRefreshFail = tvRefreshFail;
    this.tvRoleName = tvRoleName;
    this.waitReceiveMessage = waitReceiveMessage;
  }

  @NonNull
  public static ItemRefreshChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root takes layout params from root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRefreshChatMessageBinding>inflateInternal(inflater, R.layout.item_refresh_chat_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefreshChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent-derived layout params are applied.
    return ViewDataBinding.<ItemRefreshChatMessageBinding>inflateInternal(inflater, R.layout.item_refresh_chat_message, null, false, component);
  }

  public static ItemRefreshChatMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefreshChatMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_refresh_chat_message layout.
    return (ItemRefreshChatMessageBinding)bind(component, view, R.layout.item_refresh_chat_message);
  }
}
