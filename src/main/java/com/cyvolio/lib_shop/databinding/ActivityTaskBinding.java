/*
 * Binds the activity_task layout through the data-binding library: it exposes sixteen typed view
 * references and an untyped view-model slot. Its static factories either inflate
 * R.layout.activity_task or attach to a view already inflated from it. The non-deprecated
 * overloads pass DataBindingUtil's default component to deprecated counterparts, which call into
 * ViewDataBinding. A subclass supplies setViewModel and writes the shared mViewModel field that
 * getViewModel reads.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_shop.R;

public abstract class ActivityTaskBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDiamond;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView imgTaskRecord;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llShopHead;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvGetPower;

  @NonNull
  public final TextView tvMoneyDiamond;

  @NonNull
  public final TextView tvMoneyGold;

  @NonNull
  public final TextView tvMoneyPower;

  @NonNull
  public final TextView tvSelfReward;

  @Bindable
  protected Object mViewModel;

  /**
   * Only stores references a subclass has already resolved from the layout. _localFieldCount goes
   * to ViewDataBinding, and ActivityTaskBindingImpl passes 0 because it observes no fields.
   */
  protected ActivityTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ImageView imgBack, ImageView imgDiamond, ImageView imgGold,
      ImageView imgLoading, ImageView imgPower, ImageView imgTaskRecord, ImageView imgTitle,
      LinearLayout llShopHead, RecyclerView rvGoodsList, View space, TextView tvGetPower,
      TextView tvMoneyDiamond, TextView tvMoneyGold, TextView tvMoneyPower,
      TextView tvSelfReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.imgBack = imgBack;
    this.imgDiamond = imgDiamond;
    this.imgGold = imgGold;
    this.imgLoading = imgLoading;
    this.imgPower = imgPower;
    this.imgTaskRecord = imgTaskRecord;
    this.imgTitle = imgTitle;
    this.llShopHead = llShopHead;
    this.rvGoodsList = rvGoodsList;
    this.space = space;
    this.tvGetPower = tvGetPower;
    this.tvMoneyDiamond = tvMoneyDiamond;
    this.tvMoneyGold = tvMoneyGold;
    this.tvMoneyPower = tvMoneyPower;
    this.tvSelfReward = tvSelfReward;
  }

  /**
   * The implementation in ActivityTaskBindingImpl only stores the value and requests no rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  /**
   * Returns null until setViewModel or setVariable(BR.viewModel, ...) has stored a value.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged to the four-argument overload and on to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal as ActivityTaskBinding,
    // so no cast is needed here.
    return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, null, false, component);
  }

  public static ActivityTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result of the inherited bind to this layout's
    // binding type.
    return (ActivityTaskBinding)bind(component, view, R.layout.activity_task);
  }
}
