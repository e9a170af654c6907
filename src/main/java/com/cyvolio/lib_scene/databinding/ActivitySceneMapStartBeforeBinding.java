/*
 * Holds fifteen public view references for activity_scene_map_start_before. The protected
 * constructor assigns them once from a subclass that has already found and cast each view. The
 * static inflate overloads pass R.layout.activity_scene_map_start_before to inflateInternal, which
 * creates the views and the matching binding. The bind overloads wrap a root that is already
 * inflated. In every pair, the form without a component fills in DataBindingUtil's default
 * component and delegates to the deprecated form that takes one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.map.animation.AnimationView;

/**
 * View-holding base for activity_scene_map_start_before: the story animation with its dialogue box, speaker names, voice switch and start button. It declares no variables.
 */
public abstract class ActivitySceneMapStartBeforeBinding extends ViewDataBinding {
  /**
   * The layout must hold this exact AnimationView class at this id, or the subclass's cast fails
   * when the binding is built.
   */
  @NonNull
  public final AnimationView animation;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clStartScene;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMessageBg;

  @NonNull
  public final ImageView imgNpcNameBg;

  @NonNull
  public final ImageView imgPeople;

  /**
   * The user head image sits next to the separate imgUserHeadBg view. Each of the two must exist
   * in the layout under its own id.
   */
  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final ImageView imgUserHeadBg;

  @NonNull
  public final ImageView imgUserNameBg;

  @NonNull
  public final ImageView imgVoice;

  /**
   * The dialogue text view. tvNpcName and tvUserName are distinct views next to it, each with its
   * own background image view.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUserName;

  /**
   * Arguments arrive in field order, which is not the layout's id order. _localFieldCount goes
   * straight to ViewDataBinding as the number of observables it may track.
   */
  protected ActivitySceneMapStartBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount, AnimationView animation, ConstraintLayout clMessage, ConstraintLayout clStartScene, ImageView imgBack, ImageView imgMessageBg, ImageView imgNpcNameBg, ImageView imgPeople, ImageView imgUserHead, ImageView imgUserHeadBg, ImageView imgUserNameBg, ImageView imgVoice, TextView tvMessage, TextView tvNpcName, TextView tvStep, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.clMessage = clMessage;
    this.clStartScene = clStartScene;
    this.imgBack = imgBack;
    this.imgMessageBg = imgMessageBg;
    this.imgNpcNameBg = imgNpcNameBg;
    this.imgPeople = imgPeople;
    this.imgUserHead = imgUserHead;
    this.imgUserHeadBg = imgUserHeadBg;
    this.imgUserNameBg = imgUserNameBg;
    this.imgVoice = imgVoice;
    this.tvMessage = tvMessage;
    this.tvNpcName = tvNpcName;
    this.tvStep = tvStep;
    this.tvUserName = tvUserName;
  }

  /**
   * Inflates the layout into a new binding. With attachToRoot false, root is used only to produce
   * layout params and the view is not added to it; with true, the view is added to root.
   */
  @NonNull
  public static ActivitySceneMapStartBeforeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both three-argument paths end here. The component is forwarded untyped to inflateInternal,
   * which builds the binding class it maps to this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivitySceneMapStartBeforeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneMapStartBeforeBinding>inflateInternal(inflater, R.layout.activity_scene_map_start_before, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root element's layout_ attributes produce no layout params. The
   * caller attaches the returned root view itself.
   */
  @NonNull
  public static ActivitySceneMapStartBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneMapStartBeforeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the new view is detached. Use getRoot on the
    // result to add it somewhere.
    return ViewDataBinding.<ActivitySceneMapStartBeforeBinding>inflateInternal(inflater, R.layout.activity_scene_map_start_before, null, false, component);
  }

  /**
   * The view must be the root of a activity_scene_map_start_before layout.
   */
  public static ActivitySceneMapStartBeforeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This casts whatever ViewDataBinding.bind returns for this layout id. The cast depends on that
   * id mapping to this binding type.
   */
  @Deprecated
  public static ActivitySceneMapStartBeforeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySceneMapStartBeforeBinding)bind(component, view, R.layout.activity_scene_map_start_before);
  }
}
