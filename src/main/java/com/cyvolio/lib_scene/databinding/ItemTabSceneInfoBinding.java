package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.view.StrokeTextView;
import com.cyvolio.lib_scene.R;

/**
 * Binding for R.layout.item_tab_scene_info. Every public field is a view of that layout that has
 * an id. The fields are set once in the constructor and never reassigned.
 */
public abstract class ItemTabSceneInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCloseLevel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSceneIndex;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSceneNewTag;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView gameNpcHead;

  @NonNull
  public final ImageView imgIndexBg;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imgItemBg;

  @NonNull
  public final ImageView imgMoreRole;

  @NonNull
  public final ImageView imgSceneLevel;

  @NonNull
  public final ImageView imgSceneNewTag;

  @NonNull
  public final ImageView imgSceneNewUpdate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemScene;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llNpcInfo;

  @NonNull
  public final TextView tvChatMessageCount;

  @NonNull
  public final TextView tvGameNpcDesc;

  @NonNull
  public final StrokeTextView tvGameNpcName;

  @NonNull
  public final TextView tvSceneCloseTips;

  @NonNull
  public final TextView tvSceneIndex;

  @NonNull
  public final TextView tvSceneNewTag;

  @NonNull
  public final TextView tvSceneTag;

  /**
   * Parameters follow the field order, which is alphabetical by id and not the slot order in the
   * Impl. A new view must be added at the matching position in both lists.
   */
  protected ItemTabSceneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clCloseLevel,
      androidx.constraintlayout.widget.ConstraintLayout clSceneIndex,
      androidx.constraintlayout.widget.ConstraintLayout clSceneNewTag,
      com.google.android.material.imageview.ShapeableImageView gameNpcHead, ImageView imgIndexBg,
      com.google.android.material.imageview.ShapeableImageView imgItemBg, ImageView imgMoreRole,
      ImageView imgSceneLevel, ImageView imgSceneNewTag, ImageView imgSceneNewUpdate,
      androidx.constraintlayout.widget.ConstraintLayout itemScene,
      androidx.constraintlayout.widget.ConstraintLayout llNpcInfo, TextView tvChatMessageCount,
      TextView tvGameNpcDesc, StrokeTextView tvGameNpcName, TextView tvSceneCloseTips,
      TextView tvSceneIndex, TextView tvSceneNewTag, TextView tvSceneTag) {
    // _localFieldCount is the number of observed fields. The Impl passes 0 because the layout
    // declares no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCloseLevel = clCloseLevel;
    this.clSceneIndex = clSceneIndex;
    this.clSceneNewTag = clSceneNewTag;
    this.gameNpcHead = gameNpcHead;
    this.imgIndexBg = imgIndexBg;
    this.imgItemBg = imgItemBg;
    this.imgMoreRole = imgMoreRole;
    this.imgSceneLevel = imgSceneLevel;
    this.imgSceneNewTag = imgSceneNewTag;
    this.imgSceneNewUpdate = imgSceneNewUpdate;
    this.itemScene = itemScene;
    this.llNpcInfo = llNpcInfo;
    this.tvChatMessageCount = tvChatMessageCount;
    this.tvGameNpcDesc = tvGameNpcDesc;
    this.tvGameNpcName = tvGameNpcName;
    this.tvSceneCloseTips = tvSceneCloseTips;
    this.tvSceneIndex = tvSceneIndex;
    this.tvSceneNewTag = tvSceneNewTag;
    this.tvSceneTag = tvSceneTag;
  }

  @NonNull
  public static ItemTabSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null. The four-argument overload accepts null.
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
  public static ItemTabSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal chooses the binding from the layout id. The cast holds only because the id
    // is item_tab_scene_info.
    return (ItemTabSceneInfoBinding)inflateInternal(inflater, R.layout.item_tab_scene_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTabSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The XML root's layout params are dropped,
    // and the caller attaches the view.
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
  public static ItemTabSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent with false means the returned binding's root is never attached here.
    return (ItemTabSceneInfoBinding)inflateInternal(inflater, R.layout.item_tab_scene_info, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTabSceneInfoBinding bind(@NonNull View view) {
    // If the view already carries a binding, that binding is returned instead of a new one.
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
  public static ItemTabSceneInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an item_tab_scene_info layout. Otherwise another binding class
    // comes back, and the cast throws ClassCastException.
    return (ItemTabSceneInfoBinding)bind(bindingComponent, view, R.layout.item_tab_scene_info);
  }
}
