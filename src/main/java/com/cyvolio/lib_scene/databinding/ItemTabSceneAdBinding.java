package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.StrokeTextView;
import com.cyvolio.lib_scene.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.item_tab_scene_ad. Each final field is a view of that layout that has an
 * id. The fields are set once in the constructor and never reassigned.
 */
public abstract class ItemTabSceneAdBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ConstraintLayout itemScene;

  @NonNull
  public final StrokeTextView tvAdDesc;

  /**
   * _localFieldCount is the number of observed fields. The Impl subclass passes 0 because this
   * layout declares no variables.
   */
  protected ItemTabSceneAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView imgBg, ConstraintLayout itemScene, StrokeTextView tvAdDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imgBg = imgBg;
    this.itemScene = itemScene;
    this.tvAdDesc = tvAdDesc;
  }

  @NonNull
  public static ItemTabSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. A null default is allowed because the four-argument
    // overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTabSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal picks the binding class from the layout id. The cast therefore holds only
    // because the id passed is item_tab_scene_ad.
    return (ItemTabSceneAdBinding)inflateInternal(inflater, R.layout.item_tab_scene_ad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTabSceneAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false. The root gets no layout params
    // from a parent, and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTabSceneAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemTabSceneAdBinding)inflateInternal(inflater, R.layout.item_tab_scene_ad, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTabSceneAdBinding bind(@NonNull View view) {
    // For a view that is already inflated. If the view is already bound, the existing binding is
    // returned rather than a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing apps that are built without
   * data binding enabled to fail at compile time in case they include a library
   * module that has data binding enabled. It is preferred to cast bindingComponent
   * to DataBindingComponent inside this method.
   *
   * @deprecated Use
   * {@link #bind(android.view.View)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTabSceneAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an item_tab_scene_ad layout. Any other root gives a different
    // binding class, and this cast throws ClassCastException.
    return (ItemTabSceneAdBinding)bind(bindingComponent, view, R.layout.item_tab_scene_ad);
  }
}
