/*
 * Holds the style RecyclerView and tvNext TextView of fragment_set_style, plus an untyped
 * view-model slot. Static factories either inflate that layout or bind a view already inflated
 * from it. Each factory reaches ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_set_style. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views and the
 * setViewModel body.
 */
package com.cyvolio.create_npc.databinding;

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
import com.cyvolio.create_npc.R;

/**
 * Binding for fragment_set_style.
 */
public abstract class FragmentSetStyleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped for R.id.rvStyle; it is final,
   * so it is never swapped afterward.
   */
  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvNext;

  /**
   * Stays null until the subclass's setViewModel stores a value, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The local field count is handed straight to ViewDataBinding, and the two views are stored in
   * the order they are given.
   */
  protected FragmentSetStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvStyle, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStyle = rvStyle;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and does not receive the
   * inflated view.
   */
  @NonNull
  public static FragmentSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetStyleBinding>inflateInternal(inflater, R.layout.fragment_set_style, root, attachToRoot, component);
  }

  /**
   * Has no parent at all, so the root is inflated detached and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentSetStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetStyleBinding>inflateInternal(inflater, R.layout.fragment_set_style, null, false, component);
  }

  @NonNull
  public static FragmentSetStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the existing view, asks ViewDataBinding.bind for the binding of fragment_set_style, and
   * casts the result.
   */
  @NonNull
  @Deprecated
  public static FragmentSetStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetStyleBinding)bind(component, view, R.layout.fragment_set_style);
  }
}
