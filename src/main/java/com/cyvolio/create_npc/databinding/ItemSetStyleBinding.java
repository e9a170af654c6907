/*
 * Gives typed access to the five views of the item_set_style layout: a FrameLayout, two
 * ImageViews, a plain View and a TextView. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the concrete
 * instance comes from the data binding library rather than from a constructor call here. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.R;

public abstract class ItemSetStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView imgRole;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Subclasses pass in the views already found in the layout. The fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  protected ItemSetStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSelect, ImageView imgRole, ImageView imgSelect, View space, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelect = flSelect;
    this.imgRole = imgRole;
    this.imgSelect = imgSelect;
    this.space = space;
    this.tvRoleName = tvRoleName;
  }

  /**
   * Delegates using the default component. When attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ItemSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSetStyleBinding>inflateInternal(inflater, R.layout.item_set_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemSetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated without parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ItemSetStyleBinding>inflateInternal(inflater, R.layout.item_set_style, null, false, component);
  }

  @NonNull
  public static ItemSetStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ItemSetStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id. The cast holds as long as that
    // layout maps to this binding class.
    return (ItemSetStyleBinding)bind(component, view, R.layout.item_set_style);
  }
}
