/*
 * Holds one FlowLayout from fragment_set_ugc_tag and an untyped view-model slot. Its static
 * factories inflate that layout or bind to a view already built from it, all through
 * ViewDataBinding with R.layout.fragment_set_ugc_tag. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the FlowLayout to the constructor and
 * implements setViewModel.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.create_npc.R;

/**
 * Binding for fragment_set_ugc_tag.
 */
public abstract class FragmentSetUgcTagBinding extends ViewDataBinding {
  /**
   * The only exposed view, assigned once in the constructor from the subclass's slot 1.
   */
  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Passes the component, root and local field count up unchanged, then keeps the FlowLayout.
   */
  protected FragmentSetUgcTagBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetUgcTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded as given, and a null parent is allowed.
   */
  @NonNull
  @Deprecated
  public static FragmentSetUgcTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUgcTagBinding>inflateInternal(inflater, R.layout.fragment_set_ugc_tag, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetUgcTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUgcTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUgcTagBinding>inflateInternal(inflater, R.layout.fragment_set_ugc_tag, null, false, component);
  }

  /**
   * Uses the default component to find the binding for an already inflated view of this layout.
   */
  @NonNull
  public static FragmentSetUgcTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUgcTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetUgcTagBinding)bind(component, view, R.layout.fragment_set_ugc_tag);
  }
}
