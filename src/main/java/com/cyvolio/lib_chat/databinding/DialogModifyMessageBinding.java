/*
 * Wraps the dialog_modify_message layout, exposing three text inputs and two text views as typed
 * fields. The inflate overloads inflate the layout and hand its root to bind, which may also be
 * called on a root inflated elsewhere. bind resolves the five children in order and builds the
 * object only if all of them exist; otherwise it throws with the name of the first id that was not
 * found.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * The constructor is private, so bind is the only entry point and it runs only after every lookup
 * has succeeded.
 */
public final class DialogModifyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editSeq;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  private DialogModifyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editAction, @NonNull EditText editContent, @NonNull EditText editSeq,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.editAction = editAction;
    this.editContent = editContent;
    this.editSeq = editSeq;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root and not the parent;
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.dialog_modify_message, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving this block early means a lookup failed; id then names that view, such as
    // R.id.editSeq when only the first two lookups found their views.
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

      id = R.id.editSeq;
      EditText editSeq = ViewBindings.findChildViewById(rootView, id);
      if (editSeq == null) {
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

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogModifyMessageBinding((ConstraintLayout) rootView, editAction, editContent,
          editSeq, tvCancel, tvFinish);
    }
    // The numeric id is resolved to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
