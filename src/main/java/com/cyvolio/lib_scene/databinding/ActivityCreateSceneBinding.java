/*
 * Gives typed access to the ten views with ids in the activity_create_scene layout, plus a view
 * model slot held as Object. The views are two text inputs, a checkbox, a LinearLayout, text views
 * and a plain View named rvScene. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, and the subclass implements setViewModel.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;

public abstract class ActivityCreateSceneBinding extends ViewDataBinding {
  @Bindable
  protected Object mViewModel;

  public final EditText editContent;

  public final EditText etTitle;

  public final LinearLayout llNickName;

  public final CheckBox publicCheckBox;

  /**
   * Declared as a plain View, so callers must cast it before using any methods of a more specific
   * view type.
   */
  public final View rvScene;

  public final TextView tvCancel;

  public final TextView tvFinish;

  public final TextView tvPrivacy;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must pass each
   * view in exactly this order.
   */
  protected ActivityCreateSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContent, EditText etTitle, LinearLayout llNickName, CheckBox publicCheckBox,
      View rvScene, TextView tvCancel, TextView tvFinish, TextView tvPrivacy, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.etTitle = etTitle;
    this.llNickName = llNickName;
    this.publicCheckBox = publicCheckBox;
    this.rvScene = rvScene;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvPrivacy = tvPrivacy;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  public static ActivityCreateSceneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a specific component lets a custom DataBindingComponent serve the binding; the
   * three-argument overload always uses the default one.
   */
  @Deprecated
  public static ActivityCreateSceneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityCreateSceneBinding>inflateInternal(inflater, R.layout.activity_create_scene, root, attachToRoot, component);
  }

  public static ActivityCreateSceneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  public static ActivityCreateSceneBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityCreateSceneBinding>inflateInternal(inflater, R.layout.activity_create_scene, null, false, component);
  }

  public static ActivityCreateSceneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, which assumes the view was inflated from activity_create_scene.
   */
  @Deprecated
  public static ActivityCreateSceneBinding bind(View view, Object component) {
    return (ActivityCreateSceneBinding)bind(component, view, R.layout.activity_create_scene);
  }
}
