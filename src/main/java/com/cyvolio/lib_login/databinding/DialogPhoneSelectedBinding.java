/*
 * Binds the views of the dialog_phone_selected layout, including a RecyclerView and several labels
 * and icons, to typed final fields. The inflate overloads inflate R.layout.dialog_phone_selected
 * and pass the root to bind. bind fetches each child by id and either builds the binding or throws
 * with the name of the first absent id. The root view itself also serves as clContent, so
 * clContent and getRoot refer to one object.
 */
package com.cyvolio.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_login.R;

public final class DialogPhoneSelectedBinding implements ViewBinding {
  /**
   * Same object as clContent, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPhone;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ShapeableImageView imgBottom;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconAdd;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every view has been confirmed to exist.
   */
  private DialogPhoneSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPhone, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTitle, @NonNull ShapeableImageView imgBottom,
      @NonNull ImageView imgClose, @NonNull ImageView imgIcon, @NonNull ImageView imgIconAdd,
      @NonNull RecyclerView rvFeedback, @NonNull View split, @NonNull TextView tvDesc,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAddPhone = clAddPhone;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.imgIconAdd = imgIconAdd;
    this.rvFeedback = rvFeedback;
    this.split = split;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DialogPhoneSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added with addView when requested, so the
   * binding's root is the inflated layout itself. Passing attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static DialogPhoneSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from dialog_phone_selected, since it is cast and
   * then searched by id for each remaining child.
   */
  @NonNull
  public static DialogPhoneSelectedBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // A failed lookup breaks out here with id set to the failing id. Lookups run in field order,
    // so the first missing view is the one reported.
    missingId: {
      id = R.id.clAddPhone;
      ConstraintLayout clAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhone == null) {
        break missingId;
      }

      // The root stands in for clContent, so this step needs no lookup or null check and does not
      // change id.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ShapeableImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgIconAdd;
      ImageView imgIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgIconAdd == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice: once as the root and once, through
      // clContent, as a child field.
      return new DialogPhoneSelectedBinding((ConstraintLayout) rootView, clAddPhone, clContent,
          clTitle, imgBottom, imgClose, imgIcon, imgIconAdd, rvFeedback, split, tvDesc, tvNum,
          tvTitle);
    }
    // Converts the failing id to its resource name for the exception text, for example naming
    // tvNum when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
