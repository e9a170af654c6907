/*
 * Declares the four views of the item_text_memory_detail_receive layout that a subclass fills in.
 * The static inflate and bind overloads build an instance for that layout, and each short form
 * adds DataBindingUtil's default component before forwarding. The view fields are final and set
 * once in the constructor, so they keep the same views for the binding's life.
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
 * Data-binding base for R.layout.item_text_memory_detail_receive. The concrete subclass maps the views.
 */
public abstract class ItemTextMemoryDetailReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final LinearLayout llMessageContent;

  /**
   * Typed as plain View, so any widget type in the layout fits this field.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final TextView tvRoleName;

  /**
   * The parameters follow the field order. The subclass must pass each view into the matching
   * parameter, since a wrong slot is caught only where the types differ.
   */
  protected ItemTextMemoryDetailReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chatItemHeader, LinearLayout llMessageContent, View selected, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.llMessageContent = llMessageContent;
    this.selected = selected;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemTextMemoryDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless one was registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies the layout params for the top view, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ItemTextMemoryDetailReceiveBinding>inflateInternal(inflater, R.layout.item_text_memory_detail_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextMemoryDetailReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached, and the caller must place it in a parent.
    return ViewDataBinding.<ItemTextMemoryDetailReceiveBinding>inflateInternal(inflater, R.layout.item_text_memory_detail_receive, null, false, component);
  }

  @NonNull
  public static ItemTextMemoryDetailReceiveBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextMemoryDetailReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an item_text_memory_detail_receive
    // inflation.
    return (ItemTextMemoryDetailReceiveBinding)bind(component, view, R.layout.item_text_memory_detail_receive);
  }
}
