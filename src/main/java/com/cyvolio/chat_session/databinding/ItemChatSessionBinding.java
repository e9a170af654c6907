/*
 * Holds typed references to every view with an id in the item_chat_session layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument fetches the default component from DataBindingUtil and forwards it
 * to the overload that takes one. That overload passes R.layout.item_chat_session to
 * ViewDataBinding, which creates the concrete ItemChatSessionBindingImpl that finds the views and
 * calls the constructor here. All view fields are final and set once, so a binding stays tied to
 * the one inflated view tree it was built for.
 */
package com.cyvolio.chat_session.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.chat_session.R;
import com.cyvolio.chat_session.view.LeftSlideView;
import com.cyvolio.common.view.CustomShapeBlurView;

/**
 * Abstract: the rebinding methods and the view lookup are in ItemChatSessionBindingImpl, which
 * hands each found view to the constructor below.
 */
public abstract class ItemChatSessionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView imgCloseTips;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ShapeableImageView imgEmpty;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final ImageView imgTop;

  /**
   * The root of the layout, taken from slot 0 of the subclass's lookup array, so it is the same
   * view the binding reports as its root.
   */
  @NonNull
  public final LeftSlideView itemView;

  @NonNull
  public final ConstraintLayout llClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSessionInfo;

  @NonNull
  public final CustomShapeBlurView realtimeBlurView;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TextView tvChatGroupName;

  @NonNull
  public final TextView tvChatUserLastMessage;

  @NonNull
  public final TextView tvChatUserName;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in alphabetical field order, not layout order, so each argument position must
   * match the matching cast in the subclass. _localFieldCount is the number of observed fields,
   * and the subclass passes 0.
   */
  protected ItemChatSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextView imgCloseTips, ImageView imgDelete,
      ShapeableImageView imgEmpty, ImageView imgNews, ImageView imgTop, LeftSlideView itemView,
      ConstraintLayout llClose, LinearLayout llDelete, LinearLayout llSessionInfo,
      CustomShapeBlurView realtimeBlurView, RecyclerView rvRoles, TextView tvChatGroupName,
      TextView tvChatUserLastMessage, TextView tvChatUserName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.imgCloseTips = imgCloseTips;
    this.imgDelete = imgDelete;
    this.imgEmpty = imgEmpty;
    this.imgNews = imgNews;
    this.imgTop = imgTop;
    this.itemView = itemView;
    this.llClose = llClose;
    this.llDelete = llDelete;
    this.llSessionInfo = llSessionInfo;
    this.realtimeBlurView = realtimeBlurView;
    this.rvRoles = rvRoles;
    this.tvChatGroupName = tvChatGroupName;
    this.tvChatUserLastMessage = tvChatUserLastMessage;
    this.tvChatUserName = tvChatUserName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app set one through DataBindingUtil, and a null
    // component is accepted by the overload it forwards to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new views.
    return ViewDataBinding.<ItemChatSessionBinding>inflateInternal(inflater, R.layout.item_chat_session, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the root view to a container itself.
    return ViewDataBinding.<ItemChatSessionBinding>inflateInternal(inflater, R.layout.item_chat_session, null, false, component);
  }

  public static ItemChatSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding to build for the view, and the
    // result is cast back to this type.
    return (ItemChatSessionBinding)bind(component, view, R.layout.item_chat_session);
  }
}
