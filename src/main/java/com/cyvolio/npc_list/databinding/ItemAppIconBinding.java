/*
 * Holds typed references to the five id-bearing views of the item_app_icon layout and one bindable
 * data slot, and offers static factories that inflate or bind that layout through the data-binding
 * library. Every factory ends in inflateInternal or the library's bind with
 * R.layout.item_app_icon, using the default component when none is passed. The library returns the
 * concrete subclass, which fills the view fields through the protected constructor.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_app_icon. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemAppIconBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvIconType;

  @NonNull
  public final TextView tvSelected;

  /**
   * Written only by the subclass's setData and read back by getData. Its type is Object, so
   * callers must cast whatever they stored.
   */
  @Bindable
  protected Object mData;

  /**
   * View parameters come in alphabetical order of field name, so a subclass passes views in this
   * order rather than in layout order.
   */
  protected ItemAppIconBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flSelect, ImageView imgAppIcon, ImageView imgSelected, TextView tvIconType, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelect = flSelect;
    this.imgAppIcon = imgAppIcon;
    this.imgSelected = imgSelected;
    this.tvIconType = tvIconType;
    this.tvSelected = tvSelected;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppIconBinding>inflateInternal(inflater, R.layout.item_app_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<ItemAppIconBinding>inflateInternal(inflater, R.layout.item_app_icon, null, false, component);
  }

  @NonNull
  public static ItemAppIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from item_app_icon, the layout id handed to the
    // library here.
    return (ItemAppIconBinding)bind(component, view, R.layout.item_app_icon);
  }
}
