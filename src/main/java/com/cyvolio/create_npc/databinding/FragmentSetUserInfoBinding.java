/*
 * Holds the rvFilterConfig RecyclerView and tvNext TextView of fragment_set_user_info, plus an
 * untyped view-model slot. Static factories inflate that layout or bind to an existing view of it
 * through ViewDataBinding with R.layout.fragment_set_user_info. Component-free overloads pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass provides the views and the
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
 * Binding for fragment_set_user_info.
 */
public abstract class FragmentSetUserInfoBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor from the view the subclass mapped for R.id.rvFilterConfig.
   */
  @NonNull
  public final RecyclerView rvFilterConfig;

  @NonNull
  public final TextView tvNext;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; it starts as
   * null.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The views are stored in the order given, first the RecyclerView and then the TextView, after
   * the superclass is set up.
   */
  protected FragmentSetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFilterConfig, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFilterConfig = rvFilterConfig;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root contributes only layout parameters; with true, the inflated root
   * is added to it.
   */
  @NonNull
  @Deprecated
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserInfoBinding>inflateInternal(inflater, R.layout.fragment_set_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, so the caller is responsible for adding the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserInfoBinding>inflateInternal(inflater, R.layout.fragment_set_user_info, null, false, component);
  }

  @NonNull
  public static FragmentSetUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind finds for this layout id on the view.
   */
  @NonNull
  @Deprecated
  public static FragmentSetUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetUserInfoBinding)bind(component, view, R.layout.fragment_set_user_info);
  }
}
