/*
 * Holds the scene filter item's two views, the content LinearLayout and the filter name TextView,
 * as final fields set once by the constructor. Every static inflate and bind method loads or
 * attaches R.layout.item_scene_filter. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking overloads, which call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.create_npc.R;

/**
 * Binding for item_scene_filter.
 */
public abstract class ItemSceneFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvFilterName;

  protected ItemSceneFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent, TextView tvFilterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvFilterName = tvFilterName;
  }

  @NonNull
  public static ItemSceneFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSceneFilterBinding>inflateInternal(inflater, R.layout.item_scene_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSceneFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is inflated with root null and attachToRoot false, so the caller
    // must add it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSceneFilterBinding>inflateInternal(inflater, R.layout.item_scene_filter, null, false, component);
  }

  @NonNull
  public static ItemSceneFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSceneFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_scene_filter layout id, so the view passed is expected to be
    // that layout's root.
    return (ItemSceneFilterBinding)bind(component, view, R.layout.item_scene_filter);
  }
}
