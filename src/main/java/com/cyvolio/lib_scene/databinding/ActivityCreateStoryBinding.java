/*
 * Gives typed access to the eighteen views with ids in the activity_create_story layout, plus an
 * Object view model slot. The views are a ConstraintLayout, two text inputs, three LinearLayouts,
 * a checkbox, two RecyclerViews and nine text views. The static inflate and bind methods pass the
 * layout id to ViewDataBinding with the default DataBindingComponent unless one is supplied. A
 * concrete subclass must fill the views and implement setViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;

public abstract class ActivityCreateStoryBinding extends ViewDataBinding {
  /**
   * Holds whatever object setViewModel receives; getViewModel returns it unchanged, and callers
   * must cast it.
   */
  @Bindable
  protected Object mViewModel;

  public final ConstraintLayout clRole;

  public final EditText editStoryDesc;

  public final EditText etTitle;

  public final LinearLayout llBottom;

  public final LinearLayout llHead;

  public final LinearLayout llNickName;

  public final CheckBox publicCheckBox;

  public final RecyclerView rvRoleName;

  public final RecyclerView rvScene;

  public final TextView tvAdd;

  public final TextView tvAddRole;

  public final TextView tvCancel;

  public final TextView tvDelete;

  public final TextView tvFinish;

  public final TextView tvImport;

  public final TextView tvPrivacy;

  public final TextView tvReadAssets;

  public final TextView tvTitle;

  /**
   * Takes eighteen view arguments in alphabetical field order after the three ViewDataBinding
   * arguments. A subclass that passes them out of order assigns the wrong views to these fields.
   */
  protected ActivityCreateStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRole, EditText editStoryDesc, EditText etTitle, LinearLayout llBottom,
      LinearLayout llHead, LinearLayout llNickName, CheckBox publicCheckBox,
      RecyclerView rvRoleName, RecyclerView rvScene, TextView tvAdd, TextView tvAddRole,
      TextView tvCancel, TextView tvDelete, TextView tvFinish, TextView tvImport, TextView tvPrivacy,
      TextView tvReadAssets, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRole = clRole;
    this.editStoryDesc = editStoryDesc;
    this.etTitle = etTitle;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.llNickName = llNickName;
    this.publicCheckBox = publicCheckBox;
    this.rvRoleName = rvRoleName;
    this.rvScene = rvScene;
    this.tvAdd = tvAdd;
    this.tvAddRole = tvAddRole;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFinish = tvFinish;
    this.tvImport = tvImport;
    this.tvPrivacy = tvPrivacy;
    this.tvReadAssets = tvReadAssets;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides what else, if anything, happens when the view model
   * changes.
   */
  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A convenience entry that forwards to the four-argument overload with the default component.
   */
  public static ActivityCreateStoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateStoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityCreateStoryBinding>inflateInternal(inflater, R.layout.activity_create_story, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching to one.
   */
  public static ActivityCreateStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateStoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityCreateStoryBinding>inflateInternal(inflater, R.layout.activity_create_story, null, false, component);
  }

  public static ActivityCreateStoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding returns for this layout id to this type.
   */
  @Deprecated
  public static ActivityCreateStoryBinding bind(View view, Object component) {
    return (ActivityCreateStoryBinding)bind(component, view, R.layout.activity_create_story);
  }
}
