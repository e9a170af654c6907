/*
 * Exposes three views of fragment_set_basics, one EditText and two TextViews, together with an
 * untyped view-model slot. Callers obtain instances through the static inflate and bind methods,
 * and each of them routes to ViewDataBinding with R.layout.fragment_set_basics. The subclass
 * constructor supplies the views, which stay fixed for the life of the binding.
 */
package com.cyvolio.create_npc.databinding;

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
import com.cyvolio.create_npc.R;

/**
 * Binding for fragment_set_basics.
 */
public abstract class FragmentSetBasicsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPickName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPickName;

  /**
   * Null until setViewModel is called, and read back unchanged through getViewModel.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Takes the views in etPickName, tvNext, tvPickName order, and the subclass casts its bindings
   * array into this order. Swapping the two TextView arguments would still compile but would bind
   * the wrong views.
   */
  protected FragmentSetBasicsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPickName, TextView tvNext, TextView tvPickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPickName = etPickName;
    this.tvNext = tvNext;
    this.tvPickName = tvPickName;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component, and attachToRoot decides whether the inflated view is
   * added to root immediately.
   */
  @NonNull
  public static FragmentSetBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetBasicsBinding>inflateInternal(inflater, R.layout.fragment_set_basics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place binding.getRoot()
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSetBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetBasicsBinding>inflateInternal(inflater, R.layout.fragment_set_basics, null, false, component);
  }

  @NonNull
  public static FragmentSetBasicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from fragment_set_basics, and the result is downcast to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentSetBasicsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetBasicsBinding)bind(component, view, R.layout.fragment_set_basics);
  }
}
