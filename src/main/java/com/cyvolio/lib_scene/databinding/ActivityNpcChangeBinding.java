/*
 * Abstract binding type for the NPC change layout. The constructor takes twelve views mapped by
 * the concrete subclass and keeps each in a public final field. Among them are four PAGImageView
 * fields from org.libpag and a LottieAnimationView. The static inflate and bind methods create or
 * look up that subclass through ViewDataBinding for R.layout.activity_npc_change. The view model
 * is stored and returned as a plain Object.
 */
package com.cyvolio.lib_scene.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_scene.R;
import org.libpag.PAGImageView;

/**
 * Data-binding base for activity_npc_change: role cards, story-line tabs, the PAG animations and the confirm button.
 */
public abstract class ActivityNpcChangeBinding extends ViewDataBinding {
  /**
   * cardViewPager is the support ViewPager from androidx.viewpager, not ViewPager2.
   */
  @NonNull
  public final ViewPager cardViewPager;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSure;

  /**
   * This is a Lottie animation view, unlike the four PAG views.
   */
  @NonNull
  public final LottieAnimationView clickRoleTips;

  /**
   * downStartAnima, headAnima, randomStartAnima and sureAnima are all PAGImageView, so they are
   * driven through the libpag API.
   */
  @NonNull
  public final PAGImageView downStartAnima;

  @NonNull
  public final PAGImageView headAnima;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final PAGImageView randomStartAnima;

  @NonNull
  public final RecyclerView rvLine;

  @NonNull
  public final PAGImageView sureAnima;

  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Views arrive in field-name order, from cardViewPager to sureAnima. _localFieldCount is the
   * number of observable fields the base class should track.
   */
  protected ActivityNpcChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager cardViewPager, ConstraintLayout clContent, ConstraintLayout clSure, LottieAnimationView clickRoleTips, PAGImageView downStartAnima, PAGImageView headAnima, ImageView imgClose, ImageView imgSelected, ImageView imgSure, PAGImageView randomStartAnima, RecyclerView rvLine, PAGImageView sureAnima) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPager = cardViewPager;
    this.clContent = clContent;
    this.clSure = clSure;
    this.clickRoleTips = clickRoleTips;
    this.downStartAnima = downStartAnima;
    this.headAnima = headAnima;
    this.imgClose = imgClose;
    this.imgSelected = imgSelected;
    this.imgSure = imgSure;
    this.randomStartAnima = randomStartAnima;
    this.rvLine = rvLine;
    this.sureAnima = sureAnima;
  }

  /**
   * Implemented by the concrete binding, which assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNpcChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches only if attachToRoot is true.
    return ViewDataBinding.<ActivityNpcChangeBinding>inflateInternal(inflater, R.layout.activity_npc_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNpcChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNpcChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityNpcChangeBinding>inflateInternal(inflater, R.layout.activity_npc_change, null, false, component);
  }

  /**
   * The view must be the root of a activity_npc_change layout.
   */
  public static ActivityNpcChangeBinding bind(@NonNull View view) {
    // Same default-component forwarding as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNpcChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by layout id, and the cast relies on that id mapping to this type.
    return (ActivityNpcChangeBinding)bind(component, view, R.layout.activity_npc_change);
  }
}
