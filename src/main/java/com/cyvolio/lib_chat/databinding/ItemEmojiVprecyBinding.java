/*
 * Binds the item_emoji_vprecy layout, and the class declares no view fields of its own, so callers
 * reach the content only through the binding's root view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_emoji_vprecy. The overloads that take
 * no component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ItemEmojiVprecyBinding extends ViewDataBinding {
  protected ItemEmojiVprecyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No views are captured here, so the constructor only passes the component, root and local
    // field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmojiVprecyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when a container such as a RecyclerView adapter adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiVprecyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiVprecyBinding>inflateInternal(inflater, R.layout.item_emoji_vprecy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiVprecyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent to take layout parameters from, so the root is inflated with
    // root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiVprecyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemEmojiVprecyBinding>inflateInternal(inflater, R.layout.item_emoji_vprecy, null, false, component);
  }

  public static ItemEmojiVprecyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmojiVprecyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists, and the result of ViewDataBinding.bind is cast to this
    // type.
    return (ItemEmojiVprecyBinding)bind(component, view, R.layout.item_emoji_vprecy);
  }
}
