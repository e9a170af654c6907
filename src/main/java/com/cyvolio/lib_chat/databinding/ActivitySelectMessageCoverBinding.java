/*
 * Gives typed, final references to the ten views of the activity_select_message_cover layout,
 * along with the static factories that inflate or bind that layout. Each inflate overload hands
 * R.layout.activity_select_message_cover to ViewDataBinding.inflateInternal. The overloads without
 * a component fall back to DataBindingUtil's default, and those without a parent inflate detached.
 * A subclass supplies the views through the protected constructor and implements setViewModel, and
 * the untyped view model it stores is read back through getViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.R;

public abstract class ActivitySelectMessageCoverBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor; its value is whatever the subclass passes in
   * that position.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNumTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Arguments are matched by position only, so the subclass must keep this order; _localFieldCount
   * is the number of observable fields for the base class to track.
   */
  protected ActivitySelectMessageCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHead, ImageView imgBack, ImageView imgEdit,
      LinearLayout llBottom, LinearLayout llHead, RecyclerView rvChatMessage,
      RecyclerView rvRoles, TextView tvFinish, TextView tvNumTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.rvChatMessage = rvChatMessage;
    this.rvRoles = rvRoles;
    this.tvFinish = tvFinish;
    this.tvNumTips = tvNumTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivitySelectMessageCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectMessageCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast without a check, so the layout id must stay the one this binding
    // describes.
    return ViewDataBinding.<ActivitySelectMessageCoverBinding>inflateInternal(inflater, R.layout.activity_select_message_cover, root, attachToRoot, component);
  }

  /**
   * This form passes a null root and attachToRoot false, so the view starts unattached.
   */
  @NonNull
  public static ActivitySelectMessageCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectMessageCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectMessageCoverBinding>inflateInternal(inflater, R.layout.activity_select_message_cover, null, false, component);
  }

  /**
   * For a view already inflated from this layout, rather than inflating a new one.
   */
  public static ActivitySelectMessageCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  public static ActivitySelectMessageCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the given view.
    return (ActivitySelectMessageCoverBinding)bind(component, view, R.layout.activity_select_message_cover);
  }
}
