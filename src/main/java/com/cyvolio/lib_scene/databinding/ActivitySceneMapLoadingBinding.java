/*
 * Gives typed access to the views of the activity_scene_map_loading layout, among them a Banner, a
 * StripeProgressBar and a PAGImageView, plus one untyped view-model slot. Static factories reach
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_scene_map_loading, which build
 * the concrete subclass that passes the resolved views to the protected constructor. The view
 * fields are final, and only the view model can change afterwards, through setViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.StripeProgressBar;
import com.cyvolio.lib_scene.R;
import com.youth.banner.Banner;

import org.libpag.PAGImageView;

public abstract class ActivitySceneMapLoadingBinding extends ViewDataBinding {
  @NonNull
  public final PAGImageView animTips;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgProgressBg;

  @NonNull
  public final ImageView imgProgressTips;

  @NonNull
  public final StripeProgressBar loadingProgress;

  /**
   * rest is a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rest;

  @NonNull
  public final TextView tvProgress;

  /**
   * Null until setViewModel stores a value; any Object is accepted.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Three ImageView parameters sit next to each other, so their order must match what the subclass
   * passes or the wrong image view is bound.
   */
  protected ActivitySceneMapLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PAGImageView animTips, Banner banner, ImageView imgBg,
      ImageView imgProgressBg, ImageView imgProgressTips, StripeProgressBar loadingProgress,
      View rest, TextView tvProgress) {
    // The superclass records the component, root and observed-field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.animTips = animTips;
    this.banner = banner;
    this.imgBg = imgBg;
    this.imgProgressBg = imgProgressBg;
    this.imgProgressTips = imgProgressTips;
    this.loadingProgress = loadingProgress;
    this.rest = rest;
    this.tvProgress = tvProgress;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySceneMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; attachToRoot controls whether the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_scene_map_loading and returns it typed as this binding.
    return ViewDataBinding.<ActivitySceneMapLoadingBinding>inflateInternal(inflater, R.layout.activity_scene_map_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneMapLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, the same result as the overload above.
    return ViewDataBinding.<ActivitySceneMapLoadingBinding>inflateInternal(inflater, R.layout.activity_scene_map_loading, null, false, component);
  }

  @NonNull
  public static ActivitySceneMapLoadingBinding bind(@NonNull View view) {
    // Binds an already inflated activity_scene_map_loading view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding for this layout id to this type.
    return (ActivitySceneMapLoadingBinding)bind(component, view, R.layout.activity_scene_map_loading);
  }
}
