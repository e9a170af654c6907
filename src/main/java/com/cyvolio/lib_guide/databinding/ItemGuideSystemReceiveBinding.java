/*
 * Abstract data-binding type for the system-message receive item, holding seven child views as
 * final fields. Callers get instances only through inflate or bind. Each non-deprecated overload
 * supplies DataBindingUtil.getDefaultComponent() and delegates to a deprecated one taking an
 * explicit component. That overload passes item_guide_system_receive to the data binding library,
 * which creates the concrete subclass.
 */
package com.cyvolio.lib_guide.databinding;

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

import com.cyvolio.lib_guide.R;

public abstract class ItemGuideSystemReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatFunctionTips;

  @NonNull
  public final LinearLayout imgActionDelete;

  @NonNull
  public final LinearLayout imgActionEdit;

  @NonNull
  public final LinearLayout imgSystemRefresh;

  @NonNull
  public final TextView itemTvSystem;

  @NonNull
  public final LinearLayout llFastAction;

  @NonNull
  public final LinearLayout llTextReceive;

  /**
   * Receives views already resolved by the subclass. The views arrive in the same order as the
   * fields, so the subclass must match this parameter order exactly.
   */
  protected ItemGuideSystemReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chatFunctionTips, LinearLayout imgActionDelete,
      LinearLayout imgActionEdit, LinearLayout imgSystemRefresh, TextView itemTvSystem,
      LinearLayout llFastAction, LinearLayout llTextReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFunctionTips = chatFunctionTips;
    this.imgActionDelete = imgActionDelete;
    this.imgActionEdit = imgActionEdit;
    this.imgSystemRefresh = imgSystemRefresh;
    this.itemTvSystem = itemTvSystem;
    this.llFastAction = llFastAction;
    this.llTextReceive = llTextReceive;
  }

  @NonNull
  public static ItemGuideSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_guide_system_receive and binds it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemGuideSystemReceiveBinding>inflateInternal(inflater, R.layout.item_guide_system_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuideSystemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideSystemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the result is always detached and lacks parent layout params.
    return ViewDataBinding.<ItemGuideSystemReceiveBinding>inflateInternal(inflater, R.layout.item_guide_system_receive, null, false, component);
  }

  public static ItemGuideSystemReceiveBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideSystemReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding from the layout ID, so the view must come from
    // item_guide_system_receive for the cast to hold.
    return (ItemGuideSystemReceiveBinding)bind(component, view, R.layout.item_guide_system_receive);
  }
}
