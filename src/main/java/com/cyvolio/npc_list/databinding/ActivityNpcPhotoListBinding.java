/*
 * Holds typed references to the banner, its circle indicator, the content layout and three image
 * views of the activity_npc_photo_list layout, plus an untyped view-model slot. Callers get an
 * instance only through the static inflate and bind methods. Each of these ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_npc_photo_list layout
 * id. A concrete subclass supplies the views through the protected constructor and implements
 * setViewModel.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * ViewDataBinding：  数据绑定生成的基类，实现了常用的方法；
 * ActivityNpcPhotoListBinding： 这里是对应布局文件的类名；
 * <p>  比如 activity_npc_photo_list.xml  ---> ActivityNpcPhotoList
 */
public abstract class ActivityNpcPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLast;

  @NonNull
  public final ImageView imgNext;

  /**
   * Backing field for the view model: the subclass setter writes it and getViewModel reads it back
   * unchanged, including null.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Each view argument is stored once in a final field and never reassigned, and _localFieldCount
   * is handed straight to ViewDataBinding.
   */
  protected ActivityNpcPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CircleIndicator circleIndicator, ConstraintLayout clContent,
      ImageView imgClose, ImageView imgLast, ImageView imgNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.clContent = clContent;
    this.imgClose = imgClose;
    this.imgLast = imgLast;
    this.imgNext = imgNext;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNpcPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and delegates to the four-argument overload, so both
    // paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_npc_photo_list under the given parent, attaching it only when attachToRoot
    // is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityNpcPhotoListBinding>inflateInternal(inflater, R.layout.activity_npc_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNpcPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned tree is detached and the caller
    // must place getRoot() into a window or container itself.
    return ViewDataBinding.<ActivityNpcPhotoListBinding>inflateInternal(inflater, R.layout.activity_npc_photo_list, null, false, component);
  }

  public static ActivityNpcPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNpcPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists; the cast holds only when the view was inflated from
    // activity_npc_photo_list.
    return (ActivityNpcPhotoListBinding)bind(component, view, R.layout.activity_npc_photo_list);
  }
}
