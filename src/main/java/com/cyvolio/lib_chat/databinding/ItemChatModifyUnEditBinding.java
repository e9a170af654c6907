/*
 * Holds typed references to the eight id'd views of item_chat_modify_un_edit: two EditTexts, four
 * action views, a Spinner and a TextView. The fields are final and set once by the protected
 * constructor, which the concrete subclass calls with views taken from its mapped slot array. The
 * static inflate and bind methods are the ways to get an instance.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_chat_modify_un_edit; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemChatModifyUnEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editMessage;

  /**
   * The four imgAction fields are typed only as View. The layout may place any view class there,
   * and callers need a cast to use methods of a narrower type.
   */
  @NonNull
  public final View imgActionDelete;

  @NonNull
  public final View imgActionEdit;

  @NonNull
  public final View imgActionInsert;

  @NonNull
  public final View imgActionRefresh;

  @NonNull
  public final Spinner modifySpinner;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Parameters arrive in the subclass's slot order, 1 to 8, and each is stored unchanged.
   */
  protected ItemChatModifyUnEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editAction, EditText editMessage, View imgActionDelete, View imgActionEdit, View imgActionInsert, View imgActionRefresh, Spinner modifySpinner, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAction = editAction;
    this.editMessage = editMessage;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgActionInsert = imgActionInsert;
    this.imgActionRefresh = imgActionRefresh;
    this.modifySpinner = modifySpinner;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemChatModifyUnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component; attachToRoot true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyUnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatModifyUnEditBinding>inflateInternal(inflater, R.layout.item_chat_modify_un_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatModifyUnEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the overload that inflates with a null parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatModifyUnEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChatModifyUnEditBinding>inflateInternal(inflater, R.layout.item_chat_modify_un_edit, null, false, component);
  }

  public static ItemChatModifyUnEditBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatModifyUnEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding built for item_chat_modify_un_edit.
    return (ItemChatModifyUnEditBinding)bind(component, view, R.layout.item_chat_modify_un_edit);
  }
}
