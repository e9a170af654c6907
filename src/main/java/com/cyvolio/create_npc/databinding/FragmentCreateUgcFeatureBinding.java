/*
 * Declares typed handles for the fragment_create_ugc_feature views, including a ViewPager2 with a
 * MagicIndicator, several image views, three ConstraintLayouts and seven nested
 * ItemCreateUgcFeatureBinding objects. Construction only stores references; the static inflate and
 * bind overloads go through ViewDataBinding's layout-id factory for
 * R.layout.fragment_create_ugc_feature, which supplies the concrete instance. Plain overloads pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.create_npc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCreateUgcFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clSelectTag;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgRandomTag;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Unlike the other fields, the seven tag fields hold ItemCreateUgcFeatureBinding objects rather
   * than View subclasses; fields and constructor parameters run in alphabetical order, which is
   * why tagSex sits between tagSeven and tagThree.
   */
  @NonNull
  public final ItemCreateUgcFeatureBinding tagFive;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagFour;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagOne;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagSeven;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagSex;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagThree;

  @NonNull
  public final ItemCreateUgcFeatureBinding tagTwo;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepSplit;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected Object mViewModel;

  /**
   * Parameters must stay in this exact order, since subclasses pass views positionally and a swap
   * of two same-typed arguments, such as tvStepOne and tvStepTwo, would compile but bind the wrong
   * views.
   */
  protected FragmentCreateUgcFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clHead,
      ConstraintLayout clSelectTag, ImageView imgBack, ImageView imgBg, ImageView imgPreview,
      ImageView imgRandomTag, MagicIndicator magicIndicator, ItemCreateUgcFeatureBinding tagFive,
      ItemCreateUgcFeatureBinding tagFour, ItemCreateUgcFeatureBinding tagOne,
      ItemCreateUgcFeatureBinding tagSeven, ItemCreateUgcFeatureBinding tagSex,
      ItemCreateUgcFeatureBinding tagThree, ItemCreateUgcFeatureBinding tagTwo, TextView tvLast,
      TextView tvNext, TextView tvStepOne, TextView tvStepSplit, TextView tvStepTwo,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.clSelectTag = clSelectTag;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgPreview = imgPreview;
    this.imgRandomTag = imgRandomTag;
    this.magicIndicator = magicIndicator;
    this.tagFive = tagFive;
    this.tagFour = tagFour;
    this.tagOne = tagOne;
    this.tagSeven = tagSeven;
    this.tagSex = tagSex;
    this.tagThree = tagThree;
    this.tagTwo = tagTwo;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
    this.tvStepOne = tvStepOne;
    this.tvStepSplit = tvStepSplit;
    this.tvStepTwo = tvStepTwo;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout params for the new view, and a null root is
   * allowed in that case.
   */
  @NonNull
  public static FragmentCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateUgcFeatureBinding>inflateInternal(inflater, R.layout.fragment_create_ugc_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout params until it is
    // added somewhere.
    return ViewDataBinding.<FragmentCreateUgcFeatureBinding>inflateInternal(inflater, R.layout.fragment_create_ugc_feature, null, false, component);
  }

  @NonNull
  public static FragmentCreateUgcFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUgcFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast assumes that class extends
    // FragmentCreateUgcFeatureBinding.
    return (FragmentCreateUgcFeatureBinding)bind(component, view, R.layout.fragment_create_ugc_feature);
  }
}
