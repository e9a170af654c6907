/*
 * Declares the typed view fields for the item_chat_modify_edit layout, which has action and
 * message edit rows, delete and add icons, and a spinner, and the static entry points that create
 * its binding through the data binding library. A subclass resolves the eight views and passes
 * them to the protected constructor, and each is held in a final field. Every entry point refers
 * to this layout by id. Entry points that omit a component use the library default.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public abstract class ItemChatModifyEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView imgActionDelete;

  @NonNull
  public final ImageView imgAddNewMessage;

  @NonNull
  public final ImageView imgMessageDelete;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final Spinner modifySpinner;

  /**
   * Views are passed in already resolved, so this class does no lookups of its own; the base call
   * comes first because the views are assigned only after the base class is set up.
   */
  protected ItemChatModifyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editAction, EditText editMessage, ImageView imgActionDelete,
      ImageView imgAddNewMessage, ImageView imgMessageDelete, LinearLayout llAction,
      LinearLayout llMessage, Spinner modifySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAction = editAction;
    this.editMessage = editMessage;
    this.imgActionDelete = imgActionDelete;
    this.imgAddNewMessage = imgAddNewMessage;
    this.imgMessageDelete = imgMessageDelete;
    this.llAction = llAction;
    this.llMessage = llMessage;
    this.modifySpinner = modifySpinner;
  }

  @NonNull
  public static ItemChatModifyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflating and attaching for this layout id and returns the binding
    // typed to this class.
    return ViewDataBinding.<ItemChatModifyEditBinding>inflateInternal(inflater, R.layout.item_chat_modify_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatModifyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent.
    return ViewDataBinding.<ItemChatModifyEditBinding>inflateInternal(inflater, R.layout.item_chat_modify_edit, null, false, component);
  }

  public static ItemChatModifyEditBinding bind(@NonNull View view) {
    // Obtains the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatModifyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id lets the library match the binding to the view; the result is cast
    // to this type.
    return (ItemChatModifyEditBinding)bind(component, view, R.layout.item_chat_modify_edit);
  }
}
