/*
 * Holds typed references to the views of the activity_chat layout and creates or attaches that
 * layout through the data binding library. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_chat, and every bind path ends in
 * ViewDataBinding.bind with the same id. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent(). The view model is kept as an untyped Object, and what
 * setting it does is left to the subclass.
 */
package com.cyvolio.lib_chat.databinding;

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

import com.cyvolio.common.view.HaveBgImageView;
import com.cyvolio.lib_chat.R;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final HaveBgImageView haveBgImageView;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChatRemark;

  @NonNull
  public final ImageView imgFeedBack;

  @NonNull
  public final ImageView imgRoleDesc;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llOldFastAction;

  @NonNull
  public final NestedScrollView nestScrollContent;

  @NonNull
  public final RecyclerView rvChatMessage;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View smegma;

  @NonNull
  public final TextView tvChatNpc;

  @Bindable
  protected Object mViewModel;

  /**
   * Each view arrives already cast, and it is matched to its field only by its position in this
   * list. Several parameters share a type, such as the six ImageView ones, so putting two of them
   * in the wrong order would still compile and would silently swap the views.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, HaveBgImageView haveBgImageView, ImageView imageSend, ImageView imgBack,
      ImageView imgChatRemark, ImageView imgFeedBack, ImageView imgRoleDesc, ImageView imgSetting,
      ConstraintLayout llBottom, LinearLayout llContent, LinearLayout llEdit, LinearLayout llHead,
      LinearLayout llOldFastAction, NestedScrollView nestScrollContent, RecyclerView rvChatMessage,
      View smegma, TextView tvChatNpc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.haveBgImageView = haveBgImageView;
    this.imageSend = imageSend;
    this.imgBack = imgBack;
    this.imgChatRemark = imgChatRemark;
    this.imgFeedBack = imgFeedBack;
    this.imgRoleDesc = imgRoleDesc;
    this.imgSetting = imgSetting;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llEdit = llEdit;
    this.llHead = llHead;
    this.llOldFastAction = llOldFastAction;
    this.nestScrollContent = nestScrollContent;
    this.rvChatMessage = rvChatMessage;
    this.smegma = smegma;
    this.tvChatNpc = tvChatNpc;
  }

  /**
   * Only the storage in mViewModel lives here; the subclass decides whether setting it triggers
   * any rebinding.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root provides layout parameters, and when attachToRoot is true the
   * inflated hierarchy is also added to root.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_chat and returns the binding the library
    // registered for that layout, cast to this type.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view receives no layout parameters from a container and
    // is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_chat, this wraps it in a binding using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because ViewDataBinding.bind returns the general binding type that it
    // picks by layout id.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
