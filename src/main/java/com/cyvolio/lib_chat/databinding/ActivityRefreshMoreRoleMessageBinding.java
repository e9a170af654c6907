/*
 * Gives typed, final references to the views of the activity_refresh_more_role_message layout, and
 * static factories that inflate or bind it. It has the same shape as ActivityRefreshMessageBinding
 * but has no roleHead or tvRoleName field. Each inflate overload passes
 * R.layout.activity_refresh_more_role_message to ViewDataBinding.inflateInternal. The overloads
 * without a component use DataBindingUtil's default, and those without a parent inflate detached
 * with a null root. A concrete subclass supplies every view through the protected constructor and
 * chooses how setViewModel keeps the untyped view model, which getViewModel reads back.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.R;

public abstract class ActivityRefreshMoreRoleMessageBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so they cannot be swapped after the
   * binding is built.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRefreshContent;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgBottomSplit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCloseNight;

  @NonNull
  public final ImageView imgHeadRight;

  @NonNull
  public final ImageView imgHeadSplit;

  @NonNull
  public final ImageView imgLast;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ConstraintLayout llIndex;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final RecyclerView rvStar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts null; only the subclass's setViewModel writes it, and getViewModel returns it as is.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Views are matched purely by position, so the subclass must pass them in exactly this order;
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityRefreshMoreRoleMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clRefreshContent,
      ImageView imgBottom, ImageView imgBottomSplit, ImageView imgClose, ImageView imgCloseNight,
      ImageView imgHeadRight, ImageView imgHeadSplit, ImageView imgLast, ImageView imgNext,
      ConstraintLayout llIndex, NestedScrollView nestScroll, RecyclerView rvChatMessage,
      RecyclerView rvStar, TextView tvFinish, TextView tvRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRefreshContent = clRefreshContent;
    this.imgBottom = imgBottom;
    this.imgBottomSplit = imgBottomSplit;
    this.imgClose = imgClose;
    this.imgCloseNight = imgCloseNight;
    this.imgHeadRight = imgHeadRight;
    this.imgHeadSplit = imgHeadSplit;
    this.imgLast = imgLast;
    this.imgNext = imgNext;
    this.llIndex = llIndex;
    this.nestScroll = nestScroll;
    this.rvChatMessage = rvChatMessage;
    this.rvStar = rvStar;
    this.tvFinish = tvFinish;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the view stays
   * unattached.
   */
  @NonNull
  public static ActivityRefreshMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityRefreshMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast without a check, so this layout id must stay the one this class
    // binds.
    return ViewDataBinding.<ActivityRefreshMoreRoleMessageBinding>inflateInternal(inflater, R.layout.activity_refresh_more_role_message, root, attachToRoot, component);
  }

  /**
   * Inflates detached: this form passes a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityRefreshMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityRefreshMoreRoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the attached overload, so both forms yield this binding type.
    return ViewDataBinding.<ActivityRefreshMoreRoleMessageBinding>inflateInternal(inflater, R.layout.activity_refresh_more_role_message, null, false, component);
  }

  /**
   * Binds a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityRefreshMoreRoleMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  public static ActivityRefreshMoreRoleMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view.
    return (ActivityRefreshMoreRoleMessageBinding)bind(component, view, R.layout.activity_refresh_more_role_message);
  }
}
