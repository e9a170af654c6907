/*
 * Gives typed access to the imageContent picture of item_pager_layout. The inflate and bind
 * overloads all lead to ViewDataBinding with this layout id. They use the default component when
 * none is passed. ItemPagerLayoutBindingImpl supplies the view lookup.
 */
package com.cyvolio.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.preview.PreviewImage;
import com.cyvolio.preview.R;

/**
 * Binding for the item_pager_layout layout: one preview page with its picture.
 */
public abstract class ItemPagerLayoutBinding extends ViewDataBinding {
  /**
   * A PreviewImage, so the page's picture gets PhotoView's zooming.
   */
  @NonNull
  public final PreviewImage imageContent;

  /**
   * The subclass passes 0 for _localFieldCount, as no observable fields are tracked.
   */
  protected ItemPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewImage imageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContent = imageContent;
  }

  @NonNull
  public static ItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ItemPagerLayoutBinding>inflateInternal(inflater, R.layout.item_pager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent view.
    return ViewDataBinding.<ItemPagerLayoutBinding>inflateInternal(inflater, R.layout.item_pager_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pager_layout.
   */
  public static ItemPagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding for this layout id.
    return (ItemPagerLayoutBinding)bind(component, view, R.layout.item_pager_layout);
  }
}
