/*
 * Presents the memory editing layout as sixteen public final view fields and a @Bindable view
 * model, with static factories that inflate or bind R.layout.activity_edit_memory. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking versions, which call ViewDataBinding's inflateInternal or bind with this layout
 * ID. The constructor only stores views that a subclass has already found and cast, and
 * setViewModel is left for that subclass.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.cyvolio.common.view.ToggleButton;
import com.cyvolio.lib_chat.R;

public abstract class ActivityEditMemoryBinding extends ViewDataBinding {
  /**
   * This ToggleButton is com.cyvolio.common.view.ToggleButton, not the android.widget class with
   * the same name.
   */
  @NonNull
  public final ToggleButton btnData;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * Here clMessageContent is a ConstraintLayout, unlike the NestedScrollView of the same name in
   * ActivityChatRevelationBinding.
   */
  @NonNull
  public final ConstraintLayout clMessageContent;

  /**
   * The only EditText in this binding; its text is read and changed through the view directly, as
   * nothing in this class binds it.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTips;

  /**
   * A NestedScrollView; it is named nestScroll here, not with a cl prefix.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvSetPublic;

  @NonNull
  public final TextView tvSetPublicTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Object mViewModel;

  /**
   * Stores each view as passed; a subclass must supply the views in exactly this parameter order.
   */
  protected ActivityEditMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton btnData, ConstraintLayout clBottom, ConstraintLayout clContent,
      ConstraintLayout clHead, ConstraintLayout clMessageContent, EditText editName,
      ImageView imgClose, ImageView imgTips, NestedScrollView nestScroll,
      RecyclerView rvChatMessage, TextView tvFinish, TextView tvScanTips, TextView tvSetPublic,
      TextView tvSetPublicTips, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnData = btnData;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clHead = clHead;
    this.clMessageContent = clMessageContent;
    this.editName = editName;
    this.imgClose = imgClose;
    this.imgTips = imgTips;
    this.nestScroll = nestScroll;
    this.rvChatMessage = rvChatMessage;
    this.tvFinish = tvFinish;
    this.tvScanTips = tvScanTips;
    this.tvSetPublic = tvSetPublic;
    this.tvSetPublicTips = tvSetPublicTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that does not assign it leaves
   * getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns what was last stored in mViewModel, or null before any assignment.
    return mViewModel;
  }

  @NonNull
  public static ActivityEditMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEditMemoryBinding>inflateInternal(inflater, R.layout.activity_edit_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved against any container; the
    // caller attaches the view.
    return ViewDataBinding.<ActivityEditMemoryBinding>inflateInternal(inflater, R.layout.activity_edit_memory, null, false, component);
  }

  public static ActivityEditMemoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMemoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_edit_memory layout; the result is cast to
    // this class.
    return (ActivityEditMemoryBinding)bind(component, view, R.layout.activity_edit_memory);
  }
}
