/*
 * Gives a screen typed handles to eight views of the activity_ugc_preview layout plus one untyped
 * view-model slot. Every inflate and bind overload ends in a ViewDataBinding call that carries
 * R.layout.activity_ugc_preview. The concrete subclass passes the located views into the protected
 * constructor. The view fields are final and set once there, while mViewModel changes only through
 * the subclass's setViewModel.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.create_npc.R;

/**
 * Binding for activity_ugc_preview: the card of the role being created, its privacy choice and the create button.
 */
public abstract class ActivityUgcPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvRoleDesc;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTags;

  /**
   * Holds the value last given to setViewModel, and is null until then; because it is an Object,
   * any type is accepted without a cast check.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The views arrive
   * already cast, in this parameter order rather than layout order.
   */
  protected ActivityUgcPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, ImageView imgBg, ImageView imgHeader, CheckBox privacyCheckBox, TextView tvNpcName, TextView tvRoleDesc, TextView tvStart, TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgHeader = imgHeader;
    this.privacyCheckBox = privacyCheckBox;
    this.tvNpcName = tvNpcName;
    this.tvRoleDesc = tvRoleDesc;
    this.tvStart = tvStart;
    this.tvTags = tvTags;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityUgcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUgcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUgcPreviewBinding>inflateInternal(inflater, R.layout.activity_ugc_preview, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityUgcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUgcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUgcPreviewBinding>inflateInternal(inflater, R.layout.activity_ugc_preview, null, false, component);
  }

  @NonNull
  public static ActivityUgcPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_ugc_preview.
   */
  @NonNull
  @Deprecated
  public static ActivityUgcPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUgcPreviewBinding)bind(component, view, R.layout.activity_ugc_preview);
  }
}
