/*
 * Declares the view handles and the factory entry points for the fragment_set_user_head layout,
 * and leaves view mapping and dirty tracking to a subclass. Each inflate or bind overload without
 * a component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. That twin passes R.layout.fragment_set_user_head to the library. The seven view fields are
 * final and are filled once by the constructor. mViewModel is the only mutable state, and it is
 * reached through setViewModel and getViewModel.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.fragment_set_user_head. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class FragmentSetUserHeadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFilterTag;

  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgSelectPhoto;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvCurrentTag;

  @NonNull
  public final TextView tvFilterTag;

  /**
   * Null until setViewModel is called. The annotation makes the library generate a BR id for it,
   * which is the id the subclass's setVariable matches.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The view parameters arrive in alphabetical order of their names, not in layout order. The
   * subclass has to pass each bindings slot to the matching parameter.
   */
  protected FragmentSetUserHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFilterTag, ConstraintLayout clFinish, ImageView imgArrow, ImageView imgSelectPhoto, RecyclerView rvGoodsList, TextView tvCurrentTag, TextView tvFilterTag) {
    // _localFieldCount sizes the library's table of observed fields. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFilterTag = clFilterTag;
    this.clFinish = clFinish;
    this.imgArrow = imgArrow;
    this.imgSelectPhoto = imgSelectPhoto;
    this.rvGoodsList = rvGoodsList;
    this.tvCurrentTag = tvCurrentTag;
    this.tvFilterTag = tvFilterTag;
  }

  /**
   * Left abstract so the concrete class decides whether storing a new value also requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static FragmentSetUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The binding is returned in
    // either case.
    return ViewDataBinding.<FragmentSetUserHeadBinding>inflateInternal(inflater, R.layout.fragment_set_user_head, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters take effect only once the
    // view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserHeadBinding>inflateInternal(inflater, R.layout.fragment_set_user_head, null, false, component);
  }

  @NonNull
  public static FragmentSetUserHeadBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from this layout, such as one from plain
    // LayoutInflater inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_set_user_head. A view from another layout does
    // not yield this type.
    return (FragmentSetUserHeadBinding)bind(component, view, R.layout.fragment_set_user_head);
  }
}
