/*
 * Holds typed references to the views of the activity_game_npc_detail layout and provides the
 * static inflate and bind routes that create a binding for it. The inflate overloads pass
 * R.layout.activity_game_npc_detail to ViewDataBinding.inflateInternal, and the bind overloads
 * pass the same id to ViewDataBinding.bind. Unlike the feedback binding, one field here,
 * clContent, is the layout root itself, which ActivityGameNpcDetailBindingImpl fills from slot 0.
 * The constructor stores what it receives. The view model lives in one untyped slot behind
 * getViewModel and the abstract setViewModel.
 */
package com.cyvolio.npc_list.databinding;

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
import com.cyvolio.npc_list.R;

public abstract class ActivityGameNpcDetailBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass takes it from mapping slot 0 and clears its tag during
   * construction.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llOpenScene;

  @NonNull
  public final LinearLayout llOtherScene;

  @NonNull
  public final ConstraintLayout llScene;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView rvGameSceneList;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAnyScene;

  @NonNull
  public final TextView tvGptDesc;

  @NonNull
  public final TextView tvNpcId;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvObserve;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvRoleDesc;

  @NonNull
  public final TextView tvSayHello;

  @NonNull
  public final TextView tvScene;

  /**
   * Untyped model slot that is null until setViewModel stores something; getViewModel returns the
   * last stored value.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Receives all 24 views in declaration order and only keeps them. _localFieldCount goes to the
   * base class, which sizes its table of observed fields from it.
   */
  protected ActivityGameNpcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clHead, ConstraintLayout clUserInfo,
      ImageView imageBg, ImageView imgBack, ImageView imgEdit, ImageView imgEnter,
      ImageView imgUserAvatar, LinearLayout llDesc, LinearLayout llOpenScene,
      LinearLayout llOtherScene, ConstraintLayout llScene, LottieAnimationView loading,
      RecyclerView rvGameSceneList, TextView tvAction, TextView tvAnyScene, TextView tvGptDesc,
      TextView tvNpcId, TextView tvNpcName, TextView tvObserve, TextView tvRelationship,
      TextView tvRoleDesc, TextView tvSayHello, TextView tvScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.clUserInfo = clUserInfo;
    this.imageBg = imageBg;
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.imgEnter = imgEnter;
    this.imgUserAvatar = imgUserAvatar;
    this.llDesc = llDesc;
    this.llOpenScene = llOpenScene;
    this.llOtherScene = llOtherScene;
    this.llScene = llScene;
    this.loading = loading;
    this.rvGameSceneList = rvGameSceneList;
    this.tvAction = tvAction;
    this.tvAnyScene = tvAnyScene;
    this.tvGptDesc = tvGptDesc;
    this.tvNpcId = tvNpcId;
    this.tvNpcName = tvNpcName;
    this.tvObserve = tvObserve;
    this.tvRelationship = tvRelationship;
    this.tvRoleDesc = tvRoleDesc;
    this.tvSayHello = tvSayHello;
    this.tvScene = tvScene;
  }

  /**
   * Implemented by the subclass, which here only stores the value without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Default component variant. A non-null root supplies layout params to the inflated root, and
   * attachToRoot decides whether it is also added to that parent.
   */
  @NonNull
  public static ActivityGameNpcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component, reached from the three-argument overload.
   */
  @NonNull
  @Deprecated
  public static ActivityGameNpcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameNpcDetailBinding>inflateInternal(inflater, R.layout.activity_game_npc_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGameNpcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Sends a null parent and false to inflateInternal, so no parent contributes layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityGameNpcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameNpcDetailBinding>inflateInternal(inflater, R.layout.activity_game_npc_detail, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating; the view must already hold this layout.
   */
  public static ActivityGameNpcDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from activity_game_npc_detail, so the library
   * returns a binding for that layout.
   */
  @Deprecated
  public static ActivityGameNpcDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameNpcDetailBinding)bind(component, view, R.layout.activity_game_npc_detail);
  }
}
