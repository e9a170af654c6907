/*
 * Provides the static entry points that return a binding for the memory-message item layout,
 * either by inflating it or by wrapping a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * hand R.layout.item_memory_message to ViewDataBinding, which returns the concrete subclass. The
 * layout has no id'd views, so this type offers only what ViewDataBinding already has.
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
 * Binding for R.layout.item_memory_message; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemMemoryMessageBinding extends ViewDataBinding {
  /**
   * ViewDataBinding sizes its array of field observers from _localFieldCount.
   */
  protected ItemMemoryMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMemoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated root takes layout params from root but is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoryMessageBinding>inflateInternal(inflater, R.layout.item_memory_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no layout params until a container assigns
    // them.
    return ViewDataBinding.<ItemMemoryMessageBinding>inflateInternal(inflater, R.layout.item_memory_message, null, false, component);
  }

  public static ItemMemoryMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemoryMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_memory_message layout; the cast returns the
    // binding that the library creates or finds for it.
    return (ItemMemoryMessageBinding)bind(component, view, R.layout.item_memory_message);
  }
}
