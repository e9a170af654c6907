/*
 * Declares typed handles for the fragment_create_npc views (a progress bar, a HaveBgImageView,
 * three image views and a progress text) plus a bindable view-model slot. Each static inflate or
 * bind overload resolves to ViewDataBinding's layout-id factory, which builds the binding
 * registered for R.layout.fragment_create_npc and returns it cast to this type. Overloads without
 * a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.HaveBgImageView;
import com.cyvolio.create_npc.R;

public abstract class FragmentCreateNpcBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar createProgress;

  @NonNull
  public final HaveBgImageView haveBgImageView;

  @NonNull
  public final ImageView imageBall;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView imageTxt;

  @NonNull
  public final TextView tvProgress;

  /**
   * Holds whatever the subclass's setViewModel stored; typed Object, so no view-model member is
   * read here, and getViewModel returns it unchanged, null until set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; each
   * view argument is kept in the final field of the same name.
   */
  protected FragmentCreateNpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar createProgress, HaveBgImageView haveBgImageView, ImageView imageBall,
      ImageView imageLine, ImageView imageTxt, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createProgress = createProgress;
    this.haveBgImageView = haveBgImageView;
    this.imageBall = imageBall;
    this.imageLine = imageLine;
    this.imageTxt = imageTxt;
    this.tvProgress = tvProgress;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this layout id; with attachToRoot false,
    // root only lends layout params to the new view.
    return ViewDataBinding.<FragmentCreateNpcBinding>inflateInternal(inflater, R.layout.fragment_create_npc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateNpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNpcBinding>inflateInternal(inflater, R.layout.fragment_create_npc, null, false, component);
  }

  @NonNull
  public static FragmentCreateNpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNpcBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) builds the binding registered for this layout id around the
    // given view; the cast assumes that binding extends FragmentCreateNpcBinding.
    return (FragmentCreateNpcBinding)bind(component, view, R.layout.fragment_create_npc);
  }
}
