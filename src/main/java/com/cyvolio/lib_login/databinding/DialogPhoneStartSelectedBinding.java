/*
 * Gives typed access to the root and four child views of the dialog_phone_start_selected layout.
 * inflate builds the view tree and hands it to bind. bind checks that each required child exists
 * and fills the fields, or otherwise throws with the missing id's name. clContent is the root view
 * itself.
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

public final class DialogPhoneStartSelectedBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same instance as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView imgBottom;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final TextView tvTitle;

  private DialogPhoneStartSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeableImageView imgBottom,
      @NonNull ImageView imgClose, @NonNull RecyclerView rvFeedback, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.rvFeedback = rvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneStartSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by a separate addView after detached inflation, so the result always wraps
   * the layout root. Passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogPhoneStartSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_start_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException before any binding exists.
   */
  @NonNull
  public static DialogPhoneStartSelectedBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // clContent needs no lookup, so the first possible failure is imgBottom. A break leaves id set
    // to the view that was not found.
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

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

      id = R.id.rvFeedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPhoneStartSelectedBinding((ConstraintLayout) rootView, clContent, imgBottom,
          imgClose, rvFeedback, tvTitle);
    }
    // Reached only after a break, when id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
