/*
 * Declares the typed view fields for the item_chat_message_delete layout and the static entry
 * points that create a binding for it through the data binding library. The constructor takes the
 * already-resolved views from a subclass, and the layout id ties each entry point to this layout.
 * The component-free variants fill in the default component, and the variants that take a
 * component are marked deprecated. Fields are final and set once, in the constructor.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public abstract class ItemChatMessageDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMessageContent;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgUserTop;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final ConstraintLayout llMessageShow;

  /**
   * The views arrive already resolved, so this class does no lookups of its own; _localFieldCount
   * goes to the base class for tracking observed fields.
   */
  protected ItemChatMessageDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMessageContent, ImageView imgTop, ImageView imgUserTop,
      LinearLayout llMessageContent, ConstraintLayout llMessageShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessageContent = clMessageContent;
    this.imgTop = imgTop;
    this.imgUserTop = imgUserTop;
    this.llMessageContent = llMessageContent;
    this.llMessageShow = llMessageShow;
  }

  @NonNull
  public static ItemChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers that do not configure one get
    // the library default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed explicitly so inflateInternal creates the binding for this layout
    // and casts its result to this type.
    return ViewDataBinding.<ItemChatMessageDeleteBinding>inflateInternal(inflater, R.layout.item_chat_message_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemChatMessageDeleteBinding>inflateInternal(inflater, R.layout.item_chat_message_delete, null, false, component);
  }

  public static ItemChatMessageDeleteBinding bind(@NonNull View view) {
    // Returns the binding for an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view belongs to item_chat_message_delete; the
    // cast assumes the returned binding is of this type.
    return (ItemChatMessageDeleteBinding)bind(component, view, R.layout.item_chat_message_delete);
  }
}
