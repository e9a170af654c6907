/*
 * Holds the rvTags RecyclerView and two TextViews, tvNext and tvTagsTitle, from fragment_set_tags,
 * together with an untyped view-model slot. Static inflate and bind factories route to
 * ViewDataBinding with R.layout.fragment_set_tags. Component-free overloads pass
 * DataBindingUtil.getDefaultComponent(). The subclass decides which inflated view goes into each
 * field and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import com.cyvolio.create_npc.R;

/**
 * Binding for fragment_set_tags.
 */
public abstract class FragmentSetTagsBinding extends ViewDataBinding {
  /**
   * Fixed at construction to the view the subclass took from slot 2 of its bindings array.
   */
  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvNext;

  /**
   * Filled from slot 1, even though it is the last constructor parameter, so parameter order is
   * not slot order.
   */
  @NonNull
  public final TextView tvTagsTitle;

  @Bindable
  protected Object mViewModel;

  /**
   * Parameters arrive as rvTags, tvNext, tvTagsTitle; a caller must keep that order, because both
   * TextViews share a type and a swap would still compile.
   */
  protected FragmentSetTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTags, TextView tvNext, TextView tvTagsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTags = rvTags;
    this.tvNext = tvNext;
    this.tvTagsTitle = tvTagsTitle;
  }

  /**
   * The base class only declares this method; the body that stores mViewModel is in the subclass.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root with attachToRoot false lends layout parameters only; true adds the inflated
   * root to that parent.
   */
  @NonNull
  public static FragmentSetTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetTagsBinding>inflateInternal(inflater, R.layout.fragment_set_tags, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, using the component given instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static FragmentSetTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetTagsBinding>inflateInternal(inflater, R.layout.fragment_set_tags, null, false, component);
  }

  /**
   * Binds an already inflated view through the default component rather than inflating anything.
   */
  @NonNull
  public static FragmentSetTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetTagsBinding)bind(component, view, R.layout.fragment_set_tags);
  }
}
