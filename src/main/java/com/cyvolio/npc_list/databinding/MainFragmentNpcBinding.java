/*
 * Declares the typed holder for the main_fragment_npc layout: final fields for its
 * ConstraintLayout, LinearLayout, ImageView, TextView, MagicIndicator and ViewPager2 children,
 * plus two nested bindings for included menu layouts. The concrete subclass resolves every view
 * from the inflated tree and passes all of them through the protected constructor in one call, so
 * the argument order there must match this constructor's parameter order. A single bindable
 * viewModel slot is typed as Object; the subclass implements setViewModel, while getViewModel only
 * reads the protected field. The static factories route through ViewDataBinding with this layout's
 * resource id.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.npc_list.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainFragmentNpcBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDiamond;

  /**
   * Holds a MyMenuLayoutBinding built from the included view; the subclass passes null here when
   * that view is absent from the tree.
   */
  @NonNull
  public final MyMenuLayoutBinding clMenu;

  /**
   * Same scheme as clMenu, wrapped in MyMenuRightLayoutBinding.
   */
  @NonNull
  public final MyMenuRightLayoutBinding clMenuRight;

  @NonNull
  public final ConstraintLayout clMoneyGold;

  @NonNull
  public final ConstraintLayout clMoneyPower;

  @NonNull
  public final ConstraintLayout clOpenAction;

  @NonNull
  public final ImageView imgActionTips;

  @NonNull
  public final ImageView imgAddDiamond;

  @NonNull
  public final ImageView imgAddGold;

  @NonNull
  public final ImageView imgAddPower;

  @NonNull
  public final ImageView imgDiamond;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgMoneyBg;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgUserLevel;

  @NonNull
  public final ImageView imgUserLevelBg;

  @NonNull
  public final LinearLayout llAccountMoney;

  @NonNull
  public final LinearLayout llErrorTips;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final ConstraintLayout llUserHead;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View smegma;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvMoneyDiamond;

  @NonNull
  public final TextView tvMoneyGold;

  @NonNull
  public final TextView tvMoneyPower;

  @NonNull
  public final TextView tvTipsName;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as Object, so any value is accepted; the subclass stores it, and no binding pass reads
   * it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Parameters are positional and contain runs of the same type (ConstraintLayout, ImageView,
   * TextView), so swapping two of one type still compiles but wires the wrong view to a field.
   */
  protected MainFragmentNpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDiamond, MyMenuLayoutBinding clMenu, MyMenuRightLayoutBinding clMenuRight,
      ConstraintLayout clMoneyGold, ConstraintLayout clMoneyPower,
      ConstraintLayout clOpenAction, ImageView imgActionTips, ImageView imgAddDiamond,
      ImageView imgAddGold, ImageView imgAddPower, ImageView imgDiamond, ImageView imgGold,
      ImageView imgHeadBg, ImageView imgMoneyBg, ImageView imgPower, ImageView imgSearch,
      ImageView imgUserLevel, ImageView imgUserLevelBg, LinearLayout llAccountMoney,
      LinearLayout llErrorTips, ConstraintLayout llHead, ConstraintLayout llUserHead,
      MagicIndicator magicIndicator, View smegma, View space, TextView tvErrorTips,
      TextView tvMoneyDiamond, TextView tvMoneyGold, TextView tvMoneyPower, TextView tvTipsName,
      ImageView userHead, ViewPager2 viewPager) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // because it tracks none.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDiamond = clDiamond;
    this.clMenu = clMenu;
    this.clMenuRight = clMenuRight;
    this.clMoneyGold = clMoneyGold;
    this.clMoneyPower = clMoneyPower;
    this.clOpenAction = clOpenAction;
    this.imgActionTips = imgActionTips;
    this.imgAddDiamond = imgAddDiamond;
    this.imgAddGold = imgAddGold;
    this.imgAddPower = imgAddPower;
    this.imgDiamond = imgDiamond;
    this.imgGold = imgGold;
    this.imgHeadBg = imgHeadBg;
    this.imgMoneyBg = imgMoneyBg;
    this.imgPower = imgPower;
    this.imgSearch = imgSearch;
    this.imgUserLevel = imgUserLevel;
    this.imgUserLevelBg = imgUserLevelBg;
    this.llAccountMoney = llAccountMoney;
    this.llErrorTips = llErrorTips;
    this.llHead = llHead;
    this.llUserHead = llUserHead;
    this.magicIndicator = magicIndicator;
    this.smegma = smegma;
    this.space = space;
    this.tvErrorTips = tvErrorTips;
    this.tvMoneyDiamond = tvMoneyDiamond;
    this.tvMoneyGold = tvMoneyGold;
    this.tvMoneyPower = tvMoneyPower;
    this.tvTipsName = tvTipsName;
    this.userHead = userHead;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which also routes setVariable with BR.viewModel here.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static MainFragmentNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; parent supplies layout parameters and receives the root when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentNpcBinding>inflateInternal(inflater, R.layout.main_fragment_npc, parent, attachToParent, component);
  }

  @NonNull
  public static MainFragmentNpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentNpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from XML are not applied until it is added to a
    // container.
    return ViewDataBinding.<MainFragmentNpcBinding>inflateInternal(inflater, R.layout.main_fragment_npc, null, false, component);
  }

  public static MainFragmentNpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentNpcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while the library maps R.layout.main_fragment_npc to a subclass of this
    // type.
    return (MainFragmentNpcBinding)bind(component, view, R.layout.main_fragment_npc);
  }
}
