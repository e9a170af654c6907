/*
 * Gives typed access to the views of R.layout.activity_tools_message and to one untyped viewModel
 * variable, on top of the ViewDataBinding base. The protected constructor receives each view
 * already cast and stores it in a final field. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, so each returns a binding whose
 * fields point into the view tree it inflated or was given. The overloads that take a component
 * are deprecated; the others pass DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_chat.R;

/**
 * Binding for R.layout.activity_tools_message: the tool result page (title, tool icon, streamed text, refresh and finish). Variable: viewModel.
 */
public abstract class ActivityToolsMessageBinding extends ViewDataBinding {
  /**
   * Root of the layout; the implementing class fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clToolsContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgToolsType;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolsMessage;

  @NonNull
  public final LottieAnimationView waitReceive;

  /**
   * Changed only through the abstract setViewModel; it is typed as Object, so nothing about the
   * value is checked here.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementing class
   * passes 0.
   */
  protected ActivityToolsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clToolsContent, ImageView imgClose, ImageView imgToolsType, TextView tvFinish, TextView tvRefresh, TextView tvTitle, TextView tvToolsMessage, LottieAnimationView waitReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clToolsContent = clToolsContent;
    this.imgClose = imgClose;
    this.imgToolsType = imgToolsType;
    this.tvFinish = tvFinish;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.tvToolsMessage = tvToolsMessage;
    this.waitReceive = waitReceive;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given it supplies layout params; attachToRoot true also adds the inflated tree to
   * it.
   */
  @NonNull
  public static ActivityToolsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolsMessageBinding>inflateInternal(inflater, R.layout.activity_tools_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActivityToolsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolsMessageBinding>inflateInternal(inflater, R.layout.activity_tools_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_tools_message instead of inflating a new one.
   */
  public static ActivityToolsMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolsMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityToolsMessageBinding)bind(component, view, R.layout.activity_tools_message);
  }
}
