/*
 * Typed access to the two id'd views of item_chat_role_desc, an EditText and a Spinner, both set
 * once by the protected constructor. The static inflate overloads all resolve to
 * ViewDataBinding.inflateInternal with this layout id, and bind attaches a binding to a view
 * already inflated from it.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.item_chat_role_desc; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemChatRoleDescBinding extends ViewDataBinding {
  @NonNull
  public final EditText editContent;

  @NonNull
  public final Spinner spinner;

  /**
   * The concrete subclass passes slot 1 as editContent and slot 2 as spinner.
   */
  protected ItemChatRoleDescBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editContent, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.spinner = spinner;
  }

  @NonNull
  public static ItemChatRoleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoleDescBinding>inflateInternal(inflater, R.layout.item_chat_role_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatRoleDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component, so the caller must attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoleDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoleDescBinding>inflateInternal(inflater, R.layout.item_chat_role_desc, null, false, component);
  }

  public static ItemChatRoleDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoleDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_chat_role_desc.
    return (ItemChatRoleDescBinding)bind(component, view, R.layout.item_chat_role_desc);
  }
}
