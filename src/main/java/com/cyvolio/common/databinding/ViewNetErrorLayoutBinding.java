/*
 * Declares the data-binding class for the network error layout, exposing its ConstraintLayout root
 * as netErrorView and the message TextView as netErrorInfoTv. Its inflate and bind factories
 * delegate to ViewDataBinding, which creates the concrete subclass registered for
 * R.layout.view_net_error_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), while the overloads that take an explicit component are
 * marked deprecated.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.R;

public abstract class ViewNetErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView netErrorInfoTv;

  @NonNull
  public final ConstraintLayout netErrorView;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks, and it is
   * passed straight to ViewDataBinding.
   */
  protected ViewNetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView netErrorInfoTv, ConstraintLayout netErrorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netErrorInfoTv = netErrorInfoTv;
    this.netErrorView = netErrorView;
  }

  @NonNull
  public static ViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root is handled inside inflateInternal rather than by a separate addView, and
    // the layout ID selects which binding class is built.
    return ViewDataBinding.<ViewNetErrorLayoutBinding>inflateInternal(inflater, R.layout.view_net_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNetErrorLayoutBinding>inflateInternal(inflater, R.layout.view_net_error_layout, null, false, component);
  }

  @NonNull
  public static ViewNetErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNetErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding by layout ID asks the data-binding mapper for the matching implementation; the cast
    // assumes view was inflated from this layout.
    return (ViewNetErrorLayoutBinding)bind(component, view, R.layout.view_net_error_layout);
  }
}
