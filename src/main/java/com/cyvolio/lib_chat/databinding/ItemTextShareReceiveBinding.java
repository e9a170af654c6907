/*
 * Declares the handle for the item_text_share_receive layout: eight final view fields set once by
 * a subclass constructor, plus static factories. The inflate overloads without a component add
 * DataBindingUtil's default component and reach ViewDataBinding.inflateInternal with this layout
 * id. bind(View) reaches the static ViewDataBinding.bind the same way, so each factory returns a
 * binding built for that one layout.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_text_share_receive; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemTextShareReceiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatAction;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView itemTvSystem;

  /**
   * Typed as plain View, so only the View API is available on it.
   */
  @NonNull
  public final View llMessageContent;

  @NonNull
  public final ImageView space;

  @NonNull
  public final TextView tvMessageSeqId;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Subclasses pass the views in field-name order. Five of the parameters are TextViews, so
   * swapped arguments still compile but bind the wrong view.
   */
  protected ItemTextShareReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatAction, ImageView chatItemHeader, TextView chatMessage, TextView itemTvSystem, View llMessageContent, ImageView space, TextView tvMessageSeqId, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAction = chatAction;
    this.chatItemHeader = chatItemHeader;
    this.chatMessage = chatMessage;
    this.itemTvSystem = itemTvSystem;
    this.llMessageContent = llMessageContent;
    this.space = space;
    this.tvMessageSeqId = tvMessageSeqId;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemTextShareReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextShareReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way, root supplies its
    // layout params.
    return ViewDataBinding.<ItemTextShareReceiveBinding>inflateInternal(inflater, R.layout.item_text_share_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextShareReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextShareReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root element's layout_* attributes unapplied.
    return ViewDataBinding.<ItemTextShareReceiveBinding>inflateInternal(inflater, R.layout.item_text_share_receive, null, false, component);
  }

  public static ItemTextShareReceiveBinding bind(@NonNull View view) {
    // Wraps an already inflated view as this binding, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextShareReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextShareReceiveBinding)bind(component, view, R.layout.item_text_share_receive);
  }
}
