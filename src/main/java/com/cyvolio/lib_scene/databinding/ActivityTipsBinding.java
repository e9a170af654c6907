/*
 * Keeps the banner, back image and list views of activity_tips, plus a bindable view-model slot
 * whose setter each subclass supplies. The getter returns the last stored value. The inflate
 * overloads pass R.layout.activity_tips to inflateInternal, and the bind overloads wrap an
 * existing root. The shorter forms supply DataBindingUtil's default component before delegating.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;
import com.youth.banner.Banner;

/**
 * Data-binding base for activity_tips: the banner and the notice list.
 */
public abstract class ActivityTipsBinding extends ViewDataBinding {
  /**
   * Banner from the com.youth.banner library. The layout must use this class at this id, or the
   * subclass's cast fails.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgBack;

  /**
   * A RecyclerView despite its name. The subclass casts its slot to RecyclerView.
   */
  @NonNull
  public final RecyclerView imgRv;

  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The three views arrive already cast, in the order banner, imgBack, imgRv, and are assigned
   * once.
   */
  protected ActivityTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ImageView imgBack, RecyclerView imgRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imgBack = imgBack;
    this.imgRv = imgRv;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  /**
   * Null until a view model is stored through setViewModel or setVariable.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout params and the view stays detached.
   */
  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTipsBinding>inflateInternal(inflater, R.layout.activity_tips, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attach mean the caller must add the root view itself.
    return ViewDataBinding.<ActivityTipsBinding>inflateInternal(inflater, R.layout.activity_tips, null, false, component);
  }

  /**
   * The view must be the root of a activity_tips layout.
   */
  public static ActivityTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the activity_tips layout id.
    return (ActivityTipsBinding)bind(component, view, R.layout.activity_tips);
  }
}
