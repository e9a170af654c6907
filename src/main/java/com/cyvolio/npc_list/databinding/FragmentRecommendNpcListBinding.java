/*
 * Declares a typed handle for the single list view of the fragment_recommend_npc_list layout and a
 * bindable viewModel slot, leaving view mapping and setViewModel to a subclass. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.fragment_recommend_npc_list; the
 * deprecated ones take a DataBindingComponent from the caller, the rest pass the default one.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.fragment_recommend_npc_list. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class FragmentRecommendNpcListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGameNpcList;

  /**
   * Returned by getViewModel; stays null until setViewModel stores a value.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The one view is stored once here and never replaced.
   */
  protected FragmentRecommendNpcListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGameNpcList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGameNpcList = rvGameNpcList;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A null root inflates without parent layout params; attachToRoot true adds the view to root.
   */
  @NonNull
  public static FragmentRecommendNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendNpcListBinding>inflateInternal(inflater, R.layout.fragment_recommend_npc_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendNpcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the view is inflated detached.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendNpcListBinding>inflateInternal(inflater, R.layout.fragment_recommend_npc_list, null, false, component);
  }

  @NonNull
  public static FragmentRecommendNpcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of a fragment_recommend_npc_list layout; the result is cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendNpcListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecommendNpcListBinding)bind(component, view, R.layout.fragment_recommend_npc_list);
  }
}
