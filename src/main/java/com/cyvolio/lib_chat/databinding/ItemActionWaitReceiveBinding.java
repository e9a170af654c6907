/*
 * Exposes the 25 id'd views of R.layout.item_action_wait_receive as final typed fields, with no
 * bound variables; the field names and types match ItemActionTextSendBinding one for one. The
 * protected constructor copies each passed view into its field, and the implementing class chooses
 * which mapped slot feeds each parameter. All inflate and bind overloads lead into
 * ViewDataBinding.inflateInternal or bind with this layout id. Those without a component argument
 * pass DataBindingUtil.getDefaultComponent() and are not deprecated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_action_wait_receive; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemActionWaitReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bivPic;

  @NonNull
  public final TextView chatAction;

  /**
   * Declared as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View chatItemFail;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final TextView chatMessage;

  /**
   * A TextView, as are the other imgAction fields and imgSystemRefresh.
   */
  @NonNull
  public final TextView imgActionDelete;

  @NonNull
  public final TextView imgActionEdit;

  @NonNull
  public final TextView imgActionInsert;

  @NonNull
  public final TextView imgActionSelect;

  @NonNull
  public final ImageView imgSystemBottom;

  @NonNull
  public final ImageView imgSystemLeftTop;

  @NonNull
  public final TextView imgSystemRefresh;

  @NonNull
  public final ImageView imgSystemRightBottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView itemTvSystem;

  @NonNull
  public final LinearLayout llFastAction;

  @NonNull
  public final LinearLayout llFastActionBg;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final LinearLayout llWaitReceiveMessage;

  /**
   * Typed as the common package's RealtimeBlurView, not a framework view.
   */
  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final TextView selected;

  @NonNull
  public final ImageView space;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Parameters follow field order; the implementing class passes 0 for _localFieldCount, so no
   * observable fields are tracked.
   */
  protected ItemActionWaitReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bivPic, TextView chatAction, View chatItemFail, ImageView chatItemHeader, TextView chatMessage, TextView imgActionDelete, TextView imgActionEdit, TextView imgActionInsert, TextView imgActionSelect, ImageView imgSystemBottom, ImageView imgSystemLeftTop, TextView imgSystemRefresh, ImageView imgSystemRightBottom, ImageView imgTop, TextView itemTvSystem, LinearLayout llFastAction, LinearLayout llFastActionBg, LinearLayout llMessageContent, LinearLayout llTextReceive, LinearLayout llWaitReceiveMessage, RealtimeBlurView realtimeBlurView, TextView selected, ImageView space, TextView tvLogContent, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivPic = bivPic;
    this.chatAction = chatAction;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatMessage = chatMessage;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgActionInsert = imgActionInsert;
    this.imgActionSelect = imgActionSelect;
    this.imgSystemBottom = imgSystemBottom;
    this.imgSystemLeftTop = imgSystemLeftTop;
    this.imgSystemRefresh = imgSystemRefresh;
    this.imgSystemRightBottom = imgSystemRightBottom;
    this.imgTop = imgTop;
    this.itemTvSystem = itemTvSystem;
    this.llFastAction = llFastAction;
    this.llFastActionBg = llFastActionBg;
    this.llMessageContent = llMessageContent;
    this.llTextReceive = llTextReceive;
    this.llWaitReceiveMessage = llWaitReceiveMessage;
    this.realtimeBlurView = realtimeBlurView;
    this.selected = selected;
    this.space = space;
    this.tvLogContent = tvLogContent;
    this.tvRoleName = tvRoleName;
  }

  /**
   * When root is non-null it supplies layout params; attachToRoot true also adds the tree to it.
   */
  @NonNull
  public static ItemActionWaitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns what DataBindingUtil.setDefaultComponent last stored, possibly
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the other inflate overload with a parent
   * ends here.
   */
  @NonNull
  @Deprecated
  public static ItemActionWaitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActionWaitReceiveBinding>inflateInternal(inflater, R.layout.item_action_wait_receive, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemActionWaitReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component, inflating without a parent.
   */
  @NonNull
  @Deprecated
  public static ItemActionWaitReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemActionWaitReceiveBinding>inflateInternal(inflater, R.layout.item_action_wait_receive, null, false, component);
  }

  /**
   * Wraps an already inflated item_action_wait_receive view instead of inflating a new one.
   */
  public static ItemActionWaitReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionWaitReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActionWaitReceiveBinding)bind(component, view, R.layout.item_action_wait_receive);
  }
}
