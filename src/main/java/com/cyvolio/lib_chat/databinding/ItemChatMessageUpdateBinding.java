/*
 * Declares the typed view fields for the item_chat_message_update layout, covering an action row,
 * a message row and an edit icon, and the static ways to obtain a binding through the data binding
 * library. A subclass resolves the views and passes them to the constructor, and every field is
 * final after that. The inflate and bind variants differ only in parent, attaching and component,
 * and each names this layout by id.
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

public abstract class ItemChatMessageUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMessage;

  protected ItemChatMessageUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgEdit, LinearLayout llAction, LinearLayout llMessage,
      TextView tvAction, TextView tvMessage) {
    // The base class keeps the root and component; _localFieldCount sets how many observable
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEdit = imgEdit;
    this.llAction = llAction;
    this.llMessage = llMessage;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this is the variant for callers that set no custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through lets the inflater attach the view itself, unlike the
    // view-only bindings, which attach by hand.
    return ViewDataBinding.<ItemChatMessageUpdateBinding>inflateInternal(inflater, R.layout.item_chat_message_update, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree without a parent and does not attach it.
    return ViewDataBinding.<ItemChatMessageUpdateBinding>inflateInternal(inflater, R.layout.item_chat_message_update, null, false, component);
  }

  public static ItemChatMessageUpdateBinding bind(@NonNull View view) {
    // Delegates with the default component to the deprecated variant below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library so the binding created for the view belongs to
    // item_chat_message_update.
    return (ItemChatMessageUpdateBinding)bind(component, view, R.layout.item_chat_message_update);
  }
}
