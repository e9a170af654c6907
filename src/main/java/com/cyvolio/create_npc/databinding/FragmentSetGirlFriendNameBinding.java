/*
 * Exposes the EditText etName and the TextView tvNext of fragment_set_girl_friend_name together
 * with an Object view-model slot. Each inflate or bind overload passes
 * R.layout.fragment_set_girl_friend_name to ViewDataBinding and casts the result. The concrete
 * subclass sets the two final view fields through the protected constructor. Nothing in this class
 * reads the view model; it only keeps and returns it.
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
 * Binding for fragment_set_girl_friend_name.
 */
public abstract class FragmentSetGirlFriendNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNext;

  /**
   * Null until setViewModel is called, and any object type is accepted.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * etName arrives first and tvNext second, matching slots 1 and 2 in the subclass.
   */
  protected FragmentSetGirlFriendNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; with attachToRoot false, adding the view is left to the
   * caller.
   */
  @NonNull
  public static FragmentSetGirlFriendNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetGirlFriendNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetGirlFriendNameBinding>inflateInternal(inflater, R.layout.fragment_set_girl_friend_name, root, attachToRoot, component);
  }

  /**
   * With no parent, nothing is attached and container layout parameters are not created.
   */
  @NonNull
  public static FragmentSetGirlFriendNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetGirlFriendNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetGirlFriendNameBinding>inflateInternal(inflater, R.layout.fragment_set_girl_friend_name, null, false, component);
  }

  @NonNull
  public static FragmentSetGirlFriendNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view from fragment_set_girl_friend_name, and the returned binding is downcast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static FragmentSetGirlFriendNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetGirlFriendNameBinding)bind(component, view, R.layout.fragment_set_girl_friend_name);
  }
}
