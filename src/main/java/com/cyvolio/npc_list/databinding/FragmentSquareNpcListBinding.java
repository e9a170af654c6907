/*
 * Declares the one view handle and the factory entry points for the fragment_square_npc_list
 * layout: a RecyclerView. A subclass maps it and implements setViewModel. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which passes R.layout.fragment_square_npc_list to the library.
 * rvGameNpcList is final, and mViewModel is the only state that can change later.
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
 * Data-binding base for R.layout.fragment_square_npc_list. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class FragmentSquareNpcListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGameNpcList;

  /**
   * Null until setViewModel stores a value. The annotation provides the BR.viewModel id that the
   * subclass matches.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The list view is assigned once here. The subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected FragmentSquareNpcListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGameNpcList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGameNpcList = rvGameNpcList;
  }

  /**
   * Abstract so the concrete class decides whether a new value also requests a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns the last value set, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSquareNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The binding is returned
    // either way.
    return ViewDataBinding.<FragmentSquareNpcListBinding>inflateInternal(inflater, R.layout.fragment_square_npc_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareNpcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters take effect only after the
    // view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareNpcListBinding>inflateInternal(inflater, R.layout.fragment_square_npc_list, null, false, component);
  }

  @NonNull
  public static FragmentSquareNpcListBinding bind(@NonNull View view) {
    // For a view already inflated from this layout without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_square_npc_list.
    return (FragmentSquareNpcListBinding)bind(component, view, R.layout.fragment_square_npc_list);
  }
}
