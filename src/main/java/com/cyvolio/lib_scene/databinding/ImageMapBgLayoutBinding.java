/*
 * Wraps the image_map_bg_layout layout, whose root is a FrameLayout, and returns that one view
 * from getRoot and from the public rootView field. Inflation is done detached, the root is
 * attached only on request, and the view is then handed to bind. bind rejects a null root and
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

public final class ImageMapBgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ImageMapBgLayoutBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ImageMapBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageMapBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Requesting attachment with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.image_map_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageMapBgLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The public rootView field and getRoot share this single view, and the cast throws
    // ClassCastException for a root that is not a FrameLayout.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ImageMapBgLayoutBinding((FrameLayout) rootView, rootView1);
  }
}
