/*
 * Declares the typed view fields for the scene info cell and the inflate and bind entry points
 * that create a binding for that layout. Each inflate overload without a component fills in
 * DataBindingUtil's default component and then delegates, so every path ends at inflateInternal or
 * bind with the item_tab_shop_scene_info layout id. A concrete subclass must supply setData, which
 * decides whether storing data changes anything. View fields are final, so they are fixed at
 * construction and never swapped later.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Binding for item_tab_shop_scene_info, one scene of the scene shop: picture, level, tags, and the
 * price (locked) or start (bought) panel. The adapter fills the views by id; data is only stored.
 */
public abstract class ItemTabShopSceneInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLockScene;

  @NonNull
  public final ConstraintLayout clSceneNewTag;

  @NonNull
  public final ConstraintLayout clUnLockScene;

  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMoreRole;

  @NonNull
  public final ImageView imgSceneLevel;

  @NonNull
  public final ImageView imgSceneNewTag;

  @NonNull
  public final ImageView imgSceneNewUpdate;

  @NonNull
  public final ConstraintLayout itemScene;

  @NonNull
  public final TextView tvBuyCharge;

  @NonNull
  public final TextView tvGameNpcName;

  @NonNull
  public final TextView tvSceneNewTag;

  @NonNull
  public final TextView tvSceneTag;

  /**
   * Backing value for getData; only subclasses write it, through setData.
   */
  @Bindable
  protected Object mData;

  /**
   * The local field count says how many observable fields the binding tracks. Callers pass the
   * views in this parameter order, which differs from their layout slots.
   */
  protected ItemTabShopSceneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLockScene, ConstraintLayout clSceneNewTag, ConstraintLayout clUnLockScene, ImageView gameNpcHead, ImageView imgClose, ImageView imgMoreRole, ImageView imgSceneLevel, ImageView imgSceneNewTag, ImageView imgSceneNewUpdate, ConstraintLayout itemScene, TextView tvBuyCharge, TextView tvGameNpcName, TextView tvSceneNewTag, TextView tvSceneTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLockScene = clLockScene;
    this.clSceneNewTag = clSceneNewTag;
    this.clUnLockScene = clUnLockScene;
    this.gameNpcHead = gameNpcHead;
    this.imgClose = imgClose;
    this.imgMoreRole = imgMoreRole;
    this.imgSceneLevel = imgSceneLevel;
    this.imgSceneNewTag = imgSceneNewTag;
    this.imgSceneNewUpdate = imgSceneNewUpdate;
    this.itemScene = itemScene;
    this.tvBuyCharge = tvBuyCharge;
    this.tvGameNpcName = tvGameNpcName;
    this.tvSceneNewTag = tvSceneNewTag;
    this.tvSceneTag = tvSceneTag;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemTabShopSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has been given globally, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabShopSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemTabShopSceneInfoBinding>inflateInternal(inflater, R.layout.item_tab_shop_scene_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabShopSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout params from a future parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabShopSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTabShopSceneInfoBinding>inflateInternal(inflater, R.layout.item_tab_shop_scene_info, null, false, component);
  }

  public static ItemTabShopSceneInfoBinding bind(@NonNull View view) {
    // The view must already be the root of this layout; the call reuses a binding cached on the
    // view if one exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabShopSceneInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabShopSceneInfoBinding)bind(component, view, R.layout.item_tab_shop_scene_info);
  }
}
