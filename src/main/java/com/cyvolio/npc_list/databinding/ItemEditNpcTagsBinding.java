/*
 * Exposes the tag editor item's FlowLayout and title TextView as typed fields, along with one
 * bindable Object slot, and offers static factories to inflate or bind item_edit_npc_tags.
 * Component-free overloads pass DataBindingUtil's default component; the rest call inflateInternal
 * or the library's bind directly. The returned concrete subclass supplies the views through the
 * protected constructor.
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

import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_edit_npc_tags. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemEditNpcTagsBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView tvTagsTitle;

  /**
   * Holds whatever setData last received, and is null until the first call.
   */
  @Bindable
  protected Object mData;

  protected ItemEditNpcTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout, TextView tvTagsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.tvTagsTitle = tvTagsTitle;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemEditNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false applies its layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditNpcTagsBinding>inflateInternal(inflater, R.layout.item_edit_npc_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditNpcTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the view comes back detached and without container layout
    // params.
    return ViewDataBinding.<ItemEditNpcTagsBinding>inflateInternal(inflater, R.layout.item_edit_npc_tags, null, false, component);
  }

  @NonNull
  public static ItemEditNpcTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditNpcTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view's layout being item_edit_npc_tags.
    return (ItemEditNpcTagsBinding)bind(component, view, R.layout.item_edit_npc_tags);
  }
}
