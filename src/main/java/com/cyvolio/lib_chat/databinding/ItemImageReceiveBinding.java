/*
 * Holds final references to six views of the item_image_receive layout: a BubbleImageView, a
 * CircleImageView, a RelativeLayout, a LinearLayout and two TextViews. A subclass constructor
 * supplies them once, so callers reach them as typed fields. Every static factory funnels into
 * ViewDataBinding.inflateInternal, to create a tree, or ViewDataBinding.bind, to wrap one, keyed
 * by R.layout.item_image_receive. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.BubbleImageView;
import com.cyvolio.lib_chat.view.CircleImageView;

public abstract class ItemImageReceiveBinding extends ViewDataBinding {
  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final TextView tvLogContent;

  /**
   * Parameters are in alphabetical field order. itemTvTime and tvLogContent are both TextViews, so
   * swapping them compiles but binds the wrong views.
   */
  protected ItemImageReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleImageView bivPic, CircleImageView chatItemHeader, RelativeLayout chatItemLayoutContent,
      TextView itemTvTime, LinearLayout llTextReceive, TextView tvLogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivPic = bivPic;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
    this.tvLogContent = tvLogContent;
  }

  @NonNull
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_image_receive and returns the binding, cast to this
    // type.
    return ViewDataBinding.<ItemImageReceiveBinding>inflateInternal(inflater, R.layout.item_image_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The default-component path inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root null and attachToRoot false return a detached root that has no parent layout
    // parameters.
    return ViewDataBinding.<ItemImageReceiveBinding>inflateInternal(inflater, R.layout.item_image_receive, null, false, component);
  }

  public static ItemImageReceiveBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (ItemImageReceiveBinding)bind(component, view, R.layout.item_image_receive);
  }
}
