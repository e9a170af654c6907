/*
 * Exposes the views of the activity_chat_combo layout as final fields, including libpag animation
 * views and two WaveView instances. It offers the same inflate and bind entry points as the other
 * chat bindings. Every inflate path resolves to ViewDataBinding.inflateInternal with
 * R.layout.activity_chat_combo, and every bind path to ViewDataBinding.bind with that id. The
 * default component is supplied by the non-deprecated overloads. The view model is an untyped
 * Object held in mViewModel, and setting it is left to the subclass.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.WaveView;
import com.cyvolio.lib_chat.R;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

public abstract class ActivityChatComboBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkAgree;

  @NonNull
  public final ConstraintLayout clClickClear;

  @NonNull
  public final ConstraintLayout clClickCombo;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Receives the root view of the layout, which is slot 0 of the subclass's bindings array.
   * Because of that, the root is reached through this field.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPowerClear;

  /**
   * Bound from the view whose id is container_view; the field name and the id are spelled
   * differently.
   */
  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCheckBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCombo;

  @NonNull
  public final ImageView imgComboBg;

  @NonNull
  public final ImageView imgCountOne;

  @NonNull
  public final ImageView imgCountThree;

  @NonNull
  public final ImageView imgCountTwo;

  @NonNull
  public final ImageView imgLevelBg;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView imgRocket;

  @NonNull
  public final ImageView imgSceneLevel;

  @NonNull
  public final LinearLayout llClickCount;

  /**
   * A PAGImageView, whereas waitReceiveMessage is a PAGView, so each needs its own libpag API.
   */
  @NonNull
  public final PAGImageView rocketAnima;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvChargeTips;

  @NonNull
  public final TextView tvClickTips;

  @NonNull
  public final TextView tvClickVipTips;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final PAGView waitReceiveMessage;

  /**
   * wave and waveLeft share the WaveView type, so swapping their constructor arguments would still
   * compile.
   */
  @NonNull
  public final WaveView wave;

  @NonNull
  public final WaveView waveLeft;

  @Bindable
  protected Object mViewModel;

  /**
   * Takes 29 views, already cast, in alphabetical parameter order; for example, imgCountThree
   * comes before imgCountTwo. Five ConstraintLayout, twelve ImageView and six TextView parameters
   * share types, so getting their positions wrong would compile and bind the wrong view to a
   * field.
   */
  protected ActivityChatComboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkAgree, ConstraintLayout clClickClear, ConstraintLayout clClickCombo,
      ConstraintLayout clContent, ConstraintLayout clParent, ConstraintLayout clPowerClear,
      RelativeLayout containerView, ImageView imgBg, ImageView imgCheckBg, ImageView imgClose,
      ImageView imgCombo, ImageView imgComboBg, ImageView imgCountOne, ImageView imgCountThree,
      ImageView imgCountTwo, ImageView imgLevelBg, ImageView imgPower, ImageView imgRocket,
      ImageView imgSceneLevel, LinearLayout llClickCount, PAGImageView rocketAnima, TextView tvCharge,
      TextView tvChargeTips, TextView tvClickTips, TextView tvClickVipTips, TextView tvCurrentValue,
      PAGView waitReceiveMessage, WaveView wave, WaveView waveLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAgree = checkAgree;
    this.clClickClear = clClickClear;
    this.clClickCombo = clClickCombo;
    this.clContent = clContent;
    this.clParent = clParent;
    this.clPowerClear = clPowerClear;
    this.containerView = containerView;
    this.imgBg = imgBg;
    this.imgCheckBg = imgCheckBg;
    this.imgClose = imgClose;
    this.imgCombo = imgCombo;
    this.imgComboBg = imgComboBg;
    this.imgCountOne = imgCountOne;
    this.imgCountThree = imgCountThree;
    this.imgCountTwo = imgCountTwo;
    this.imgLevelBg = imgLevelBg;
    this.imgPower = imgPower;
    this.imgRocket = imgRocket;
    this.imgSceneLevel = imgSceneLevel;
    this.llClickCount = llClickCount;
    this.rocketAnima = rocketAnima;
    this.tvCharge = tvCharge;
    this.tvChargeTips = tvChargeTips;
    this.tvClickTips = tvClickTips;
    this.tvClickVipTips = tvClickVipTips;
    this.tvCurrentValue = tvCurrentValue;
    this.waitReceiveMessage = waitReceiveMessage;
    this.wave = wave;
    this.waveLeft = waveLeft;
  }

  /**
   * The subclass decides whether storing a view model triggers any rebind; this class only
   * provides the field.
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
  public static ActivityChatComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_chat_combo and returns the binding registered for
    // that layout id, cast to this type.
    return ViewDataBinding.<ActivityChatComboBinding>inflateInternal(inflater, R.layout.activity_chat_combo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatComboBinding>inflateInternal(inflater, R.layout.activity_chat_combo, null, false, component);
  }

  @NonNull
  public static ActivityChatComboBinding bind(@NonNull View view) {
    // Wraps a hierarchy that was already inflated from activity_chat_combo, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatComboBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind selects by layout id.
    return (ActivityChatComboBinding)bind(component, view, R.layout.activity_chat_combo);
  }
}
