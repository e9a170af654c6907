/*
 * Gives typed access to the views of the activity_game_npc_edit layout, including two text inputs,
 * a checkbox and a RecyclerView, and supplies static inflate and bind routes for it. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.activity_game_npc_edit, and every
 * bind overload reaches ViewDataBinding.bind with that id. What comes back is therefore a binding
 * for this layout only. The constructor simply stores the 17 views it is handed, and the view
 * model is one untyped slot behind getViewModel and the abstract setViewModel.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.cyvolio.npc_list.R;

public abstract class ActivityGameNpcEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final EditText editRoleDesc;

  @NonNull
  public final EditText etPickName;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvGptDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNpcId;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvPickName;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Untyped model slot that is null until setViewModel stores a value; getViewModel returns the
   * last one stored.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Keeps the 17 views exactly as received, in declaration order. _localFieldCount goes to the
   * base class, which sizes its table of observed fields from it.
   */
  protected ActivityGameNpcEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, ConstraintLayout clUserInfo, EditText editRoleDesc,
      EditText etPickName, ImageView imageBg, ImageView imgBack, ImageView imgEdit,
      ImageView imgProfile, LinearLayout llDesc, CheckBox privacyCheckBox, RecyclerView rvTags,
      TextView tvGptDesc, TextView tvNext, TextView tvNpcId, TextView tvNpcName,
      TextView tvPickName, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.clUserInfo = clUserInfo;
    this.editRoleDesc = editRoleDesc;
    this.etPickName = etPickName;
    this.imageBg = imageBg;
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.imgProfile = imgProfile;
    this.llDesc = llDesc;
    this.privacyCheckBox = privacyCheckBox;
    this.rvTags = rvTags;
    this.tvGptDesc = tvGptDesc;
    this.tvNext = tvNext;
    this.tvNpcId = tvNpcId;
    this.tvNpcName = tvNpcName;
    this.tvPickName = tvPickName;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Abstract, so the subclass decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Default component variant. Pass a parent to give the inflated root layout params, and
   * attachToRoot true to add it to that parent immediately.
   */
  @NonNull
  public static ActivityGameNpcEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the three-argument overload forwards here.
   */
  @NonNull
  @Deprecated
  public static ActivityGameNpcEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameNpcEditBinding>inflateInternal(inflater, R.layout.activity_game_npc_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityGameNpcEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false go to inflateInternal, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ActivityGameNpcEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameNpcEditBinding>inflateInternal(inflater, R.layout.activity_game_npc_edit, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than creating a new tree.
   */
  public static ActivityGameNpcEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from the activity_game_npc_edit layout for the returned binding to fit this
   * cast.
   */
  @Deprecated
  public static ActivityGameNpcEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameNpcEditBinding)bind(component, view, R.layout.activity_game_npc_edit);
  }
}
