/*
 * Abstract data-binding base for the item_npc_info row layout: it holds five non-null view
 * references that a subclass constructor supplies, plus static factories that create or attach
 * such a binding. Each inflate and bind overload without a component argument forwards to its
 * deprecated Object-component twin with DataBindingUtil.getDefaultComponent(). Those twins hand
 * R.layout.item_npc_info to ViewDataBinding, which builds the concrete subclass registered for
 * that layout.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public abstract class ItemNpcInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final TextView tvChatMessageCount;

  @NonNull
  public final TextView tvGameNpcName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView vGameNpcDesc;

  /**
   * Views arrive in alphabetical order of field name, so a subclass must pass them in exactly this
   * order. _localFieldCount goes to ViewDataBinding to size its array of field listeners.
   */
  protected ItemNpcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameNpcHead, TextView tvChatMessageCount, TextView tvGameNpcName,
      TextView tvOnline, TextView vGameNpcDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNpcHead = gameNpcHead;
    this.tvChatMessageCount = tvChatMessageCount;
    this.tvGameNpcName = tvGameNpcName;
    this.tvOnline = tvOnline;
    this.vGameNpcDesc = vGameNpcDesc;
  }

  @NonNull
  public static ItemNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; otherwise root, if given, only
    // lends layout parameters.
    return ViewDataBinding.<ItemNpcInfoBinding>inflateInternal(inflater, R.layout.item_npc_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNpcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root gets no layout parameters from a parent
    // and the caller must add it to a view group itself.
    return ViewDataBinding.<ItemNpcInfoBinding>inflateInternal(inflater, R.layout.item_npc_info, null, false, component);
  }

  public static ItemNpcInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemNpcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The library picks the binding class from the layout id
    // passed here, so the cast matches when view was inflated from item_npc_info.
    return (ItemNpcInfoBinding)bind(component, view, R.layout.item_npc_info);
  }
}
