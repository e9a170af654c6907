/*
 * Gives typed access to the ShapeableImageView and the content RelativeLayout of the
 * item_system_image_message layout through the Android data-binding base class. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in the shared ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. ItemSystemImageMessageBindingImpl finds the views
 * and passes them to the protected constructor, which keeps them in final public fields.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_chat.R;

public abstract class ItemSystemImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bivPic;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  /**
   * _localFieldCount counts the observable objects the subclass watches;
   * ItemSystemImageMessageBindingImpl passes 0.
   */
  protected ItemSystemImageMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView bivPic, RelativeLayout chatItemLayoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivPic = bivPic;
    this.chatItemLayoutContent = chatItemLayoutContent;
  }

  @NonNull
  public static ItemSystemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ItemSystemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated tree; when it is false, root only
    // supplies LayoutParams.
    return ViewDataBinding.<ItemSystemImageMessageBinding>inflateInternal(inflater, R.layout.item_system_image_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ItemSystemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's attributes get no LayoutParams.
    return ViewDataBinding.<ItemSystemImageMessageBinding>inflateInternal(inflater, R.layout.item_system_image_message, null, false, component);
  }

  public static ItemSystemImageMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemSystemImageMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns ViewDataBinding, so its result is cast to this class.
    return (ItemSystemImageMessageBinding)bind(component, view, R.layout.item_system_image_message);
  }
}
