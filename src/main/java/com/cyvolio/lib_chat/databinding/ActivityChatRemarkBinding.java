/*
 * Exposes the chat remark layout's views as public final fields and offers static factories that
 * inflate or wrap that layout and return its binding. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which hands
 * R.layout.activity_chat_remark to the ViewDataBinding helpers. setViewModel stays abstract;
 * ActivityChatRemarkBindingImpl assigns mViewModel, which getViewModel returns.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.view.HaveBgImageView;
import com.cyvolio.lib_chat.R;

public abstract class ActivityChatRemarkBinding extends ViewDataBinding {
  @NonNull
  public final HaveBgImageView haveBgImageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final TextView tvChatNpc;

  @Bindable
  protected Object mViewModel;

  /**
   * The subclass finds and casts the views; this constructor only stores them, so a field is null
   * if null was passed.
   */
  protected ActivityChatRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaveBgImageView haveBgImageView, ImageView imgBack, LinearLayout llHead,
      RecyclerView rvChatMessage, TextView tvChatNpc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haveBgImageView = haveBgImageView;
    this.imgBack = imgBack;
    this.llHead = llHead;
    this.rvChatMessage = rvChatMessage;
    this.tvChatNpc = tvChatNpc;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns what setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityChatRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<ActivityChatRemarkBinding>inflateInternal(inflater, R.layout.activity_chat_remark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout_ attributes are not resolved against any
    // container, and the caller must attach the view itself.
    return ViewDataBinding.<ActivityChatRemarkBinding>inflateInternal(inflater, R.layout.activity_chat_remark, null, false, component);
  }

  public static ActivityChatRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_chat_remark layout; the result is cast to
    // this class.
    return (ActivityChatRemarkBinding)bind(component, view, R.layout.activity_chat_remark);
  }
}
