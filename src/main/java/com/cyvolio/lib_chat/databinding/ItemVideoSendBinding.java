/*
 * Declares the typed holder for the video-send item layout, whose eleven id'd views appear as
 * public final fields under the same names and types as in the receive variant. The protected
 * constructor is the only place they are assigned. Factory overloads without a component supply
 * DataBindingUtil's default and delegate to deprecated overloads that inflate
 * R.layout.item_video_send through ViewDataBinding.inflateInternal. bind attaches to a root that
 * is already inflated. ItemVideoSendBindingImpl collects the views and calls the constructor.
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

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_video_send; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemVideoSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bivPic;

  @NonNull
  public final TextView chatItemContentText;

  /**
   * Declared as View rather than a widget type, so only View members are usable without a cast;
   * chatItemLast, chatItemNext, chatItemProgress and chatItemRefresh are typed the same way.
   */
  @NonNull
  public final View chatItemFail;

  @NonNull
  public final View chatItemLast;

  @NonNull
  public final View chatItemNext;

  @NonNull
  public final View chatItemProgress;

  @NonNull
  public final View chatItemRefresh;

  @NonNull
  public final TextView chatRemarkText;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvMessageIndex;

  /**
   * The subclass must pass the views in exactly this parameter order; a mix-up between two views
   * of one type would go unnoticed at runtime.
   */
  protected ItemVideoSendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bivPic, TextView chatItemContentText, View chatItemFail, View chatItemLast, View chatItemNext, View chatItemProgress, View chatItemRefresh, TextView chatRemarkText, LinearLayout llAction, TextView tvLogContent, TextView tvMessageIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivPic = bivPic;
    this.chatItemContentText = chatItemContentText;
    this.chatItemFail = chatItemFail;
    this.chatItemLast = chatItemLast;
    this.chatItemNext = chatItemNext;
    this.chatItemProgress = chatItemProgress;
    this.chatItemRefresh = chatItemRefresh;
    this.chatRemarkText = chatRemarkText;
    this.llAction = llAction;
    this.tvLogContent = tvLogContent;
    this.tvMessageIndex = tvMessageIndex;
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoSendBinding>inflateInternal(inflater, R.layout.item_video_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back unattached for the caller to place.
    return ViewDataBinding.<ItemVideoSendBinding>inflateInternal(inflater, R.layout.item_video_send, null, false, component);
  }

  public static ItemVideoSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of item_video_send, since the result is cast to this type and the
    // layout id selects the binding.
    return (ItemVideoSendBinding)bind(component, view, R.layout.item_video_send);
  }
}
