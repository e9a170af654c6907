/*
 * Declares the three views of the item_recommend_npc_info layout and the data slot that a subclass
 * fills. The static inflate and bind overloads produce an instance for that layout. Each short
 * form supplies DataBindingUtil's default component and forwards to a longer form, which calls
 * into ViewDataBinding. The view fields are final and set once in the constructor, so they keep
 * pointing at the same views for the binding's life.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.item_recommend_npc_info. The concrete subclass maps the views and implements setData.
 */
public abstract class ItemRecommendNpcInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final TextView tvGameNpcDesc;

  @NonNull
  public final TextView tvGameNpcName;

  @Bindable
  protected Object mData;

  /**
   * tvGameNpcDesc and tvGameNpcName share a type, so the compiler would not catch them passed in
   * reverse order.
   */
  protected ItemRecommendNpcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameNpcHead, TextView tvGameNpcDesc, TextView tvGameNpcName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNpcHead = gameNpcHead;
    this.tvGameNpcDesc = tvGameNpcDesc;
    this.tvGameNpcName = tvGameNpcName;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemRecommendNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default component has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies the layout params for the item's top view. attachToRoot
    // decides whether the item is also added to root.
    return ViewDataBinding.<ItemRecommendNpcInfoBinding>inflateInternal(inflater, R.layout.item_recommend_npc_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendNpcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view gets layout params only once something adds it to a parent.
    return ViewDataBinding.<ItemRecommendNpcInfoBinding>inflateInternal(inflater, R.layout.item_recommend_npc_info, null, false, component);
  }

  @NonNull
  public static ItemRecommendNpcInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendNpcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an item_recommend_npc_info inflation.
    return (ItemRecommendNpcInfoBinding)bind(component, view, R.layout.item_recommend_npc_info);
  }
}
