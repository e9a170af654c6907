/*
 * Gives typed access to the four views of activity_image_action, exposed as public final fields
 * that the constructor sets once. The static inflate overloads create the view tree and its
 * binding, delegating to the deprecated forms with DataBindingUtil's default component, and bind
 * attaches a binding to an already inflated root of the same layout. The view model is stored as
 * an untyped Object.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

public abstract class ActivityImageActionBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  /**
   * Bindable but typed as Object; only the subclass setter writes it, and getViewModel returns
   * null until then.
   */
  @Bindable
  protected Object mViewModel;

  protected ActivityImageActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, View centerView, ImageView imgBg, ImageView imgClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.centerView = centerView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageActionBinding>inflateInternal(inflater, R.layout.activity_image_action, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters derived from a parent.
    return ViewDataBinding.<ActivityImageActionBinding>inflateInternal(inflater, R.layout.activity_image_action, null, false, component);
  }

  public static ActivityImageActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_image_action.
    return (ActivityImageActionBinding)bind(component, view, R.layout.activity_image_action);
  }
}
