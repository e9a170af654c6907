/*
 * Wraps the dialog_role_desc_message layout, giving typed access to a RecyclerView and four text
 * views under a LinearLayout root. The inflate overloads inflate the layout and pass its root to
 * bind, which can also be used on an existing root. bind checks the five children in order and
 * constructs the object only when all are present; otherwise it throws with the first missing id.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * Instances come only from bind through the private constructor, so no field is ever null.
 */
public final class DialogRoleDescMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChatPrepare;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFinish;

  private DialogRoleDescMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChatPrepare, @NonNull TextView tvAdd, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.rvChatPrepare = rvChatPrepare;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleDescMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned unattached, without layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleDescMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_role_desc_message, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleDescMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left at that view's id, so, for example, a missing
    // tvDelete is reported even if tvFinish is also absent.
    missingId: {
      id = R.id.rvChatPrepare;
      RecyclerView rvChatPrepare = ViewBindings.findChildViewById(rootView, id);
      if (rvChatPrepare == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new DialogRoleDescMessageBinding((LinearLayout) rootView, rvChatPrepare, tvAdd,
          tvCancel, tvDelete, tvFinish);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
