/*
 * Declares the data-binding wrapper for the fragment_tab_scene_list layout: nine view fields and a
 * bindable view-model slot, with setViewModel left to a subclass. Each inflate and bind overload
 * goes to the data binding library with this layout's id. Overloads without a component pass
 * DataBindingUtil's default component. The view fields are final and set once in the constructor,
 * while mViewModel is written by the subclass.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_scene.R;

public abstract class FragmentTabSceneListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvGameNpcList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvSearch;

  /**
   * Holds the last value passed to the subclass's setViewModel, and is null before any call.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount is handed to the base class as the number of observable fields to track. The
   * view arguments are stored as given, with no null check.
   */
  protected FragmentTabSceneListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEdit, EditText etInput, LottieAnimationView icon,
      LinearLayout llLoading, LinearLayout llSearch, RecyclerView rvGameNpcList,
      SmartRefreshLayout swipRefresh, TextView tipTextView, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdit = clEdit;
    this.etInput = etInput;
    this.icon = icon;
    this.llLoading = llLoading;
    this.llSearch = llSearch;
    this.rvGameNpcList = rvGameNpcList;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Null until a view model has been set, or after it was set to null.
    return mViewModel;
  }

  @NonNull
  public static FragmentTabSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout against root, attaches it if attachToRoot is true, and
    // returns the binding it built for this layout id.
    return ViewDataBinding.<FragmentTabSceneListBinding>inflateInternal(inflater, R.layout.fragment_tab_scene_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false: the inflated view is never added to any parent here.
    return ViewDataBinding.<FragmentTabSceneListBinding>inflateInternal(inflater, R.layout.fragment_tab_scene_list, null, false, component);
  }

  public static FragmentTabSceneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabSceneListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using the fragment_tab_scene_list layout id. The cast narrows the
    // base ViewDataBinding result to this type.
    return (FragmentTabSceneListBinding)bind(component, view, R.layout.fragment_tab_scene_list);
  }
}
