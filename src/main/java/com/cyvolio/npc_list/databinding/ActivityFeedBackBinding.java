/*
 * Exposes the views of the activity_feed_back layout as typed final fields and offers static
 * inflate and bind routes that produce a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_feed_back, and each bind overload ends in
 * ViewDataBinding.bind with the same id. The returned binding is therefore typed as this class.
 * The constructor only stores the views it is handed; ActivityFeedBackBindingImpl is what finds
 * them in the inflated tree. The layout keeps one untyped view model slot, read through
 * getViewModel and written through the abstract setViewModel.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.cyvolio.npc_list.R;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final RecyclerView feedBackRv;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView imgRv;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llEditContent;

  @NonNull
  public final LinearLayout llEditEmail;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NestedScrollView nestScrollContent;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvDeleteText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHead;

  /**
   * Untyped model slot that stays null until setViewModel stores something; getViewModel returns
   * whatever was stored last.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Receives all 19 views in the order the fields are declared and only keeps them.
   * _localFieldCount goes to the base class, which uses it to size its table of observed fields.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContent, EditText editEmail, RecyclerView feedBackRv, LottieAnimationView icon,
      ImageView imgBack, RecyclerView imgRv, LinearLayout llDesc, LinearLayout llEditContent,
      LinearLayout llEditEmail, ConstraintLayout llHead, LinearLayout llLoading,
      NestedScrollView nestScrollContent, TextView tipTextView, TextView tvCopyEmail,
      TextView tvDeleteText, TextView tvDesc, TextView tvNext, TextView tvTitle, View viewHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.editEmail = editEmail;
    this.feedBackRv = feedBackRv;
    this.icon = icon;
    this.imgBack = imgBack;
    this.imgRv = imgRv;
    this.llDesc = llDesc;
    this.llEditContent = llEditContent;
    this.llEditEmail = llEditEmail;
    this.llHead = llHead;
    this.llLoading = llLoading;
    this.nestScrollContent = nestScrollContent;
    this.tipTextView = tipTextView;
    this.tvCopyEmail = tvCopyEmail;
    this.tvDeleteText = tvDeleteText;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewHead = viewHead;
  }

  /**
   * Left to the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. Pass a parent so the inflated root gets layout params from
   * it, and attachToRoot true to add it to that parent at once.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument overload delegates here with the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false to inflateInternal, so the root receives no layout params from
   * a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_feed_back layout instead of inflating a new one.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from the activity_feed_back layout for the library to return a binding of
   * this type for the cast.
   */
  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
