/*
 * Declares the data-binding wrapper for the fragment_scene layout: twelve view fields and a
 * bindable view-model slot, with setViewModel left to a subclass. Every inflate and bind overload
 * resolves to the data binding library with the fragment_scene layout id. When no component is
 * given, the overload passes the default binding component. The view fields are assigned once in
 * the constructor and are final. mViewModel is written by the subclass and read back through
 * getViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.lib_scene.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSceneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdHost;

  @NonNull
  public final ImageView imgActionSceneTitle;

  @NonNull
  public final ImageView imgSceneTitle;

  @NonNull
  public final ImageView imgSceneTitleSplit;

  @NonNull
  public final ImageView ivAd01;

  @NonNull
  public final LinearLayout llAdHost;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvActionScene;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOldDesc;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds whatever the subclass last stored through setViewModel; it stays null until a value is
   * set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is stored as given, with no null check.
   */
  protected FragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdHost, ImageView imgActionSceneTitle, ImageView imgSceneTitle,
      ImageView imgSceneTitleSplit, ImageView ivAd01, LinearLayout llAdHost,
      ConstraintLayout llHead, MagicIndicator magicIndicator, RecyclerView rvActionScene,
      TextView tvDesc, TextView tvOldDesc, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdHost = flAdHost;
    this.imgActionSceneTitle = imgActionSceneTitle;
    this.imgSceneTitle = imgSceneTitle;
    this.imgSceneTitleSplit = imgSceneTitleSplit;
    this.ivAd01 = ivAd01;
    this.llAdHost = llAdHost;
    this.llHead = llHead;
    this.magicIndicator = magicIndicator;
    this.rvActionScene = rvActionScene;
    this.tvDesc = tvDesc;
    this.tvOldDesc = tvOldDesc;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide whether setting the view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns null if setViewModel has never been called or was last called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates fragment_scene against root, attaches it when attachToRoot is true, and
    // returns the binding it built for that layout.
    return ViewDataBinding.<FragmentSceneBinding>inflateInternal(inflater, R.layout.fragment_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and has no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to anything.
    return ViewDataBinding.<FragmentSceneBinding>inflateInternal(inflater, R.layout.fragment_scene, null, false, component);
  }

  public static FragmentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the fragment_scene layout id. The base bind
    // returns ViewDataBinding, hence the cast to this type.
    return (FragmentSceneBinding)bind(component, view, R.layout.fragment_scene);
  }
}
