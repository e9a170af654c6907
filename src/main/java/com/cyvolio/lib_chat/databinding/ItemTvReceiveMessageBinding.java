/*
 * Declares the typed holder for the receive-message text layout: one public tvMessage field plus
 * static factories. Each inflate overload without a component fills in DataBindingUtil's default
 * component and forwards to a deprecated overload, which hands R.layout.item_tv_receive_message to
 * ViewDataBinding.inflateInternal. bind follows the same path for a view that is already inflated.
 * A subclass such as ItemTvReceiveMessageBindingImpl supplies the TextView through the protected
 * constructor.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_tv_receive_message; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemTvReceiveMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  protected ItemTvReceiveMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ItemTvReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTvReceiveMessageBinding>inflateInternal(inflater, R.layout.item_tv_receive_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTvReceiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvReceiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root gets no layout params from
    // a parent and the caller must add it to a container itself.
    return ViewDataBinding.<ItemTvReceiveMessageBinding>inflateInternal(inflater, R.layout.item_tv_receive_message, null, false, component);
  }

  public static ItemTvReceiveMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvReceiveMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_tv_receive_message; the layout id is
    // passed along so the binding for that layout is the one created.
    return (ItemTvReceiveMessageBinding)bind(component, view, R.layout.item_tv_receive_message);
  }
}
