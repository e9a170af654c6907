/*
 * Declares six view fields of item_start_scene_npc, three images and three texts, plus static
 * factories that inflate that layout or bind an existing view of it. The protected constructor
 * assigns each final field once, from views a subclass passes. Non-deprecated overloads add
 * DataBindingUtil's default component and forward to deprecated ones, which call the
 * ViewDataBinding helpers with the layout id.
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

public abstract class ItemStartSceneNpcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgNpcHead;

  @NonNull
  public final ImageView imgRoleBg;

  @NonNull
  public final TextView tvNpcDesc;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvNpcTips;

  /**
   * Order is alphabetical by field. The images imgDelete, imgNpcHead and imgRoleBg share a type,
   * as do the texts tvNpcDesc, tvNpcName and tvNpcTips, so misordered arguments still compile but
   * swap views.
   */
  protected ItemStartSceneNpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, ImageView imgNpcHead, ImageView imgRoleBg, TextView tvNpcDesc,
      TextView tvNpcName, TextView tvNpcTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.imgNpcHead = imgNpcHead;
    this.imgRoleBg = imgRoleBg;
    this.tvNpcDesc = tvNpcDesc;
    this.tvNpcName = tvNpcName;
    this.tvNpcTips = tvNpcTips;
  }

  @NonNull
  public static ItemStartSceneNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component filled in; root and attachToRoot work as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartSceneNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding typed to this class.
    return ViewDataBinding.<ItemStartSceneNpcBinding>inflateInternal(inflater, R.layout.item_start_scene_npc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStartSceneNpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartSceneNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so layout params on the root element are ignored.
    return ViewDataBinding.<ItemStartSceneNpcBinding>inflateInternal(inflater, R.layout.item_start_scene_npc, null, false, component);
  }

  @NonNull
  public static ItemStartSceneNpcBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartSceneNpcBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this type.
    return (ItemStartSceneNpcBinding)bind(component, view, R.layout.item_start_scene_npc);
  }
}
