/*
 * View binding for the dialog_beginner_guidance layout. inflate loads the layout without attaching
 * it, adds the result to the parent only on request, then passes the root to bind. bind looks up
 * the nine required children by id in a fixed order, and the first one missing ends the lookup
 * with a NullPointerException naming that resource. On success, all views and the root, which must
 * be a ConstraintLayout, go into final fields read directly by callers.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_guide.R;

public final class DialogBeginnerGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RecyclerView rvMoneyContents;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStart;

  private DialogBeginnerGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClick, @NonNull LinearLayout llBottom, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llTips, @NonNull ConstraintLayout llTop,
      @NonNull RecyclerView rvMoneyContents, @NonNull TextView tvDesc, @NonNull TextView tvSkip,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.imgClick = imgClick;
    this.llBottom = llBottom;
    this.llReward = llReward;
    this.llTips = llTips;
    this.llTop = llTop;
    this.rvMoneyContents = rvMoneyContents;
    this.tvDesc = tvDesc;
    this.tvSkip = tvSkip;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeginnerGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the layout's top view are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeginnerGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but without attaching, so layout params come from the parent,
    // and the view is added only when requested. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_beginner_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeginnerGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return; id always holds the last id
    // tried, so the error names exactly the view that was missing.
    missingId: {
      id = R.id.imgClick;
      ImageView imgClick = ViewBindings.findChildViewById(rootView, id);
      if (imgClick == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llReward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rvMoneyContents;
      RecyclerView rvMoneyContents = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyContents == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogBeginnerGuidanceBinding((ConstraintLayout) rootView, imgClick, llBottom,
          llReward, llTips, llTop, rvMoneyContents, tvDesc, tvSkip, tvStart);
    }
    // Converts the missing numeric id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
