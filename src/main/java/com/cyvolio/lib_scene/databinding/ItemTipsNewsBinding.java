package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;

/**
 * Binding for R.layout.item_tips_news. It has two views with ids: the time label and a
 * LinearLayout that receives the news content.
 */
public abstract class ItemTipsNewsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTipsNewContent;

  @NonNull
  public final TextView tvTipsTime;

  /**
   * Parameters are in field order, so llTipsNewContent comes before tvTipsTime. The Impl passes 0
   * observed fields.
   */
  protected ItemTipsNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTipsNewContent, TextView tvTipsTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTipsNewContent = llTipsNewContent;
    this.tvTipsTime = tvTipsTime;
  }

  @NonNull
  public static ItemTipsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTipsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal mapping item_tips_news to this binding.
    return (ItemTipsNewsBinding)inflateInternal(inflater, R.layout.item_tips_news, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTipsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With no parent, the root's XML layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTipsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller owns attaching the returned root.
    return (ItemTipsNewsBinding)inflateInternal(inflater, R.layout.item_tips_news, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTipsNewsBinding bind(@NonNull View view) {
    // Reuses the binding already stored on view if present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #bind(android.view.View)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTipsNewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be an item_tips_news root. Any other root makes this cast throw
    // ClassCastException.
    return (ItemTipsNewsBinding)bind(bindingComponent, view, R.layout.item_tips_news);
  }
}
