/*
 * Declares the view handles and the factory entry points for the fragment_square_npc layout: a
 * MagicIndicator and a ViewPager2. A subclass maps the views and implements setViewModel. Each
 * inflate or bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated twin, which passes R.layout.fragment_square_npc to the
 * library. The two view fields are final, and mViewModel is the only state that can change
 * afterwards.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.npc_list.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data-binding base for R.layout.fragment_square_npc. The concrete subclass maps the views and implements setViewModel.
 */
public abstract class FragmentSquareNpcBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setViewModel is called. The annotation supplies the BR.viewModel id that the
   * subclass's setVariable matches.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * The parameters are assigned once here. The subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected FragmentSquareNpcBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the concrete class decides whether a new value also requests a rebind.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns the last value stored by setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSquareNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. The binding is returned in either
    // case.
    return ViewDataBinding.<FragmentSquareNpcBinding>inflateInternal(inflater, R.layout.fragment_square_npc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareNpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters apply only once the view is
    // placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareNpcBinding>inflateInternal(inflater, R.layout.fragment_square_npc, null, false, component);
  }

  @NonNull
  public static FragmentSquareNpcBinding bind(@NonNull View view) {
    // For a view already inflated from this layout without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSquareNpcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_square_npc.
    return (FragmentSquareNpcBinding)bind(component, view, R.layout.fragment_square_npc);
  }
}
