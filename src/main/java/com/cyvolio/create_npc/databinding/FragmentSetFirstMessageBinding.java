/*
 * Holds typed references to three views of fragment_set_first_message, along with an Object
 * view-model slot. The views are the EditText editContent and the TextViews tvNext and tvSayHello.
 * The inflate and bind factories all pass R.layout.fragment_set_first_message down to
 * ViewDataBinding and receive the binding built for that layout. That binding's constructor fills
 * these final fields.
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
 * Binding for fragment_set_first_message.
 */
public abstract class FragmentSetFirstMessageBinding extends ViewDataBinding {
  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSayHello;

  /**
   * Null until setViewModel runs, and getViewModel returns it unchanged.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The parameter order is editContent, tvNext, tvSayHello, which differs from the layout slots 2,
   * 3 and 1 that the subclass reads them from.
   */
  protected FragmentSetFirstMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editContent, TextView tvNext, TextView tvSayHello) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.tvNext = tvNext;
    this.tvSayHello = tvSayHello;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A shortcut with the default component; passing attachToRoot true adds the inflated view to
   * root at once.
   */
  @NonNull
  public static FragmentSetFirstMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetFirstMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetFirstMessageBinding>inflateInternal(inflater, R.layout.fragment_set_first_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetFirstMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes on the root that need a parent
   * are not applied.
   */
  @NonNull
  @Deprecated
  public static FragmentSetFirstMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetFirstMessageBinding>inflateInternal(inflater, R.layout.fragment_set_first_message, null, false, component);
  }

  @NonNull
  public static FragmentSetFirstMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated fragment_set_first_message view, and the returned ViewDataBinding is
   * downcast here.
   */
  @NonNull
  @Deprecated
  public static FragmentSetFirstMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetFirstMessageBinding)bind(component, view, R.layout.fragment_set_first_message);
  }
}
