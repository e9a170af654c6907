/*
 * Wraps the dialog_insert_message layout, exposing two text inputs, a spinner and two text views
 * as typed fields. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also be used on a root that already exists. bind looks up the five children in order and
 * constructs the object only when none is missing; otherwise it throws with the id of the first
 * absent view.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * The constructor is private, so instances come only from bind, after all five views have been
 * found.
 */
public final class DialogInsertMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  private DialogInsertMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editAction, @NonNull EditText editContent, @NonNull Spinner spinner,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.editAction = editAction;
    this.editContent = editContent;
    this.spinner = spinner;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places the returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching, when
    // requested, happens just below with addView.
    View root = inflater.inflate(R.layout.dialog_insert_message, parent, false);
    // Requires a non-null parent when true; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and leaves id at the lookup that failed, for
    // example R.id.spinner if editAction and editContent were found but spinner was not.
    missingId: {
      id = R.id.editAction;
      EditText editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new DialogInsertMessageBinding((ConstraintLayout) rootView, editAction, editContent,
          spinner, tvCancel, tvFinish);
    }
    // getResourceName converts the id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
