/*
 * Abstract binding type for the jump-scene list layout. The static inflate and bind factories go
 * through ViewDataBinding, which builds the concrete subclass for this layout id. That subclass's
 * constructor passes each view with an id up, so it lands in a public final field here. Callers
 * reach views only through those fields, and the view model is stored by the subclass's
 * setViewModel and read back with getViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Data-binding base for activity_jump_scene_list: the scene list of one group, in a panel (clNpcList) over a dimmed screen.
 */
public abstract class ActivityJumpSceneListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNpcList;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rvGameSceneList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the concrete
   * binding passes 0.
   */
  protected ActivityJumpSceneListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clNpcList, LinearLayout llClose, LinearLayout llLoading, RecyclerView rvGameSceneList, SmartRefreshLayout swipRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clNpcList = clNpcList;
    this.llClose = llClose;
    this.llLoading = llLoading;
    this.rvGameSceneList = rvGameSceneList;
    this.swipRefresh = swipRefresh;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding, which keeps the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityJumpSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJumpSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate, and the Object-typed component is
    // passed through as is.
    return ViewDataBinding.<ActivityJumpSceneListBinding>inflateInternal(inflater, R.layout.activity_jump_scene_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJumpSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJumpSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout is not attached and its root layout params are not resolved
    // against one.
    return ViewDataBinding.<ActivityJumpSceneListBinding>inflateInternal(inflater, R.layout.activity_jump_scene_list, null, false, component);
  }

  /**
   * The view must be the root of a activity_jump_scene_list layout.
   */
  public static ActivityJumpSceneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJumpSceneListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (ActivityJumpSceneListBinding)bind(component, view, R.layout.activity_jump_scene_list);
  }
}
