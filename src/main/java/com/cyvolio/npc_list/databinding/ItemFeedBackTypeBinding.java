/*
 * Keeps a typed reference to the feedback-type item's single TextView and one bindable Object
 * slot, and provides the static factories that inflate or bind item_feed_back_type. Overloads
 * without a component fill in DataBindingUtil's default. All of them end in inflateInternal or the
 * library's bind, whose result is the concrete subclass.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_feed_back_type. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemFeedBackTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFeedBackName;

  /**
   * Filled only by the subclass's setData and returned as Object by getData.
   */
  @Bindable
  protected Object mData;

  /**
   * The single view parameter must be the TextView mapped for tvFeedBackName.
   */
  protected ItemFeedBackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFeedBackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFeedBackName = tvFeedBackName;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout params.
    return ViewDataBinding.<ItemFeedBackTypeBinding>inflateInternal(inflater, R.layout.item_feed_back_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without container layout params.
    return ViewDataBinding.<ItemFeedBackTypeBinding>inflateInternal(inflater, R.layout.item_feed_back_type, null, false, component);
  }

  @NonNull
  public static ItemFeedBackTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedBackTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_feed_back_type.
    return (ItemFeedBackTypeBinding)bind(component, view, R.layout.item_feed_back_type);
  }
}
