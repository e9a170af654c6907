/*
 * Declares the handle for the item_tv_episode layout, which exposes no view fields. A binding from
 * it gives access only to what ViewDataBinding itself provides, such as the root. Its factories
 * mirror the other bindings: overloads without a component add DataBindingUtil's default one and
 * reach inflateInternal or the static bind with this layout id.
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
 * Binding for R.layout.item_tv_episode; its fields are the views with an id. No variables are bound.
 */
public abstract class ItemTvEpisodeBinding extends ViewDataBinding {
  /**
   * Only the base arguments exist, so a subclass passes its root and local field count straight
   * through.
   */
  protected ItemTvEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTvEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTvEpisodeBinding>inflateInternal(inflater, R.layout.item_tv_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTvEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout_* attributes are not applied.
    return ViewDataBinding.<ItemTvEpisodeBinding>inflateInternal(inflater, R.layout.item_tv_episode, null, false, component);
  }

  public static ItemTvEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTvEpisodeBinding)bind(component, view, R.layout.item_tv_episode);
  }
}
