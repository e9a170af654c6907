/*
 * Gives typed access to the text view and Lottie animation view of the item_revelation layout
 * through the Android data-binding base class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in the shared
 * ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() in its place. ItemRevelationBindingImpl finds the two
 * views and passes them to the protected constructor, which keeps them in final public fields.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.FocusTextView;

public abstract class ItemRevelationBinding extends ViewDataBinding {
  @NonNull
  public final FocusTextView tvRevelation;

  @NonNull
  public final LottieAnimationView waitRevelation;

  /**
   * _localFieldCount is the number of observable objects the subclass watches;
   * ItemRevelationBindingImpl passes 0.
   */
  protected ItemRevelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusTextView tvRevelation, LottieAnimationView waitRevelation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRevelation = tvRevelation;
    this.waitRevelation = waitRevelation;
  }

  @NonNull
  public static ItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRevelationBinding>inflateInternal(inflater, R.layout.item_revelation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRevelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the layout_* attributes on the layout's root have no
    // parent to be resolved against.
    return ViewDataBinding.<ItemRevelationBinding>inflateInternal(inflater, R.layout.item_revelation, null, false, component);
  }

  public static ItemRevelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemRevelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind is typed as ViewDataBinding, so its result is cast to this class.
    return (ItemRevelationBinding)bind(component, view, R.layout.item_revelation);
  }
}
