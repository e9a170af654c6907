/*
 * Gives typed access to the item_emoji layout, whose only exposed view is one TextView held in a
 * final field. Every static factory ends in one of two ViewDataBinding calls keyed by
 * R.layout.item_emoji: inflateInternal builds a new view tree, and bind wraps a tree that already
 * exists. Overloads that take no component pass DataBindingUtil.getDefaultComponent(), so the
 * two-argument and three-argument forms behave like the deprecated ones with that default.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public abstract class ItemEmojiBinding extends ViewDataBinding {
  @NonNull
  public final TextView etEmoji;

  /**
   * A subclass passes in the TextView it found in the tree. The field is final, so the binding
   * keeps that view for its whole life.
   */
  protected ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmoji = etEmoji;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root. With false, root only
    // supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false), so the returned binding's root view
    // is detached and must be added by the caller.
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, null, false, component);
  }

  public static ItemEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the existing view from the layout id, and the
    // result is cast to this type.
    return (ItemEmojiBinding)bind(component, view, R.layout.item_emoji);
  }
}
