/*
 * Gives typed access to the views of the item_text_edit_show_send layout, using the same ten field
 * names and types as ItemTextEditShowReceiveBinding. The inflate overloads create a fresh tree and
 * the bind overloads wrap an existing one. Either way, the data-binding library builds a concrete
 * subclass that passes the views through the protected constructor. Fields are final and assigned
 * once, so each keeps referring to the same view.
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
 * Binding for R.layout.item_text_edit_show_send; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemTextEditShowSendBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatAction;

  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final ImageView chatItemHeader;

  /**
   * Typed as a plain View, like llMessageContent and space, so layout-specific calls need a cast.
   */
  @NonNull
  public final View chatItemLayoutContent;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView itemTvAction;

  /**
   * The only container field typed as LinearLayout, so no cast is needed to work with its
   * children.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final View llMessageContent;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvRoleName;

  protected ItemTextEditShowSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatAction, TextView chatItemContentText, ImageView chatItemHeader, View chatItemLayoutContent, TextView chatMessage, TextView itemTvAction, LinearLayout llAction, View llMessageContent, View space, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAction = chatAction;
    this.chatItemContentText = chatItemContentText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatMessage = chatMessage;
    this.itemTvAction = itemTvAction;
    this.llAction = llAction;
    this.llMessageContent = llMessageContent;
    this.space = space;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemTextEditShowSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root contributes only
    // layout params and does not receive the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextEditShowSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_text_edit_show_send and returns the matching binding.
    // The component object is passed through unchanged.
    return ViewDataBinding.<ItemTextEditShowSendBinding>inflateInternal(inflater, R.layout.item_text_edit_show_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextEditShowSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextEditShowSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not resolved against a container.
    return ViewDataBinding.<ItemTextEditShowSendBinding>inflateInternal(inflater, R.layout.item_text_edit_show_send, null, false, component);
  }

  public static ItemTextEditShowSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextEditShowSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_text_edit_show_send tree and casts the library's result to
    // this type.
    return (ItemTextEditShowSendBinding)bind(component, view, R.layout.item_text_edit_show_send);
  }
}
