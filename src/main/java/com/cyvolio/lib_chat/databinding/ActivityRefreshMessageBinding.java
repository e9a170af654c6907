/*
 * Gives typed, final references to the views of the activity_refresh_message layout, plus the
 * static ways to inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_refresh_message. The shorter forms add
 * DataBindingUtil's default component, and the forms without a parent pass a null root with
 * attachToRoot false. bind turns an already inflated view into its binding. A concrete subclass
 * casts each view out of the mapped layout and hands it to the protected constructor, and that
 * subclass alone decides how setViewModel stores the untyped view model.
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

public abstract class ActivityRefreshMessageBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned; which view fills it
   * depends on the slot the subclass passes in that position.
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
  public final ImageView roleHead;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final RecyclerView rvStar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel; it stays null until
   * a value is set.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. Views arrive by
   * position, so adding a view means changing this parameter list and the subclass's argument list
   * together.
   */
  protected ActivityRefreshMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clRefreshContent, ImageView imgBottom,
      ImageView imgBottomSplit, ImageView imgClose, ImageView imgCloseNight, ImageView imgHeadRight,
      ImageView imgHeadSplit, ImageView imgLast, ImageView imgNext, ConstraintLayout llIndex,
      NestedScrollView nestScroll, ImageView roleHead, RecyclerView rvChatMessage,
      RecyclerView rvStar, TextView tvFinish, TextView tvRefresh, TextView tvRoleName,
      TextView tvTitle) {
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
    this.roleHead = roleHead;
    this.rvChatMessage = rvChatMessage;
    this.rvStar = rvStar;
    this.tvFinish = tvFinish;
    this.tvRefresh = tvRefresh;
    this.tvRoleName = tvRoleName;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityRefreshMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityRefreshMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type without a check, so the layout id passed here must stay the
    // one this class binds.
    return ViewDataBinding.<ActivityRefreshMessageBinding>inflateInternal(inflater, R.layout.activity_refresh_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static ActivityRefreshMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityRefreshMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRefreshMessageBinding>inflateInternal(inflater, R.layout.activity_refresh_message, null, false, component);
  }

  /**
   * For a view already inflated from activity_refresh_message, e.g. one set with setContentView,
   * rather than inflating a new one.
   */
  public static ActivityRefreshMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil to get the default component.
   */
  @Deprecated
  public static ActivityRefreshMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view.
    return (ActivityRefreshMessageBinding)bind(component, view, R.layout.activity_refresh_message);
  }
}
