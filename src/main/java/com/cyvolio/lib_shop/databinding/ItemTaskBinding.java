/*
 * Declares the typed view fields for a task row and the static factories that inflate or bind the
 * item_task layout. The overloads without a component pass DataBindingUtil's default component.
 * Every path ends in inflateInternal or bind with the same layout id, so changing that id means
 * changing all four uses. A subclass implements setData; getData returns whatever was last stored
 * in mData.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Binding for item_task, one task row: the type header, name, description, progress, reward and
 * the draw button. TaskAdapter fills the views by id; data is only stored.
 */
public abstract class ItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final ImageView imgTimeBg;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ConstraintLayout llGetReward;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final ConstraintLayout llTypeTitle;

  /**
   * Held as a plain View because the layout element carries no narrower type here.
   */
  @NonNull
  public final View space;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final TextView tvGetText;

  @NonNull
  public final TextView tvRefreshTimer;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Written only through setData in subclasses, read back by getData.
   */
  @Bindable
  protected Object mData;

  /**
   * The parameter order is alphabetical by field name, not the order of views in the layout; the
   * subclass maps each slot to its place.
   */
  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLoading, ImageView imgReward, ImageView imgTimeBg, ImageView imgType, ConstraintLayout llGetReward, LinearLayout llReward, ConstraintLayout llTypeTitle, View space, ProgressBar taskProgress, TextView tvGetText, TextView tvRefreshTimer, TextView tvRewardNum, TextView tvTaskDesc, TextView tvTaskName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.imgReward = imgReward;
    this.imgTimeBg = imgTimeBg;
    this.imgType = imgType;
    this.llGetReward = llGetReward;
    this.llReward = llReward;
    this.llTypeTitle = llTypeTitle;
    this.space = space;
    this.taskProgress = taskProgress;
    this.tvGetText = tvGetText;
    this.tvRefreshTimer = tvRefreshTimer;
    this.tvRewardNum = tvRewardNum;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when false root only provides
    // layout params.
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, parent-derived layout params are not applied to the inflated root.
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, null, false, component);
  }

  public static ItemTaskBinding bind(@NonNull View view) {
    // Expects a view that is the root of item_task; a binding already cached on it is returned
    // instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for this layout id is of this type.
    return (ItemTaskBinding)bind(component, view, R.layout.item_task);
  }
}
