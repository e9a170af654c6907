/*
 * Declares the data-binding class for the fragment_chat_session layout: sixteen public view
 * fields, a bindable viewModel variable typed as Object, and static factories. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and each bind overload
 * ends in ViewDataBinding.bind, so callers get the concrete subclass that the data-binding runtime
 * maps to the layout. Overloads that take no component fill it from
 * DataBindingUtil.getDefaultComponent.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.chat_session.R;

public abstract class FragmentChatSessionBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ConstraintLayout imgGetVip;

  @NonNull
  public final ImageView imgStartScene;

  @NonNull
  public final LinearLayout llErrorTips;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTipsBottom;

  @NonNull
  public final RecyclerView rvChatSession;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvGetVipTips;

  @NonNull
  public final TextView tvLimitFive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setViewModel in the subclass. Because it is typed Object, any value is accepted,
   * and nothing here reads its members.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Receives the views the subclass has already located, in parameter order; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FragmentChatSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView icon, ImageView imgArrow, ImageView imgEmpty,
      ConstraintLayout imgGetVip, ImageView imgStartScene, LinearLayout llErrorTips,
      ConstraintLayout llHead, LinearLayout llLoading, LinearLayout llTipsBottom,
      RecyclerView rvChatSession, SmartRefreshLayout swipRefresh, TextView tipTextView,
      TextView tvErrorTips, TextView tvGetVipTips, TextView tvLimitFive, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgArrow = imgArrow;
    this.imgEmpty = imgEmpty;
    this.imgGetVip = imgGetVip;
    this.imgStartScene = imgStartScene;
    this.llErrorTips = llErrorTips;
    this.llHead = llHead;
    this.llLoading = llLoading;
    this.llTipsBottom = llTipsBottom;
    this.rvChatSession = rvChatSession;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
    this.tvErrorTips = tvErrorTips;
    this.tvGetVipTips = tvGetVipTips;
    this.tvLimitFive = tvLimitFive;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the generated subclass decides what storing the variable triggers.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which can be null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument lets the generic inflateInternal return this binding type without
    // a cast.
    return ViewDataBinding.<FragmentChatSessionBinding>inflateInternal(inflater, R.layout.fragment_chat_session, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, the same as the one-argument inflate.
    return ViewDataBinding.<FragmentChatSessionBinding>inflateInternal(inflater, R.layout.fragment_chat_session, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentChatSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChatSessionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is passed so the runtime maps the view to the binding class for
    // fragment_chat_session; the cast narrows the generic result.
    return (FragmentChatSessionBinding)bind(bindingComponent, view, R.layout.fragment_chat_session);
  }
}
