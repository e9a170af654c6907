/*
 * Gives typed, ready-to-use references to the views of the activity_start_action_scene layout,
 * plus one bindable viewModel variable typed as Object. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a view tree that
 * was already inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Whichever path is taken, a concrete subclass receives the
 * mapped views and passes each one to the constructor here, which stores it in a final field.
 * Setting the variable is left to the subclass through the abstract setViewModel, while
 * getViewModel reads the shared mViewModel field.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.view.EdgeTransparentView;
import com.cyvolio.npc_list.R;

public abstract class ActivityStartActionSceneBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once, in the constructor, so a field
   * always points at the same view for the life of the binding. Read the view from these fields
   * instead of looking it up again by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMoreRoleTips;

  @NonNull
  public final ConstraintLayout clNpc;

  @NonNull
  public final ConstraintLayout clSceneInfo;

  @NonNull
  public final ConstraintLayout clSceneLevel;

  @NonNull
  public final ConstraintLayout clSelectRole;

  @NonNull
  public final ImageView clStartNew;

  @NonNull
  public final ImageView clStartNewSecond;

  @NonNull
  public final ImageView clStartOld;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clUserContent;

  @NonNull
  public final EdgeTransparentView edgeBg;

  @NonNull
  public final EdgeTransparentView edgeChatMessage;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeadBg;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ConstraintLayout imgGetVip;

  @NonNull
  public final ImageView imgMainHeader;

  @NonNull
  public final ImageView imgMainHeaderBg;

  @NonNull
  public final ImageView imgNpcBg;

  @NonNull
  public final ImageView imgSceneLevel;

  @NonNull
  public final ImageView imgUserNameBg;

  @NonNull
  public final ImageView imgUserRoleChangeStatus;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final NestedScrollView nestScrollContent;

  @NonNull
  public final RecyclerView rvNpcRoleList;

  @NonNull
  public final TextView tvGetVipTips;

  @NonNull
  public final TextView tvSceneDesc;

  @NonNull
  public final TextView tvSceneLevelTips;

  @NonNull
  public final ImageView tvSkipDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserRoleName;

  @NonNull
  public final View viewCover;

  @Bindable
  protected Object mViewModel;

  /**
   * The view parameters must arrive in exactly this order, one per field. Several share a type,
   * such as the ConstraintLayouts and ImageViews, so swapping two of them would still compile but
   * would point a field at the wrong view. _localFieldCount tells ViewDataBinding how many
   * observable fields the binding will watch.
   */
  protected ActivityStartActionSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clHead,
      ConstraintLayout clMoreRoleTips, ConstraintLayout clNpc, ConstraintLayout clSceneInfo,
      ConstraintLayout clSceneLevel, ConstraintLayout clSelectRole, ImageView clStartNew,
      ImageView clStartNewSecond, ImageView clStartOld, ConstraintLayout clUser,
      ConstraintLayout clUserContent, EdgeTransparentView edgeBg,
      EdgeTransparentView edgeChatMessage, ImageView imageBg, ImageView imageHeadBg,
      ImageView imgArrow, ImageView imgBack, ImageView imgBottom, ImageView imgEdit,
      ConstraintLayout imgGetVip, ImageView imgMainHeader, ImageView imgMainHeaderBg,
      ImageView imgNpcBg, ImageView imgSceneLevel, ImageView imgUserNameBg,
      ImageView imgUserRoleChangeStatus, ConstraintLayout llBottom, LinearLayout llDesc,
      NestedScrollView nestScrollContent, RecyclerView rvNpcRoleList, TextView tvGetVipTips,
      TextView tvSceneDesc, TextView tvSceneLevelTips, ImageView tvSkipDesc, TextView tvTitle,
      TextView tvUserRoleName, View viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.clMoreRoleTips = clMoreRoleTips;
    this.clNpc = clNpc;
    this.clSceneInfo = clSceneInfo;
    this.clSceneLevel = clSceneLevel;
    this.clSelectRole = clSelectRole;
    this.clStartNew = clStartNew;
    this.clStartNewSecond = clStartNewSecond;
    this.clStartOld = clStartOld;
    this.clUser = clUser;
    this.clUserContent = clUserContent;
    this.edgeBg = edgeBg;
    this.edgeChatMessage = edgeChatMessage;
    this.imageBg = imageBg;
    this.imageHeadBg = imageHeadBg;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.imgBottom = imgBottom;
    this.imgEdit = imgEdit;
    this.imgGetVip = imgGetVip;
    this.imgMainHeader = imgMainHeader;
    this.imgMainHeaderBg = imgMainHeaderBg;
    this.imgNpcBg = imgNpcBg;
    this.imgSceneLevel = imgSceneLevel;
    this.imgUserNameBg = imgUserNameBg;
    this.imgUserRoleChangeStatus = imgUserRoleChangeStatus;
    this.llBottom = llBottom;
    this.llDesc = llDesc;
    this.nestScrollContent = nestScrollContent;
    this.rvNpcRoleList = rvNpcRoleList;
    this.tvGetVipTips = tvGetVipTips;
    this.tvSceneDesc = tvSceneDesc;
    this.tvSceneLevelTips = tvSceneLevelTips;
    this.tvSkipDesc = tvSkipDesc;
    this.tvTitle = tvTitle;
    this.tvUserRoleName = tvUserRoleName;
    this.viewCover = viewCover;
  }

  /**
   * Implemented by the concrete subclass, which decides what else storing the variable triggers.
   * Callers go through this method rather than writing mViewModel directly.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  /**
   * Returns mViewModel as last stored by setViewModel, or null if nothing has been stored yet.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Follows LayoutInflater rules. With attachToRoot true, the new tree is added to root. With
   * false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityStartActionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_start_action_scene, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStartActionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_start_action_scene through the data-binding
    // library and returns the result typed as this binding; the explicit type argument selects
    // that return type.
    return ViewDataBinding.<ActivityStartActionSceneBinding>inflateInternal(inflater, R.layout.activity_start_action_scene, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller still has to place binding.getRoot()
   * somewhere, for example with setContentView.
   */
  @NonNull
  public static ActivityStartActionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_start_action_scene, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStartActionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root set to null and attachToRoot set to false.
    return ViewDataBinding.<ActivityStartActionSceneBinding>inflateInternal(inflater, R.layout.activity_start_action_scene, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_start_action_scene instead of inflating a new
   * tree, using the default binding component.
   */
  public static ActivityStartActionSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStartActionSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type. The layout
    // id lets the library choose the implementation that matches this layout.
    return (ActivityStartActionSceneBinding)bind(component, view, R.layout.activity_start_action_scene);
  }
}
