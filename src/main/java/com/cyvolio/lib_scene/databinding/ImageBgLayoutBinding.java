/*
 * Wraps the image_bg_layout layout, whose root is a FrameLayout, and exposes that root both
 * through getRoot and through the public field rootView. The inflate overloads inflate detached,
 * optionally attach to the parent, and pass the root to bind. bind checks the root is non-null and
 * casts it to FrameLayout.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvolio.lib_scene.R;

public final class ImageBgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ImageBgLayoutBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ImageBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.image_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBgLayoutBinding bind(@NonNull View rootView) {
    // A null view fails with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field rootView is this same root view, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ImageBgLayoutBinding((FrameLayout) rootView, rootView1);
  }
}
