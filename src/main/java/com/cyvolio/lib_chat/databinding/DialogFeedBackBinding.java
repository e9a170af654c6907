/*
 * Wraps the dialog_feed_back layout so callers reach its nine named child views as typed fields
 * instead of repeated id lookups. Callers start with one of the inflate overloads, which inflate
 * the layout and hand its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind resolves the children in a fixed order and builds the object only when
 * all of them are found; otherwise it throws, naming the first missing id. Every field is final
 * and set once, so an instance stays tied to a single view tree.
 */
package com.cyvolio.lib_chat.databinding;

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

import com.cyvolio.lib_chat.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field
 * therefore refers to a view found in the same tree.
 */
public final class DialogFeedBackBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it is given to ConstraintLayout, so
   * a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clSure;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSure;

  private DialogFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull ConstraintLayout clSure,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvFeedback, @NonNull TextView tvDesc,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.clSure = clSure;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.llTitle = llTitle;
    this.rvFeedback = rvFeedback;
    this.tvDesc = tvDesc;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, not the
    // parent, which bind needs; parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.dialog_feed_back, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id, and the
    // return inside is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.clDesc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.clSure;
      ConstraintLayout clSure = ViewBindings.findChildViewById(rootView, id);
      if (clSure == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Every lookup succeeded, so each argument is non-null, matching the @NonNull fields.
      return new DialogFeedBackBinding((ConstraintLayout) rootView, clDesc, clSure, imgBg,
          imgClose, llClose, llTitle, rvFeedback, tvDesc, tvSure);
    }
    // Turns the numeric id into its resource name for the message; if both tvDesc and tvSure were
    // absent, only tvDesc is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
