/*
 * Abstract data-binding type for the text-receive chat item. It exposes seventeen child views,
 * including the fast-action buttons, previous and next arrows, the message containers and a Lottie
 * animation view shown while waiting. Instances come only from inflate or bind. Overloads without
 * a component add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads taking
 * one. Those overloads pass item_guide_text_receive to the data binding library, which returns the
 * concrete subclass cast to this type.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_guide.R;

public abstract class ItemGuideTextReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatFunctionTips;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final ImageView chatItemLast;

  @NonNull
  public final ImageView chatItemNext;

  @NonNull
  public final LinearLayout imgActionDelete;

  @NonNull
  public final LinearLayout imgActionEdit;

  @NonNull
  public final LinearLayout imgActionInsert;

  @NonNull
  public final LinearLayout imgActionRefresh;

  @NonNull
  public final LinearLayout imgActionSelect;

  @NonNull
  public final LinearLayout llFastAction;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llMessageShow;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final LinearLayout llWaitReceiveMessage;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final LottieAnimationView waitReceiveMessage;

  /**
   * All seventeen views must be passed in field order; swapping two of the same type, such as
   * imgActionEdit and imgActionInsert, would compile but bind the wrong view.
   */
  protected ItemGuideTextReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatFunctionTips, ImageView chatItemHeader, ImageView chatItemLast,
      ImageView chatItemNext, LinearLayout imgActionDelete, LinearLayout imgActionEdit,
      LinearLayout imgActionInsert, LinearLayout imgActionRefresh, LinearLayout imgActionSelect,
      LinearLayout llFastAction, LinearLayout llMessageContent, LinearLayout llMessageShow,
      LinearLayout llTextReceive, LinearLayout llWaitReceiveMessage, TextView selected,
      TextView tvRoleName, LottieAnimationView waitReceiveMessage) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFunctionTips = chatFunctionTips;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLast = chatItemLast;
    this.chatItemNext = chatItemNext;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgActionInsert = imgActionInsert;
    this.imgActionRefresh = imgActionRefresh;
    this.imgActionSelect = imgActionSelect;
    this.llFastAction = llFastAction;
    this.llMessageContent = llMessageContent;
    this.llMessageShow = llMessageShow;
    this.llTextReceive = llTextReceive;
    this.llWaitReceiveMessage = llWaitReceiveMessage;
    this.selected = selected;
    this.tvRoleName = tvRoleName;
    this.waitReceiveMessage = waitReceiveMessage;
  }

  @NonNull
  public static ItemGuideTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the usual path for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles both inflation and attachment, so attachToRoot is passed straight
    // through.
    return ViewDataBinding.<ItemGuideTextReceiveBinding>inflateInternal(inflater, R.layout.item_guide_text_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuideTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the result is a detached item without parent layout
    // params.
    return ViewDataBinding.<ItemGuideTextReceiveBinding>inflateInternal(inflater, R.layout.item_guide_text_receive, null, false, component);
  }

  public static ItemGuideTextReceiveBinding bind(@NonNull View view) {
    // Uses the default component when binding a view already inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideTextReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from item_guide_text_receive, so the cast holds only
    // for views inflated from that layout.
    return (ItemGuideTextReceiveBinding)bind(component, view, R.layout.item_guide_text_receive);
  }
}
