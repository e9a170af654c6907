package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;

/**
 * Binding for R.layout.item_tips_action. The public fields are the five views of that layout with
 * ids. They are assigned once and never reassigned.
 */
public abstract class ItemTipsActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView tvActionTime;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvTipsTime;

  /**
   * Parameters are in alphabetical field order, not slot order. _localFieldCount is 0 from the
   * Impl because no variables are declared.
   */
  protected ItemTipsActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameNpcHead, ImageView imgTitle, TextView tvActionTime, TextView tvActionTitle,
      TextView tvTipsTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNpcHead = gameNpcHead;
    this.imgTitle = imgTitle;
    this.tvActionTime = tvActionTime;
    this.tvActionTitle = tvActionTitle;
    this.tvTipsTime = tvTipsTime;
  }

  @NonNull
  public static ItemTipsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A null component is accepted downstream.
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
  public static ItemTipsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on inflateInternal resolving item_tips_action to this binding class.
    return (ItemTipsActionBinding)inflateInternal(inflater, R.layout.item_tips_action, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTipsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and false. The root gets no layout params from a
    // parent.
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
  public static ItemTipsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the caller must add the returned root to a view tree.
    return (ItemTipsActionBinding)inflateInternal(inflater, R.layout.item_tips_action, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTipsActionBinding bind(@NonNull View view) {
    // Returns the binding already stored on view if there is one.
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
  public static ItemTipsActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an item_tips_action layout. Any other root makes this cast throw
    // ClassCastException.
    return (ItemTipsActionBinding)bind(bindingComponent, view, R.layout.item_tips_action);
  }
}
