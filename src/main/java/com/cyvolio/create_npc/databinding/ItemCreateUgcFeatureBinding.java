/*
 * Holds two ImageViews, imgAdd and imgDelete, and the tvUgcTag TextView from
 * item_create_ugc_feature. Unlike the fragment bindings in this package, it has no view-model
 * field or setter. Static factories inflate the layout or bind an existing view through
 * ViewDataBinding with R.layout.item_create_ugc_feature. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.create_npc.R;

/**
 * Binding for item_create_ugc_feature.
 */
public abstract class ItemCreateUgcFeatureBinding extends ViewDataBinding {
  /**
   * Final view set once in the constructor, taken from slot 1 by the subclass.
   */
  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Filled from slot 2, although it is the last constructor parameter.
   */
  @NonNull
  public final TextView tvUgcTag;

  /**
   * Order is imgAdd, imgDelete, tvUgcTag; the two ImageViews share a type, so swapping them would
   * compile and silently mix up the fields.
   */
  protected ItemCreateUgcFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAdd, ImageView imgDelete, TextView tvUgcTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.tvUgcTag = tvUgcTag;
  }

  /**
   * attachToRoot false lets root supply layout parameters without receiving the view.
   */
  @NonNull
  public static ItemCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreateUgcFeatureBinding>inflateInternal(inflater, R.layout.item_create_ugc_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, and the given component replaces the default.
   */
  @NonNull
  @Deprecated
  public static ItemCreateUgcFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreateUgcFeatureBinding>inflateInternal(inflater, R.layout.item_create_ugc_feature, null, false, component);
  }

  /**
   * Attaches to an already inflated item view instead of inflating a new one.
   */
  @NonNull
  public static ItemCreateUgcFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateUgcFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreateUgcFeatureBinding)bind(component, view, R.layout.item_create_ugc_feature);
  }
}
