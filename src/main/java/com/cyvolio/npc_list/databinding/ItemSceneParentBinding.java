/*
 * Supplies the inflate and bind entry points for the item_scene_parent layout, which exposes no
 * view fields or variables. Each short overload fills in DataBindingUtil's default component and
 * forwards to the deprecated form. That form calls ViewDataBinding with the layout id.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_scene_parent. The concrete subclass maps the views.
 */
public abstract class ItemSceneParentBinding extends ViewDataBinding {
  /**
   * No views are passed, so the base holds only the root and the local field count.
   */
  protected ItemSceneParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSceneParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, sets the layout params of the inflated top view, and attachToRoot decides
    // whether the view is added to it.
    return ViewDataBinding.<ItemSceneParentBinding>inflateInternal(inflater, R.layout.item_scene_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSceneParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the parentless, unattached inflation through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach leave the new view detached, so the caller must add it
    // somewhere.
    return ViewDataBinding.<ItemSceneParentBinding>inflateInternal(inflater, R.layout.item_scene_parent, null, false, component);
  }

  @NonNull
  public static ItemSceneParentBinding bind(@NonNull View view) {
    // Reuses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneParentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_scene_parent for the cast to hold.
    return (ItemSceneParentBinding)bind(component, view, R.layout.item_scene_parent);
  }
}
