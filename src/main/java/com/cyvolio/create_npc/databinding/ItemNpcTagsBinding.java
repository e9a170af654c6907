/*
 * Holds a FlowLayout called tagContent and the tvTagsTitle TextView from item_npc_tags, with no
 * view-model field. Static factories inflate the layout or bind a view already built from it, all
 * through ViewDataBinding with R.layout.item_npc_tags. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.create_npc.R;

/**
 * Binding for item_npc_tags.
 */
public abstract class ItemNpcTagsBinding extends ViewDataBinding {
  /**
   * Final, set once by the constructor; it is the FlowLayout of the layout.
   */
  @NonNull
  public final FlowLayout tagContent;

  /**
   * The layout's title TextView, fixed in the constructor like tagContent.
   */
  @NonNull
  public final TextView tvTagsTitle;

  /**
   * The FlowLayout comes first and the TextView second; the differing types keep a swap from
   * compiling.
   */
  protected ItemNpcTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout tagContent, TextView tvTagsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagContent = tagContent;
    this.tvTagsTitle = tvTagsTitle;
  }

  /**
   * Passing attachToRoot true adds the inflated root to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ItemNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNpcTagsBinding>inflateInternal(inflater, R.layout.item_npc_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNpcTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and uses the component given in place of the default.
   */
  @NonNull
  @Deprecated
  public static ItemNpcTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNpcTagsBinding>inflateInternal(inflater, R.layout.item_npc_tags, null, false, component);
  }

  @NonNull
  public static ItemNpcTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind finds on the view for item_npc_tags.
   */
  @NonNull
  @Deprecated
  public static ItemNpcTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNpcTagsBinding)bind(component, view, R.layout.item_npc_tags);
  }
}
