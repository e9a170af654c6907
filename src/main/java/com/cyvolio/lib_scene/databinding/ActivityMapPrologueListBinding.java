/*
 * Abstract binding type for the map-prologue list layout. It holds a public final field for each
 * view with an id, set once by the constructor from views the concrete subclass maps. The inflate
 * overloads create that subclass through ViewDataBinding.inflateInternal for this layout id, and
 * bind attaches to an already inflated root. The view model is only stored and returned, with no
 * layout expression reading it.
 */
package com.cyvolio.lib_scene.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Data-binding base for activity_map_prologue_list: the prologue pages of a map, their stars and the start button.
 */
public abstract class ActivityMapPrologueListBinding extends ViewDataBinding {
  /**
   * Banner comes from the com.youth.banner library, and indicator below is that library's
   * CircleIndicator.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clStartScene;

  @NonNull
  public final ImageView imageNow;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvStar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Eleven views arrive in field-name order. _localFieldCount is how many observable fields the
   * base class tracks.
   */
  protected ActivityMapPrologueListBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ConstraintLayout clContent, ConstraintLayout clStartScene, ImageView imageNow, ImageView imgBack, ImageView imgBg, CircleIndicator indicator, LinearLayout llHead, RecyclerView rvStar, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clContent = clContent;
    this.clStartScene = clStartScene;
    this.imageNow = imageNow;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.indicator = indicator;
    this.llHead = llHead;
    this.rvStar = rvStar;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding implements this by assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapPrologueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent(), which is null unless the app set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapPrologueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_map_prologue_list under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMapPrologueListBinding>inflateInternal(inflater, R.layout.activity_map_prologue_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapPrologueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapPrologueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityMapPrologueListBinding>inflateInternal(inflater, R.layout.activity_map_prologue_list, null, false, component);
  }

  /**
   * The view must be the root of a activity_map_prologue_list layout.
   */
  public static ActivityMapPrologueListBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapPrologueListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id, and the cast relies on that id mapping to this type.
    return (ActivityMapPrologueListBinding)bind(component, view, R.layout.activity_map_prologue_list);
  }
}
