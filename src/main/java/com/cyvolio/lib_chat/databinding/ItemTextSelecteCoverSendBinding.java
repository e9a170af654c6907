/*
 * Holds typed references to the eleven id'd views of the item_text_selecte_cover_send layout, plus
 * static factories that inflate or wrap that layout. It has the same field names and types as
 * ItemTextSelectCoverReceiveBinding, but its factories are tied to a different layout id. The
 * factories pass that id to ViewDataBinding and DataBindingUtil, which build a concrete subclass
 * that calls the protected constructor with the found views. Each field is final and set once.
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
 * Binding for R.layout.item_text_selecte_cover_send; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemTextSelecteCoverSendBinding extends ViewDataBinding {
  /**
   * Fields are declared alphabetically, and the constructor takes the views in this same order.
   */
  @NonNull
  public final TextView chatAction;

  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final ImageView chatItemHeader;

  /**
   * Typed only as View, so callers need a cast for any narrower API. The same holds for
   * llMessageContent and space below.
   */
  @NonNull
  public final View chatItemLayoutContent;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView itemTvAction;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final View llMessageContent;

  @NonNull
  public final TextView selected;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Stores each of the eleven views as given, with no null check. _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  protected ItemTextSelecteCoverSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatAction, TextView chatItemContentText, ImageView chatItemHeader, View chatItemLayoutContent, TextView chatMessage, TextView itemTvAction, LinearLayout llAction, View llMessageContent, TextView selected, View space, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAction = chatAction;
    this.chatItemContentText = chatItemContentText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatMessage = chatMessage;
    this.itemTvAction = itemTvAction;
    this.llAction = llAction;
    this.llMessageContent = llMessageContent;
    this.selected = selected;
    this.space = space;
    this.tvRoleName = tvRoleName;
  }

  /**
   * Uses the default component, which may be null. For list items, pass the parent and false so
   * layout params resolve against the parent without attaching.
   */
  @NonNull
  public static ItemTextSelecteCoverSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and goes to inflateInternal unchanged, together with
   * item_text_selecte_cover_send.
   */
  @NonNull
  @Deprecated
  public static ItemTextSelecteCoverSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextSelecteCoverSendBinding>inflateInternal(inflater, R.layout.item_text_selecte_cover_send, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_ attributes.
   */
  @NonNull
  public static ItemTextSelecteCoverSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextSelecteCoverSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTextSelecteCoverSendBinding>inflateInternal(inflater, R.layout.item_text_selecte_cover_send, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout instead of inflating a new one.
   */
  public static ItemTextSelecteCoverSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and handed on unchanged, along with this layout's id, and the
   * result is cast to this binding type.
   */
  @Deprecated
  public static ItemTextSelecteCoverSendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextSelecteCoverSendBinding)bind(component, view, R.layout.item_text_selecte_cover_send);
  }
}
