/*
 * Holds typed references to the scene item's three id-bearing views and one bindable Object slot,
 * and provides factories that inflate or bind item_chat_scene. Factories without a component
 * supply DataBindingUtil's default. All of them reach inflateInternal or the library's bind, which
 * produces the concrete subclass that fills these fields.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_chat_scene. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemChatSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSceneNameDesc;

  /**
   * Set only through the subclass's setData. getData returns it as Object, so readers cast it to
   * the type they stored.
   */
  @Bindable
  protected Object mData;

  protected ItemChatSceneBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgEnter, TextView tvSceneName, TextView tvSceneNameDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEnter = imgEnter;
    this.tvSceneName = tvSceneName;
    this.tvSceneNameDesc = tvSceneNameDesc;
  }

  /**
   * Abstract, so the layout-specific subclass decides what storing the value does beyond keeping
   * it in mData.
   */
  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root; with false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatSceneBinding>inflateInternal(inflater, R.layout.item_chat_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the view is created without layout params from a container.
    return ViewDataBinding.<ItemChatSceneBinding>inflateInternal(inflater, R.layout.item_chat_scene, null, false, component);
  }

  @NonNull
  public static ItemChatSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only when view was inflated from item_chat_scene.
    return (ItemChatSceneBinding)bind(component, view, R.layout.item_chat_scene);
  }
}
