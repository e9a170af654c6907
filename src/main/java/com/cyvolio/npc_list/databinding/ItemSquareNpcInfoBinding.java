/*
 * Declares the nine view fields of item_square_npc_info, plus static factories that inflate that
 * layout or bind an existing view of it. The fields include a content ConstraintLayout and a
 * FlowLayout from com.cyvolio.common.view. The protected constructor sets each final field once,
 * from views a subclass supplies. Non-deprecated overloads add DataBindingUtil's default component
 * and delegate to deprecated ones, which call the ViewDataBinding helpers with the layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.npc_list.R;

public abstract class ItemSquareNpcInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView gameNpcHead;

  @NonNull
  public final ImageView imgHotScene;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final View moreView;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvGameNpcDesc;

  @NonNull
  public final TextView tvGameNpcName;

  /**
   * Parameters run in alphabetical field order. moreView and space are both plain Views, and the
   * two texts share TextView, so a subclass that passes them out of order would still compile but
   * wire up the wrong views.
   */
  protected ItemSquareNpcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FlowLayout flowLayout, ImageView gameNpcHead,
      ImageView imgHotScene, ImageView imgSplit, View moreView, View space, TextView tvGameNpcDesc,
      TextView tvGameNpcName) {
    // _localFieldCount sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.flowLayout = flowLayout;
    this.gameNpcHead = gameNpcHead;
    this.imgHotScene = imgHotScene;
    this.imgSplit = imgSplit;
    this.moreView = moreView;
    this.space = space;
    this.tvGameNpcDesc = tvGameNpcDesc;
    this.tvGameNpcName = tvGameNpcName;
  }

  @NonNull
  public static ItemSquareNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have their LayoutInflater meaning; the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSquareNpcInfoBinding>inflateInternal(inflater, R.layout.item_square_npc_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSquareNpcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareNpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the layout's root element are not applied.
    return ViewDataBinding.<ItemSquareNpcInfoBinding>inflateInternal(inflater, R.layout.item_square_npc_info, null, false, component);
  }

  @NonNull
  public static ItemSquareNpcInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareNpcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding for this layout id to this type.
    return (ItemSquareNpcInfoBinding)bind(component, view, R.layout.item_square_npc_info);
  }
}
