/*
 * Holds typed references to the views of the activity_set_app_icon layout: four ConstraintLayouts,
 * four ImageViews, a LinearLayout, a RecyclerView, two plain divider Views and four TextViews,
 * plus an untyped view-model slot. Instances come only from the static inflate and bind methods.
 * Each of these ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * activity_set_app_icon layout id. A concrete subclass passes every view to the protected
 * constructor and implements setViewModel.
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

import com.cyvolio.npc_list.R;

/**
 * ViewDataBinding：  数据绑定生成的基类，实现了常用的方法；
 * ActivitySetAppIconBinding： 这里是对应布局文件的类名；
 * <p>  比如 activity_set_app_icon.xml  ---> ActivitySetAppIcon
 */
public abstract class ActivitySetAppIconBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAllContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final ConstraintLayout clIconInfo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final View split;

  @NonNull
  public final View splitBottom;

  @NonNull
  public final TextView tvCurrentIcon;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvIconType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for the view model: the subclass setter writes it and getViewModel returns it as
   * is, null included.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The sixteen view arguments are stored in final fields in the same order they arrive, so a
   * subclass must pass them in exactly this order; swapping two of the same type would compile but
   * wire the wrong views.
   */
  protected ActivitySetAppIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAllContent, ConstraintLayout clContent, ConstraintLayout clFinish,
      ConstraintLayout clIconInfo, ImageView imgAppIcon, ImageView imgBg, ImageView imgClose,
      ImageView imgSplit, LinearLayout llClose, RecyclerView rvIcon, View split, View splitBottom,
      TextView tvCurrentIcon, TextView tvFinish, TextView tvIconType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAllContent = clAllContent;
    this.clContent = clContent;
    this.clFinish = clFinish;
    this.clIconInfo = clIconInfo;
    this.imgAppIcon = imgAppIcon;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgSplit = imgSplit;
    this.llClose = llClose;
    this.rvIcon = rvIcon;
    this.split = split;
    this.splitBottom = splitBottom;
    this.tvCurrentIcon = tvCurrentIcon;
    this.tvFinish = tvFinish;
    this.tvIconType = tvIconType;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides what setting the view model does; callers may pass null.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySetAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component and delegates to the four-argument overload, keeping a
    // single inflation path for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_set_app_icon under the given parent, attaching it only when attachToRoot
    // is true, and returns the binding the library builds for that layout.
    return ViewDataBinding.<ActivitySetAppIconBinding>inflateInternal(inflater, R.layout.activity_set_app_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached, so the caller must
    // add getRoot() to a window or container itself, for example through setContentView.
    return ViewDataBinding.<ActivitySetAppIconBinding>inflateInternal(inflater, R.layout.activity_set_app_icon, null, false, component);
  }

  public static ActivitySetAppIconBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAppIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_set_app_icon; a tree from
    // another layout does not yield this binding type.
    return (ActivitySetAppIconBinding)bind(component, view, R.layout.activity_set_app_icon);
  }
}
