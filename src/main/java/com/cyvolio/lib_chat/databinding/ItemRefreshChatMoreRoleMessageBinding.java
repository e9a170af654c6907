/*
 * Gives typed access to the one id'd view of the item_refresh_chat_more_role_message layout. It
 * creates the binding either by inflating that layout or by wrapping a view already inflated from
 * it. The shorter inflate overloads and bind(View) only add DataBindingUtil's default component
 * and forward. The other overloads pass this layout's resource id to the base-class helpers, which
 * build the concrete subclass that fills clMessageContent.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_refresh_chat_more_role_message; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemRefreshChatMoreRoleMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMessageContent;

  /**
   * clMessageContent is set once here for the binding's lifetime, and _localFieldCount goes to the
   * base class unchanged.
   */
  protected ItemRefreshChatMoreRoleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessageContent = clMessageContent;
  }

  @NonNull
  public static ItemRefreshChatMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshChatMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters for the inflated view, and attachToRoot decides
    // whether that view is also added to root.
    return ViewDataBinding.<ItemRefreshChatMoreRoleMessageBinding>inflateInternal(inflater, R.layout.item_refresh_chat_more_role_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefreshChatMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefreshChatMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no container layout parameters and stays detached
    // until the caller adds it.
    return ViewDataBinding.<ItemRefreshChatMoreRoleMessageBinding>inflateInternal(inflater, R.layout.item_refresh_chat_more_role_message, null, false, component);
  }

  public static ItemRefreshChatMoreRoleMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefreshChatMoreRoleMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method builds the binding for this layout id, so view must be the root of that
    // layout for the cast to hold.
    return (ItemRefreshChatMoreRoleMessageBinding)bind(component, view, R.layout.item_refresh_chat_more_role_message);
  }
}
