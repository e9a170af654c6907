/*
 * Declares typed view references for the item_action_system_receive layout on top of
 * ViewDataBinding, the data binding base class that tracks pending bindings and links a binding to
 * its root view. The class is abstract, so callers never construct it directly. The static inflate
 * and bind methods hand the layout ID to ViewDataBinding and get back a concrete subclass
 * instance, cast to this type. That subclass's constructor fills the fields. Overloads without a
 * component argument use DataBindingUtil's default component. The overloads that take a component
 * are deprecated.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.CustomShapeBlurView;
import com.cyvolio.lib_chat.R;

/**
 * Many field names also appear in ItemActionTextNewReceiveBinding. Both classes extend
 * ViewDataBinding directly, though, so neither type can stand in for the other.
 */
public abstract class ItemActionSystemReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatFunctionTips;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView imgActionDelete;

  @NonNull
  public final TextView imgActionEdit;

  @NonNull
  public final TextView imgActionSelect;

  @NonNull
  public final ImageView imgSystemBottom;

  @NonNull
  public final ImageView imgSystemLeftTop;

  @NonNull
  public final TextView imgSystemRefresh;

  @NonNull
  public final ImageView imgSystemRightBottom;

  @NonNull
  public final TextView itemTvSystem;

  @NonNull
  public final LinearLayout llFastAction;

  @NonNull
  public final LinearLayout llFastActionBg;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final CustomShapeBlurView realtimeBlurView;

  @NonNull
  public final TextView selected;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this parameter order.
   * Swapping two same-typed arguments, such as imgActionDelete and imgActionEdit, compiles but
   * binds the wrong views. The concrete subclass shown passes 0 for _localFieldCount.
   */
  protected ItemActionSystemReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatFunctionTips, ConstraintLayout clContent, TextView imgActionDelete,
      TextView imgActionEdit, TextView imgActionSelect, ImageView imgSystemBottom,
      ImageView imgSystemLeftTop, TextView imgSystemRefresh, ImageView imgSystemRightBottom,
      TextView itemTvSystem, LinearLayout llFastAction, LinearLayout llFastActionBg,
      LinearLayout llTextReceive, CustomShapeBlurView realtimeBlurView, TextView selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFunctionTips = chatFunctionTips;
    this.clContent = clContent;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgActionSelect = imgActionSelect;
    this.imgSystemBottom = imgSystemBottom;
    this.imgSystemLeftTop = imgSystemLeftTop;
    this.imgSystemRefresh = imgSystemRefresh;
    this.imgSystemRightBottom = imgSystemRightBottom;
    this.itemTvSystem = itemTvSystem;
    this.llFastAction = llFastAction;
    this.llFastActionBg = llFastActionBg;
    this.llTextReceive = llTextReceive;
    this.realtimeBlurView = realtimeBlurView;
    this.selected = selected;
  }

  @NonNull
  public static ItemActionSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever was set with DataBindingUtil.setDefaultComponent, or
    // null if nothing was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal both inflates item_action_system_receive and builds the binding. Attachment
    // to parent is left to the library call rather than an explicit addView.
    return ViewDataBinding.<ItemActionSystemReceiveBinding>inflateInternal(inflater, R.layout.item_action_system_receive, parent, attachToParent, component);
  }

  @NonNull
  public static ItemActionSystemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, so this path always inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment leaves the root without parent layout params. The caller
    // must add it to a container.
    return ViewDataBinding.<ItemActionSystemReceiveBinding>inflateInternal(inflater, R.layout.item_action_system_receive, null, false, component);
  }

  public static ItemActionSystemReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionSystemReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for the view. The cast narrows the
    // returned ViewDataBinding to this type.
    return (ItemActionSystemReceiveBinding)bind(component, view, R.layout.item_action_system_receive);
  }
}
