/*
 * Models the chat revelation layout as twenty public final view fields plus a @Bindable view
 * model, with static factories that inflate or bind R.layout.activity_chat_revelation. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking versions, which call ViewDataBinding's inflateInternal or bind with this layout
 * ID. ActivityChatRevelationBindingImpl passes the views into the constructor in its parameter
 * order and implements setViewModel.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_chat.R;

public abstract class ActivityChatRevelationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as NestedScrollView, not ConstraintLayout like the other cl fields, so only scroll-view
   * methods apply.
   */
  @NonNull
  public final NestedScrollView clMessageContent;

  /**
   * Unlike the other fields, this is the layout's root view: ActivityChatRevelationBindingImpl
   * fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clSendSure;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView rvRevelation;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvActionContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvRevelationPower;

  @NonNull
  public final TextView tvToolsTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Both LottieAnimationView fields come from the com.airbnb.lottie library; nothing in this class
   * starts or stops their animations.
   */
  @NonNull
  public final LottieAnimationView waitRevelationAction;

  @NonNull
  public final LottieAnimationView waitRevelationMessage;

  @Bindable
  protected Object mViewModel;

  /**
   * Stores each view as passed; this parameter order is the contract the subclass's casts must
   * follow, so adding a view means changing both.
   */
  protected ActivityChatRevelationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, NestedScrollView clMessageContent,
      ConstraintLayout clPage, ConstraintLayout clSendSure, ImageView imgBg, ImageView imgClose,
      ImageView imgTop, LinearLayout llClose, RecyclerView rvRevelation, TextView tvAction,
      TextView tvActionContent, TextView tvMessage, TextView tvMessageContent,
      TextView tvRevelationPower, TextView tvToolsTips, TextView tvUserName, ImageView userHead,
      LinearLayout userInfo, LottieAnimationView waitRevelationAction,
      LottieAnimationView waitRevelationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clMessageContent = clMessageContent;
    this.clPage = clPage;
    this.clSendSure = clSendSure;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgTop = imgTop;
    this.llClose = llClose;
    this.rvRevelation = rvRevelation;
    this.tvAction = tvAction;
    this.tvActionContent = tvActionContent;
    this.tvMessage = tvMessage;
    this.tvMessageContent = tvMessageContent;
    this.tvRevelationPower = tvRevelationPower;
    this.tvToolsTips = tvToolsTips;
    this.tvUserName = tvUserName;
    this.userHead = userHead;
    this.userInfo = userInfo;
    this.waitRevelationAction = waitRevelationAction;
    this.waitRevelationMessage = waitRevelationMessage;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns what setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityChatRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // its layout parameters.
    return ViewDataBinding.<ActivityChatRevelationBinding>inflateInternal(inflater, R.layout.activity_chat_revelation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRevelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved against any container, and the
    // caller attaches the view.
    return ViewDataBinding.<ActivityChatRevelationBinding>inflateInternal(inflater, R.layout.activity_chat_revelation, null, false, component);
  }

  public static ActivityChatRevelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRevelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_chat_revelation layout; the result is cast
    // to this class.
    return (ActivityChatRevelationBinding)bind(component, view, R.layout.activity_chat_revelation);
  }
}
