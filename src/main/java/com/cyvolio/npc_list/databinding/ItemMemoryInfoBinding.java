/*
 * Holds typed references to the seven id-bearing views of a memory list item, along with one
 * bindable Object slot. These are the clContent container, five TextViews and the userHead image.
 * Static factories inflate or bind item_memory_info through the data-binding library, passing
 * DataBindingUtil's default component when none is given. The library returns the concrete
 * subclass, which fills these fields through the protected constructor.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_memory_info. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemMemoryInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSenceName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userHead;

  /**
   * Written only through the subclass's setData; getData hands it back as Object.
   */
  @Bindable
  protected Object mData;

  /**
   * Parameters come in alphabetical order of field name, from clContent to userHead, so a subclass
   * must pass views in this order, not in layout order.
   */
  protected ItemMemoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clContent, TextView tvCreateTime, TextView tvLike, TextView tvSenceName, TextView tvTitle, TextView tvUserName, ImageView userHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvCreateTime = tvCreateTime;
    this.tvLike = tvLike;
    this.tvSenceName = tvSenceName;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userHead = userHead;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemMemoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lends its layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoryInfoBinding>inflateInternal(inflater, R.layout.item_memory_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemoryInfoBinding>inflateInternal(inflater, R.layout.item_memory_info, null, false, component);
  }

  @NonNull
  public static ItemMemoryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_memory_info.
    return (ItemMemoryInfoBinding)bind(component, view, R.layout.item_memory_info);
  }
}
