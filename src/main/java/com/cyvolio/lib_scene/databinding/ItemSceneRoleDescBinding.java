/*
 * Base binding type for item_scene_role_desc, holding one untyped data variable in mData. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_scene_role_desc, and
 * each bind overload ends in ViewDataBinding.bind with that id. When no component is given,
 * DataBindingUtil's default component is supplied.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;

/**
 * Data-binding base for item_scene_role_desc. Its views are reached by id through the adapter's holder.
 */
public abstract class ItemSceneRoleDescBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mData;

  /**
   * The local field count is passed to ViewDataBinding, which uses it to size observable tracking.
   */
  protected ItemSceneRoleDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the value; whether this also queues a rebind is their choice.
   */
  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemSceneRoleDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the view to root only when attachToRoot is true, and returns the binding in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneRoleDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSceneRoleDescBinding>inflateInternal(inflater, R.layout.item_scene_role_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSceneRoleDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attach false, so the root's layout_ attributes from XML are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneRoleDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSceneRoleDescBinding>inflateInternal(inflater, R.layout.item_scene_role_desc, null, false, component);
  }

  /**
   * The view must be the root of a item_scene_role_desc layout.
   */
  public static ItemSceneRoleDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSceneRoleDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_scene_role_desc layout.
    return (ItemSceneRoleDescBinding)bind(component, view, R.layout.item_scene_role_desc);
  }
}
