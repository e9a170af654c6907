/*
 * Holds typed references to the twelve views of the activity_chat_jump_step layout. It offers
 * inflate and bind entry points that all resolve to R.layout.activity_chat_jump_step, through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The non-deprecated overloads supply the
 * default component. The view model is an untyped Object, and the subclass decides what setting it
 * does.
 */
package com.cyvolio.lib_chat.databinding;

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

import com.cyvolio.lib_chat.R;

public abstract class ActivityChatJumpStepBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cancelJump;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNewScene;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgScene;

  @NonNull
  public final ImageView imgSceneBg;

  /**
   * Shares the ConstraintLayout type with cancelJump, clContent and clNewScene, so only its
   * constructor position tells them apart.
   */
  @NonNull
  public final ConstraintLayout jump;

  @NonNull
  public final LinearLayout llClose;

  /**
   * Has the same name as a field in ActivityChatBinding but comes from a different layout, so the
   * two refer to different views.
   */
  @NonNull
  public final RecyclerView rvChatMessage;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvFinish;

  @Bindable
  protected Object mViewModel;

  /**
   * Views are matched to fields only by position, and the four ConstraintLayout and four ImageView
   * parameters share types. A wrong order would therefore compile and silently swap views.
   */
  protected ActivityChatJumpStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cancelJump, ConstraintLayout clContent, ConstraintLayout clNewScene,
      ImageView imgBg, ImageView imgClose, ImageView imgScene, ImageView imgSceneBg,
      ConstraintLayout jump, LinearLayout llClose, RecyclerView rvChatMessage, TextView tvBottomTips,
      TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelJump = cancelJump;
    this.clContent = clContent;
    this.clNewScene = clNewScene;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgScene = imgScene;
    this.imgSceneBg = imgSceneBg;
    this.jump = jump;
    this.llClose = llClose;
    this.rvChatMessage = rvChatMessage;
    this.tvBottomTips = tvBottomTips;
    this.tvFinish = tvFinish;
  }

  /**
   * Only the field lives here; any rebinding on set is up to the subclass.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root supplies layout parameters, and when attachToRoot is true the
   * inflated hierarchy is also added to it.
   */
  @NonNull
  public static ActivityChatJumpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatJumpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_chat_jump_step and returns the binding registered
    // for that id, cast to this type.
    return ViewDataBinding.<ActivityChatJumpStepBinding>inflateInternal(inflater, R.layout.activity_chat_jump_step, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatJumpStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatJumpStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatJumpStepBinding>inflateInternal(inflater, R.layout.activity_chat_jump_step, null, false, component);
  }

  @NonNull
  public static ActivityChatJumpStepBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_chat_jump_step hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatJumpStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind chooses by layout id.
    return (ActivityChatJumpStepBinding)bind(component, view, R.layout.activity_chat_jump_step);
  }
}
