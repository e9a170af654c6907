/*
 * Declares the view references of the item_user_head_face layout, a bindable data value, and
 * static factories that inflate or bind the layout through ViewDataBinding with DataBindingUtil's
 * default component. The subclass decides what setData does; getData just returns whatever mData
 * last received, which starts as null.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_user_head_face. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemUserHeadFaceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView imgRole;

  @NonNull
  public final View space;

  @Bindable
  protected Object mData;

  protected ItemUserHeadFaceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flSelect, ImageView imgRole, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelect = flSelect;
    this.imgRole = imgRole;
    this.space = space;
  }

  /**
   * Abstract so that the concrete binding decides whether a new value triggers a rebind.
   */
  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemUserHeadFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserHeadFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose root is inflated from item_user_head_face; with attachToRoot true
    // that root is also added to the given parent.
    return ViewDataBinding.<ItemUserHeadFaceBinding>inflateInternal(inflater, R.layout.item_user_head_face, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserHeadFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserHeadFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserHeadFaceBinding>inflateInternal(inflater, R.layout.item_user_head_face, null, false, component);
  }

  @NonNull
  public static ItemUserHeadFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserHeadFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ItemUserHeadFaceBinding)bind(component, view, R.layout.item_user_head_face);
  }
}
