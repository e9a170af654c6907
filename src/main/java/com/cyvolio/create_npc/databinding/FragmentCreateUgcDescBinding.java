/*
 * Declares typed handles for the fragment_create_ugc_desc views (two ConstraintLayouts, an
 * EditText etRoleDesc, an image imgBack, texts tvLast and tvNext, and texts tvStepOne, tvStepSplit
 * and tvStepTwo) plus a bindable view-model slot. Each static inflate or bind overload ends in
 * ViewDataBinding's layout-id factory for R.layout.fragment_create_ugc_desc, and the plain
 * overloads pass DataBindingUtil's default component to the deprecated ones.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.R;

public abstract class FragmentCreateUgcDescBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final EditText etRoleDesc;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepSplit;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Stored by setViewModel in the subclass and returned as-is by getViewModel; null until one is
   * set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Each view argument lands in the final field of the same name; _localFieldCount is passed
   * through for the base class to size its observable-field tracking.
   */
  protected FragmentCreateUgcDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clHead, EditText etRoleDesc, ImageView imgBack,
      TextView tvLast, TextView tvNext, TextView tvStepOne, TextView tvStepSplit,
      TextView tvStepTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.etRoleDesc = etRoleDesc;
    this.imgBack = imgBack;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
    this.tvStepOne = tvStepOne;
    this.tvStepSplit = tvStepSplit;
    this.tvStepTwo = tvStepTwo;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * params, and root may then be null.
   */
  @NonNull
  public static FragmentCreateUgcDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateUgcDescBinding>inflateInternal(inflater, R.layout.fragment_create_ugc_desc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateUgcDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view stands alone without parent layout
    // params.
    return ViewDataBinding.<FragmentCreateUgcDescBinding>inflateInternal(inflater, R.layout.fragment_create_ugc_desc, null, false, component);
  }

  @NonNull
  public static FragmentCreateUgcDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateUgcDescBinding)bind(component, view, R.layout.fragment_create_ugc_desc);
  }
}
