/*
 * Exposes the activity_create_npc layout's flContent container and an untyped viewModel variable,
 * and offers static inflate and bind entry points. Each short overload fills in DataBindingUtil's
 * default component and calls the fuller one, which hands the layout id to ViewDataBinding for
 * inflation or binding; the concrete subclass supplies setViewModel.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.create_npc.R;

/**
 * Binding for activity_create_npc: the host of the create steps, placed in flContent.
 */
public abstract class ActivityCreateNpcBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @Bindable
  protected Object mViewModel;

  protected ActivityCreateNpcBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * Implemented by the subclass; any object, null included, is accepted.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateNpcBinding>inflateInternal(inflater, R.layout.activity_create_npc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateNpcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateNpcBinding>inflateInternal(inflater, R.layout.activity_create_npc, null, false, component);
  }

  @NonNull
  public static ActivityCreateNpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateNpcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_create_npc.
    return (ActivityCreateNpcBinding)bind(component, view, R.layout.activity_create_npc);
  }
}
