/*
 * Gives typed references to the views of the activity_start_new_scene layout, plus one bindable
 * viewModel variable typed as Object. It follows the same pattern as
 * ActivityStartActionSceneBinding, but for a different layout and a different set of views. Its
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_start_new_scene. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass receives the mapped views, passes
 * them to the constructor here in parameter order, and implements setViewModel; getViewModel reads
 * the shared mViewModel field.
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

public abstract class ActivityStartNewSceneBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once, in the constructor. Compared with the action-scene
   * binding, this one has no edgeBg, imgBottom, imgMainHeaderBg, clStartNewSecond or viewCover. It
   * adds imgNpcRoleRight, imgNpcTips, imgNpcTitle, imgUseBg, imgUseTips, imgUserLeft,
   * imgUserTitle, npcMerge and userMerge. Code written against one binding therefore cannot assume
   * the other has the same fields.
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
  public final ImageView clStartOld;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clUserContent;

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
  public final ImageView imgEdit;

  @NonNull
  public final ConstraintLayout imgGetVip;

  @NonNull
  public final ImageView imgMainHeader;

  @NonNull
  public final ImageView imgNpcBg;

  @NonNull
  public final ImageView imgNpcRoleRight;

  @NonNull
  public final ImageView imgNpcTips;

  @NonNull
  public final ImageView imgNpcTitle;

  @NonNull
  public final ImageView imgSceneLevel;

  @NonNull
  public final ImageView imgUseBg;

  @NonNull
  public final ImageView imgUseTips;

  @NonNull
  public final ImageView imgUserLeft;

  @NonNull
  public final ImageView imgUserNameBg;

  @NonNull
  public final ImageView imgUserRoleChangeStatus;

  @NonNull
  public final ImageView imgUserTitle;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final NestedScrollView nestScrollContent;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View npcMerge;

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

  /**
   * Like npcMerge, typed as a plain View rather than a specific widget, so widget-specific calls
   * need a cast.
   */
  @NonNull
  public final View userMerge;

  @Bindable
  protected Object mViewModel;

  /**
   * The view parameters must be supplied in this exact order. Many share a type, so two swapped
   * ImageView or ConstraintLayout arguments would compile but leave a field pointing at the wrong
   * view. _localFieldCount sizes the set of observable fields ViewDataBinding tracks.
   */
  protected ActivityStartNewSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clHead,
      ConstraintLayout clMoreRoleTips, ConstraintLayout clNpc, ConstraintLayout clSceneInfo,
      ConstraintLayout clSceneLevel, ConstraintLayout clSelectRole, ImageView clStartNew,
      ImageView clStartOld, ConstraintLayout clUser, ConstraintLayout clUserContent,
      EdgeTransparentView edgeChatMessage, ImageView imageBg, ImageView imageHeadBg,
      ImageView imgArrow, ImageView imgBack, ImageView imgEdit, ConstraintLayout imgGetVip,
      ImageView imgMainHeader, ImageView imgNpcBg, ImageView imgNpcRoleRight, ImageView imgNpcTips,
      ImageView imgNpcTitle, ImageView imgSceneLevel, ImageView imgUseBg, ImageView imgUseTips,
      ImageView imgUserLeft, ImageView imgUserNameBg, ImageView imgUserRoleChangeStatus,
      ImageView imgUserTitle, ConstraintLayout llBottom, LinearLayout llDesc,
      NestedScrollView nestScrollContent, View npcMerge, RecyclerView rvNpcRoleList,
      TextView tvGetVipTips, TextView tvSceneDesc, TextView tvSceneLevelTips, ImageView tvSkipDesc,
      TextView tvTitle, TextView tvUserRoleName, View userMerge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.clMoreRoleTips = clMoreRoleTips;
    this.clNpc = clNpc;
    this.clSceneInfo = clSceneInfo;
    this.clSceneLevel = clSceneLevel;
    this.clSelectRole = clSelectRole;
    this.clStartNew = clStartNew;
    this.clStartOld = clStartOld;
    this.clUser = clUser;
    this.clUserContent = clUserContent;
    this.edgeChatMessage = edgeChatMessage;
    this.imageBg = imageBg;
    this.imageHeadBg = imageHeadBg;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.imgGetVip = imgGetVip;
    this.imgMainHeader = imgMainHeader;
    this.imgNpcBg = imgNpcBg;
    this.imgNpcRoleRight = imgNpcRoleRight;
    this.imgNpcTips = imgNpcTips;
    this.imgNpcTitle = imgNpcTitle;
    this.imgSceneLevel = imgSceneLevel;
    this.imgUseBg = imgUseBg;
    this.imgUseTips = imgUseTips;
    this.imgUserLeft = imgUserLeft;
    this.imgUserNameBg = imgUserNameBg;
    this.imgUserRoleChangeStatus = imgUserRoleChangeStatus;
    this.imgUserTitle = imgUserTitle;
    this.llBottom = llBottom;
    this.llDesc = llDesc;
    this.nestScrollContent = nestScrollContent;
    this.npcMerge = npcMerge;
    this.rvNpcRoleList = rvNpcRoleList;
    this.tvGetVipTips = tvGetVipTips;
    this.tvSceneDesc = tvSceneDesc;
    this.tvSceneLevelTips = tvSceneLevelTips;
    this.tvSkipDesc = tvSkipDesc;
    this.tvTitle = tvTitle;
    this.tvUserRoleName = tvUserRoleName;
    this.userMerge = userMerge;
  }

  /**
   * The concrete subclass defines what storing the variable involves. Callers use this method
   * instead of assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  /**
   * Returns the value last stored in mViewModel, or null if setViewModel has not stored anything.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses standard LayoutInflater rules. attachToRoot true adds the inflated tree to root. False
   * uses root only for layout parameters, and root may then be null.
   */
  @NonNull
  public static ActivityStartNewSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_start_new_scene, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStartNewSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_start_new_scene through the data-binding library;
    // the explicit type argument makes the result come back as this binding type.
    return ViewDataBinding.<ActivityStartNewSceneBinding>inflateInternal(inflater, R.layout.activity_start_new_scene, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must still place
   * binding.getRoot(), for example through setContentView.
   */
  @NonNull
  public static ActivityStartNewSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_start_new_scene, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStartNewSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityStartNewSceneBinding>inflateInternal(inflater, R.layout.activity_start_new_scene, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_start_new_scene instead of creating a new tree,
   * using the default component.
   */
  public static ActivityStartNewSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStartNewSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast. The layout id tells
    // the library which implementation to build for this view.
    return (ActivityStartNewSceneBinding)bind(component, view, R.layout.activity_start_new_scene);
  }
}
