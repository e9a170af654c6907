/*
 * Declares the two view handles, an EditText and a TextView, plus the factory entry points for the
 * fragment_set_user_name layout. Inflation and lookup go through the library with
 * R.layout.fragment_set_user_name, and a subclass supplies the mapped views and setViewModel. Each
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to its deprecated twin. Only mViewModel can change after construction.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Data-binding base for R.layout.fragment_set_user_name. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class FragmentSetUserNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPickName;

  @NonNull
  public final TextView tvFinish;

  /**
   * Null until setViewModel stores a value. The annotation gives it the BR id that the subclass's
   * setVariable checks.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The views are filled once here from the subclass's bindings slots. The subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentSetUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPickName, TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPickName = etPickName;
    this.tvFinish = tvFinish;
  }

  /**
   * Left abstract so the concrete class decides what storing a value triggers.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns the last value stored, or null if nothing was stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // either way.
    return ViewDataBinding.<FragmentSetUserNameBinding>inflateInternal(inflater, R.layout.fragment_set_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters apply only after the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserNameBinding>inflateInternal(inflater, R.layout.fragment_set_user_name, null, false, component);
  }

  @NonNull
  public static FragmentSetUserNameBinding bind(@NonNull View view) {
    // For a view already inflated from this layout without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_set_user_name, not to another layout.
    return (FragmentSetUserNameBinding)bind(component, view, R.layout.fragment_set_user_name);
  }
}
