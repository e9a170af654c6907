/*
 * Wraps the dialog_poster layout's LinearLayout root and eight of its children in final fields.
 * Those children are three ImageViews, two plain Views, a LinearLayout, a ConstraintLayout and a
 * TextView. inflate turns the layout into a view tree and passes its root to bind. bind looks each
 * ID up under the root in field order. It builds the private holder only when all eight are
 * present, and otherwise throws naming the first ID that was not found.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

public final class DialogPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  /**
   * Held as plain View, as is navBar, so code that needs a specific widget type must cast it.
   */
  @NonNull
  public final View click;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View navBar;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ConstraintLayout posterArea;

  @NonNull
  public final ImageView qrcode;

  private DialogPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
      @NonNull View click, @NonNull LinearLayout llHeight, @NonNull ImageView logo,
      @NonNull View navBar, @NonNull TextView newsTitle, @NonNull ConstraintLayout posterArea,
      @NonNull ImageView qrcode) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.click = click;
    this.llHeight = llHeight;
    this.logo = logo;
    this.navBar = navBar;
    this.newsTitle = newsTitle;
    this.posterArea = posterArea;
    this.qrcode = qrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent, and bind
    // can wrap it; a parent only provides layout parameters, and attachToParent true needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id is set before every lookup, from banner_img through qrcode. If logo is the first absent
    // view, the break leaves id at R.id.logo and the message names logo whatever comes after.
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.click;
      View click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.poster_area;
      ConstraintLayout posterArea = ViewBindings.findChildViewById(rootView, id);
      if (posterArea == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPosterBinding((LinearLayout) rootView, bannerImg, click, llHeight, logo,
          navBar, newsTitle, posterArea, qrcode);
    }
    // Turns the numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
