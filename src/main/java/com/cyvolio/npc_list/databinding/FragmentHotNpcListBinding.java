/*
 * Declares the data-binding base for fragment_hot_npc_list: thirteen views as final public fields
 * and one bindable variable, mViewModel, typed as Object. The class is abstract. Its static
 * inflate and bind overloads pass the layout id to ViewDataBinding, which builds the matching
 * concrete binding and returns it under this type. The overloads without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated ones that take it.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.npc_list.R;

public abstract class FragmentHotNpcListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final LinearLayout llErrorTips;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvGameNpcList;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Object mViewModel;

  /**
   * The base constructor receives the local field count, which is the number of observable values
   * the binding will watch. The views arrive already resolved, in this exact parameter order.
   */
  protected FragmentHotNpcListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEdit, EditText etInput, LottieAnimationView icon, LinearLayout llErrorTips,
      ConstraintLayout llHead, LinearLayout llLoading, LinearLayout llSearch,
      RecyclerView rvGameNpcList, SmartRefreshLayout swipRefresh, TextView tipTextView,
      TextView tvErrorTips, TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdit = clEdit;
    this.etInput = etInput;
    this.icon = icon;
    this.llErrorTips = llErrorTips;
    this.llHead = llHead;
    this.llLoading = llLoading;
    this.llSearch = llSearch;
    this.rvGameNpcList = rvGameNpcList;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
    this.tvErrorTips = tvErrorTips;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root, so root must then be non-null.
   */
  @NonNull
  public static FragmentHotNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotNpcListBinding>inflateInternal(inflater, R.layout.fragment_hot_npc_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static FragmentHotNpcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotNpcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotNpcListBinding>inflateInternal(inflater, R.layout.fragment_hot_npc_list, null, false, component);
  }

  @NonNull
  public static FragmentHotNpcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotNpcListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which binding class to produce for the view,
    // and the result is cast back to this type.
    return (FragmentHotNpcListBinding)bind(component, view, R.layout.fragment_hot_npc_list);
  }
}
