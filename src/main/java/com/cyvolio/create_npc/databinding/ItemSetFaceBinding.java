/*
 * Holds the face item's four views as final fields set once by the constructor: the selection
 * FrameLayout, the role ImageView, the selection ImageView and a plain View named space. Every
 * static inflate and bind method loads or attaches R.layout.item_set_face. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the component-taking overloads, which
 * call ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvolio.create_npc.R;

/**
 * Binding for item_set_face.
 */
public abstract class ItemSetFaceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView imgRole;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final View space;

  protected ItemSetFaceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flSelect, ImageView imgRole, ImageView imgSelect, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelect = flSelect;
    this.imgRole = imgRole;
    this.imgSelect = imgSelect;
    this.space = space;
  }

  @NonNull
  public static ItemSetFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSetFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSetFaceBinding>inflateInternal(inflater, R.layout.item_set_face, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation uses root null and attachToRoot false, so the caller adds the view
    // to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSetFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSetFaceBinding>inflateInternal(inflater, R.layout.item_set_face, null, false, component);
  }

  @NonNull
  public static ItemSetFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSetFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the item_set_face layout id, so the view is expected to be that layout's
    // root.
    return (ItemSetFaceBinding)bind(component, view, R.layout.item_set_face);
  }
}
