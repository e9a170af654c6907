/*
 * Gives typed access to the views of the activity_scene_map_desc layout and to an untyped
 * view-model slot, and creates instances by inflating that layout or by wrapping a view already
 * inflated from it. Each factory reaches ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_scene_map_desc, which creates the concrete subclass; that subclass resolves
 * the views and hands them to the protected constructor. Views are final fields fixed at
 * construction, and the view model is the only value that changes afterwards, through the abstract
 * setViewModel.
 */
package com.cyvolio.lib_scene.databinding;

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
import com.cyvolio.lib_scene.R;

public abstract class ActivitySceneMapDescBinding extends ViewDataBinding {
  /**
   * clContent receives the layout's root view, unlike the other fields, which hold views inside
   * it.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFilterTag;

  @NonNull
  public final ConstraintLayout clNpcList;

  @NonNull
  public final ConstraintLayout clStartScene;

  @NonNull
  public final LottieAnimationView clickRoleTips;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFilterBg;

  @NonNull
  public final ImageView imgNameBg;

  @NonNull
  public final ImageView imgScene;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final ImageView imgUserHeadBg;

  @NonNull
  public final ImageView sceneBg;

  @NonNull
  public final TextView tvFilterTag;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvSceneDesc;

  @NonNull
  public final TextView tvSceneTitle;

  @NonNull
  public final TextView tvStartTips;

  /**
   * whiteBg is typed only as View, so only plain View methods are available on it without a cast.
   */
  @NonNull
  public final View whiteBg;

  /**
   * Null until a subclass's setViewModel stores something; as an Object it accepts any value.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Views arrive in this exact order; with eleven ImageView and five TextView parameters, two of
   * the same type can be swapped without a compile error yet bind the wrong view.
   */
  protected ActivitySceneMapDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clFilterTag, ConstraintLayout clNpcList,
      ConstraintLayout clStartScene, LottieAnimationView clickRoleTips, ImageView imgArrow,
      ImageView imgBg, ImageView imgClose, ImageView imgFilterBg, ImageView imgNameBg,
      ImageView imgScene, ImageView imgStart, ImageView imgTop, ImageView imgUserHead,
      ImageView imgUserHeadBg, ImageView sceneBg, TextView tvFilterTag, TextView tvNpcName,
      TextView tvSceneDesc, TextView tvSceneTitle, TextView tvStartTips, View whiteBg) {
    // Hands the component, root and observed-field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clFilterTag = clFilterTag;
    this.clNpcList = clNpcList;
    this.clStartScene = clStartScene;
    this.clickRoleTips = clickRoleTips;
    this.imgArrow = imgArrow;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgFilterBg = imgFilterBg;
    this.imgNameBg = imgNameBg;
    this.imgScene = imgScene;
    this.imgStart = imgStart;
    this.imgTop = imgTop;
    this.imgUserHead = imgUserHead;
    this.imgUserHeadBg = imgUserHeadBg;
    this.sceneBg = sceneBg;
    this.tvFilterTag = tvFilterTag;
    this.tvNpcName = tvNpcName;
    this.tvSceneDesc = tvSceneDesc;
    this.tvSceneTitle = tvSceneTitle;
    this.tvStartTips = tvStartTips;
    this.whiteBg = whiteBg;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySceneMapDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; attachToRoot decides whether the inflated view
    // is added to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_scene_map_desc and types the result as this binding.
    return ViewDataBinding.<ActivitySceneMapDescBinding>inflateInternal(inflater, R.layout.activity_scene_map_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneMapDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with a null parent and no attaching.
    return ViewDataBinding.<ActivitySceneMapDescBinding>inflateInternal(inflater, R.layout.activity_scene_map_desc, null, false, component);
  }

  @NonNull
  public static ActivitySceneMapDescBinding bind(@NonNull View view) {
    // For a view already inflated from activity_scene_map_desc, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout id to this type.
    return (ActivitySceneMapDescBinding)bind(component, view, R.layout.activity_scene_map_desc);
  }
}
