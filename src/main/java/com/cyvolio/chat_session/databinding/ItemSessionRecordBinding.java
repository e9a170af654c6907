/*
 * Wraps the item_session_record layout with view binding: bind finds the two required child views
 * by id and stops with an exception naming the first one that is missing. The inflate overloads
 * inflate the layout and then pass the new root to bind. The binding keeps the ConstraintLayout
 * root and returns it from getRoot.
 */
package com.cyvolio.chat_session.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.chat_session.R;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate.
 */
public final class ItemSessionRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llSessionRecord;

  private ItemSessionRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull LinearLayout llSessionRecord) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.llSessionRecord = llSessionRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false. The view is added by hand
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_session_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // For example, if imgBg is found but llSessionRecord is not, id is R.id.llSessionRecord.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.llSessionRecord;
      LinearLayout llSessionRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSessionRecord == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other root type
      // makes it throw.
      return new ItemSessionRecordBinding((ConstraintLayout) rootView, imgBg, llSessionRecord);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
