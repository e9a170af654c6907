/*
 * Declares the typed holder for the item_user_head_tags layout, exposing its split view and
 * tvTagsTitle text view as final fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, so the
 * data binding library chooses and builds the concrete subclass. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public abstract class ItemUserHeadTagsBinding extends ViewDataBinding {
  @NonNull
  public final View split;

  @NonNull
  public final TextView tvTagsTitle;

  protected ItemUserHeadTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View split, TextView tvTagsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.split = split;
    this.tvTagsTitle = tvTagsTitle;
  }

  @NonNull
  public static ItemUserHeadTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflated root is added to parent; otherwise parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserHeadTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemUserHeadTagsBinding>inflateInternal(inflater, R.layout.item_user_head_tags, parent, attachToParent, component);
  }

  @NonNull
  public static ItemUserHeadTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserHeadTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the root detached, with no container to provide its layout
    // parameters.
    return ViewDataBinding.<ItemUserHeadTagsBinding>inflateInternal(inflater, R.layout.item_user_head_tags, null, false, component);
  }

  public static ItemUserHeadTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserHeadTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_user_head_tags to a subclass of this
    // type.
    return (ItemUserHeadTagsBinding)bind(component, view, R.layout.item_user_head_tags);
  }
}
