/*
 * View binding for the guidance_scene_1_1 layout: a GuidView and two ImageViews under a
 * ConstraintLayout root. inflate loads the layout without attaching it, adds it to the parent only
 * on request, and calls bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first id not found.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_guide.R;
import com.cyvolio.lib_guide.guideutils.layer.GuidView;

public final class GuidanceScene11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuidView guideView;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final ImageView imgTips;

  private GuidanceScene11Binding(@NonNull ConstraintLayout rootView, @NonNull GuidView guideView,
      @NonNull ImageView imgClick, @NonNull ImageView imgTips) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.imgClick = imgClick;
    this.imgTips = imgTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidanceScene11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidanceScene11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the view only when requested;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.guidance_scene_1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidanceScene11Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out reports precisely the absent view.
    missingId: {
      id = R.id.guideView;
      GuidView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.imgClick;
      ImageView imgClick = ViewBindings.findChildViewById(rootView, id);
      if (imgClick == null) {
        break missingId;
      }

      id = R.id.imgTips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; otherwise the cast throws.
      return new GuidanceScene11Binding((ConstraintLayout) rootView, guideView, imgClick, imgTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
