/*
 * Gives typed access to the two views of the fragment_member_right_list layout: a RecyclerView for
 * a list and a TextView shown when there are no rights. An instance comes from the static inflate
 * and bind factories, which use the fragment_member_right_list layout id. A concrete subclass
 * supplies the views to the constructor and implements setViewModel.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_shop.R;

public abstract class FragmentMemberRightListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvNoRight;

  /**
   * Untyped, bindable view model. getViewModel returns the last value setViewModel stored, or null
   * if none was stored.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Both views are kept in final fields. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected FragmentMemberRightListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGoodsList, TextView tvNoRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoodsList = rvGoodsList;
    this.tvNoRight = tvNoRight;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMemberRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberRightListBinding>inflateInternal(inflater, R.layout.fragment_member_right_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberRightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, without parent layout
    // parameters applied.
    return ViewDataBinding.<FragmentMemberRightListBinding>inflateInternal(inflater, R.layout.fragment_member_right_list, null, false, component);
  }

  public static FragmentMemberRightListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberRightListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on view or creates one for this layout. The cast assumes view is
    // the root of fragment_member_right_list.
    return (FragmentMemberRightListBinding)bind(component, view, R.layout.fragment_member_right_list);
  }
}
