/*
 * Gives typed access to the views of the activity_scene_map layout plus one untyped view-model
 * slot, and builds instances either by inflating that layout or by wrapping a view already
 * inflated from it. Every static factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_scene_map, which create the concrete subclass that resolves the views and
 * passes them to the protected constructor. The view fields are final and set once there, so
 * callers read them straight after a factory returns. The view model is the only mutable state and
 * is written through the abstract setViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.map.animation.MapAnimationView;

import org.libpag.PAGImageView;

public abstract class ActivitySceneMapBinding extends ViewDataBinding {
  /**
   * Each public view field holds the single view with the matching role in the layout and is
   * assigned once, in the constructor below.
   */
  @NonNull
  public final MapAnimationView animation;

  @NonNull
  public final ConstraintLayout clChangeRole;

  @NonNull
  public final FrameLayout clClick;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final LottieAnimationView clickRoleTips;

  @NonNull
  public final FrameLayout flLight;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgDiamond;

  @NonNull
  public final ImageView imgGoShop;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgHeadShapeBg;

  @NonNull
  public final ImageView imgMapAlL;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final PAGImageView valentineAnima;

  /**
   * Starts null and is changed only by a subclass's setViewModel; typed as Object, so whatever is
   * stored is accepted without a type check.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Parameters arrive in this fixed order from the subclass; ten of them are ImageView and five
   * are TextView, so swapping two of the same type still compiles but wires a field to the wrong
   * view.
   */
  protected ActivitySceneMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapAnimationView animation, ConstraintLayout clChangeRole, FrameLayout clClick,
      ConstraintLayout clMap, LottieAnimationView clickRoleTips, FrameLayout flLight,
      ImageView imgBack, ImageView imgChange, ImageView imgDiamond, ImageView imgGoShop,
      ImageView imgGold, ImageView imgHead, ImageView imgHeadBg, ImageView imgHeadShapeBg,
      ImageView imgMapAlL, ImageView imgPower, LinearLayout llContent, ConstraintLayout llHead,
      HorizontalScrollView scrollView, TextView tvDiamond, TextView tvGold, TextView tvPower,
      TextView tvTitle, TextView tvUserName, PAGImageView valentineAnima) {
    // Registers the binding component, the root view and the count of observed local fields with
    // ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.clChangeRole = clChangeRole;
    this.clClick = clClick;
    this.clMap = clMap;
    this.clickRoleTips = clickRoleTips;
    this.flLight = flLight;
    this.imgBack = imgBack;
    this.imgChange = imgChange;
    this.imgDiamond = imgDiamond;
    this.imgGoShop = imgGoShop;
    this.imgGold = imgGold;
    this.imgHead = imgHead;
    this.imgHeadBg = imgHeadBg;
    this.imgHeadShapeBg = imgHeadShapeBg;
    this.imgMapAlL = imgMapAlL;
    this.imgPower = imgPower;
    this.llContent = llContent;
    this.llHead = llHead;
    this.scrollView = scrollView;
    this.tvDiamond = tvDiamond;
    this.tvGold = tvGold;
    this.tvPower = tvPower;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.valentineAnima = valentineAnima;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns the stored reference as is, null until a view model has been set.
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated view is added to
   * root, with false root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySceneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the result of inflateInternal to this binding type for the
    // activity_scene_map layout.
    return ViewDataBinding.<ActivitySceneMapBinding>inflateInternal(inflater, R.layout.activity_scene_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySceneMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, the same result as the three-argument overload called with no parent.
    return ViewDataBinding.<ActivitySceneMapBinding>inflateInternal(inflater, R.layout.activity_scene_map, null, false, component);
  }

  @NonNull
  public static ActivitySceneMapBinding bind(@NonNull View view) {
    // Wraps a view inflated from activity_scene_map, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns a ViewDataBinding for the given layout id, and the cast narrows it
    // to this type.
    return (ActivitySceneMapBinding)bind(component, view, R.layout.activity_scene_map);
  }
}
