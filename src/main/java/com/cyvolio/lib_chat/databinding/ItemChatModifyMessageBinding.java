/*
 * Binding type for item_chat_modify_message, a layout with no id'd views, so it exposes no view
 * fields, only inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view already inflated from
 * it.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_chat_modify_message; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemChatModifyMessageBinding extends ViewDataBinding {
  /**
   * Only passes its arguments to ViewDataBinding, because there are no fields to set.
   */
  protected ItemChatModifyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatModifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. If root is given it supplies layout params, and the view
    // is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatModifyMessageBinding>inflateInternal(inflater, R.layout.item_chat_modify_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatModifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemChatModifyMessageBinding>inflateInternal(inflater, R.layout.item_chat_modify_message, null, false, component);
  }

  public static ItemChatModifyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatModifyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from item_chat_modify_message.
    return (ItemChatModifyMessageBinding)bind(component, view, R.layout.item_chat_modify_message);
  }
}
