/*
 * Holds typed references to the views of the activity_set_user_info layout, among them a
 * MagicIndicator and a ViewPager2, together with an untyped view-model slot. Instances are
 * obtained only through the static inflate and bind methods. Each of these ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_set_user_info layout
 * id. A concrete subclass passes every view to the protected constructor and implements
 * setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.npc_list.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewDataBinding：  数据绑定生成的基类，实现了常用的方法；
 * ActivitySetUserInfoBinding： 这里是对应布局文件的类名；
 * <p>  比如 activity_set_user_info.xml  ---> ActivitySetUserInfo
 */
public abstract class ActivitySetUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAllContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserHeadType;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Backing field for the view model: the subclass setter assigns it and getViewModel returns it
   * unchanged, null included.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The fifteen view arguments are stored in final fields in arrival order, so a subclass must
   * pass them in exactly this sequence; two ImageViews swapped would still compile but point at
   * the wrong views.
   */
  protected ActivitySetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAllContent, ConstraintLayout clContent, ConstraintLayout clUserInfo,
      ImageView imgBg, ImageView imgClose, ImageView imgHeadBg, ImageView imgSplit,
      ImageView imgUserHead, LinearLayout llClose, MagicIndicator magicIndicator, View split,
      TextView tvTitle, TextView tvUserHeadType, TextView tvUserName, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAllContent = clAllContent;
    this.clContent = clContent;
    this.clUserInfo = clUserInfo;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgHeadBg = imgHeadBg;
    this.imgSplit = imgSplit;
    this.imgUserHead = imgUserHead;
    this.llClose = llClose;
    this.magicIndicator = magicIndicator;
    this.split = split;
    this.tvTitle = tvTitle;
    this.tvUserHeadType = tvUserHeadType;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides what setting the view model does; null is allowed.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload, so the
    // layout is inflated in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_set_user_info under the given parent, attaching it only when attachToRoot
    // is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivitySetUserInfoBinding>inflateInternal(inflater, R.layout.activity_set_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting tree has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller has to put
    // getRoot() into a window or container, for example through setContentView.
    return ViewDataBinding.<ActivitySetUserInfoBinding>inflateInternal(inflater, R.layout.activity_set_user_info, null, false, component);
  }

  public static ActivitySetUserInfoBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from activity_set_user_info; a tree from
    // any other layout does not yield this type.
    return (ActivitySetUserInfoBinding)bind(component, view, R.layout.activity_set_user_info);
  }
}
