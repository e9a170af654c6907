/*
 * Declares the view references of the item_text_memory_detail_send layout and the static ways to
 * obtain a binding for it. Every inflate overload without a component fills in DataBindingUtil's
 * default component and ends in ViewDataBinding.inflateInternal with this layout id; the two bind
 * methods do the same for a view that is already inflated. The fields are final and set once by
 * the constructor, which a subclass calls with the views it has mapped.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_text_memory_detail_send. The concrete subclass maps the views.
 */
public abstract class ItemTextMemoryDetailSendBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvAction;

  @NonNull
  public final View selected;

  @NonNull
  public final TextView tvRoleName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the parameter
   * order here fixes the order in which a subclass must pass its views.
   */
  protected ItemTextMemoryDetailSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatItemContentText, ImageView chatItemHeader, LinearLayout chatItemLayoutContent, TextView itemTvAction, View selected, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemContentText = chatItemContentText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvAction = itemTvAction;
    this.selected = selected;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemTextMemoryDetailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated view is not added to it.
    return ViewDataBinding.<ItemTextMemoryDetailSendBinding>inflateInternal(inflater, R.layout.item_text_memory_detail_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextMemoryDetailSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ItemTextMemoryDetailSendBinding>inflateInternal(inflater, R.layout.item_text_memory_detail_send, null, false, component);
  }

  @NonNull
  public static ItemTextMemoryDetailSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ItemTextMemoryDetailSendBinding)bind(component, view, R.layout.item_text_memory_detail_send);
  }
}
