/*
 * Gives typed access to the FlowLayout and the TextView tvNext of fragment_set_interests, plus a
 * view-model slot typed as Object. Instances come from the static inflate and bind methods, which
 * all hand R.layout.fragment_set_interests to ViewDataBinding. The subclass fills the two final
 * fields in the protected constructor. The FlowLayout is exposed as found, and this class adds no
 * children to it.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.create_npc.R;

/**
 * Binding for fragment_set_interests.
 */
public abstract class FragmentSetInterestsBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView tvNext;

  /**
   * Written by the subclass's setViewModel, and null before that.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Takes flowLayout and then tvNext, matching bindings[1] and bindings[2] in the subclass.
   */
  protected FragmentSetInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root supplies layout parameters and becomes the parent only if
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentSetInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetInterestsBinding>inflateInternal(inflater, R.layout.fragment_set_interests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses an explicit component with no parent and no attachment, so the caller adds the root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSetInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetInterestsBinding>inflateInternal(inflater, R.layout.fragment_set_interests, null, false, component);
  }

  @NonNull
  public static FragmentSetInterestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_set_interests view and downcasts the result.
   */
  @NonNull
  @Deprecated
  public static FragmentSetInterestsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetInterestsBinding)bind(component, view, R.layout.fragment_set_interests);
  }
}
