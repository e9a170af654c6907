/*
 * Gives typed access to the activity_show_get_power layout: one RelativeLayout field plus an
 * untyped view model slot. The static inflate and bind overloads all pass
 * R.layout.activity_show_get_power to ViewDataBinding's inflateInternal or bind. The object they
 * return is the concrete subclass that the runtime creates for that layout, and that subclass
 * implements setViewModel.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

public abstract class ActivityShowGetPowerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped for R.id.container_view.
   */
  @NonNull
  public final RelativeLayout containerView;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it. It stays null until a
   * model is set.
   */
  @Bindable
  protected Object mViewModel;

  protected ActivityShowGetPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. The parent and attachToRoot arguments act as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityShowGetPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowGetPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in a call like this one, using the same layout id.
    return ViewDataBinding.<ActivityShowGetPowerBinding>inflateInternal(inflater, R.layout.activity_show_get_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowGetPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowGetPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to anything.
    return ViewDataBinding.<ActivityShowGetPowerBinding>inflateInternal(inflater, R.layout.activity_show_get_power, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one. The cast expects that view to
   * come from activity_show_get_power.
   */
  public static ActivityShowGetPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowGetPowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShowGetPowerBinding)bind(component, view, R.layout.activity_show_get_power);
  }
}
