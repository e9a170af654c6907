/*
 * Wraps the dialog_common_list layout's CardView root and five TextView children in one object
 * whose final fields are filled once. inflate builds the view tree from the layout and passes its
 * root to bind. bind can also be called on a tree that already exists, and is the only way to
 * reach the private constructor. It returns a holder only when every child ID is found under the
 * root. Otherwise it throws with the name of the first missing ID.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

public final class DialogCommonListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has checked each view for null; the fields can
   * then be read without null checks.
   */
  private DialogCommonListBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnFirst, @NonNull TextView btnSecond, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is what bind must receive; the parent only supplies layout parameters, and attaching
    // happens by hand below. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in field order and id is overwritten before each one, so if both desc and title
    // are absent, id still holds R.id.desc at the break and the message names desc.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_first;
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      TextView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException even though every
      // child was found.
      return new DialogCommonListBinding((CardView) rootView, btnCancel, btnFirst, btnSecond, desc,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
