/*
 * Declares the three view fields of item_selected_npc_info, a head image and two texts, plus
 * static factories to inflate that layout or bind an existing view of it. Each non-deprecated
 * overload supplies DataBindingUtil's default component and forwards to a deprecated twin. That
 * twin calls a ViewDataBinding helper with the layout id. The protected constructor sets the final
 * fields once, from views a subclass found.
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

public abstract class ItemSelectedNpcInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final TextView tvGameNpcName;

  @NonNull
  public final TextView vGameNpcDesc;

  /**
   * Both TextViews share a type, so a subclass must pass tvGameNpcName before vGameNpcDesc;
   * swapping them still compiles but puts each text into the other view.
   */
  protected ItemSelectedNpcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameNpcHead, TextView tvGameNpcName, TextView vGameNpcDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNpcHead = gameNpcHead;
    this.tvGameNpcName = tvGameNpcName;
    this.vGameNpcDesc = vGameNpcDesc;
  }

  @NonNull
  public static ItemSelectedNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot act as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedNpcInfoBinding>inflateInternal(inflater, R.layout.item_selected_npc_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedNpcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout params on the layout's root element are dropped.
    return ViewDataBinding.<ItemSelectedNpcInfoBinding>inflateInternal(inflater, R.layout.item_selected_npc_info, null, false, component);
  }

  @NonNull
  public static ItemSelectedNpcInfoBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedNpcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's binding for this layout id to this type.
    return (ItemSelectedNpcInfoBinding)bind(component, view, R.layout.item_selected_npc_info);
  }
}
