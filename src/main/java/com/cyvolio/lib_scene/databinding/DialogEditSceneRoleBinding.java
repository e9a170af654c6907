/*
 * Wraps the dialog_edit_scene_role layout and holds its ConstraintLayout root, two EditText inputs
 * and two TextView actions as final fields. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and pass the root to bind. bind looks up the four children by
 * id and throws on the first one that is absent.
 */
package com.cyvolio.lib_scene.databinding;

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

import com.cyvolio.lib_scene.R;

public final class DialogEditSceneRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  /**
   * Private, so instances come only from bind once all four children have been found.
   */
  private DialogEditSceneRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editContent, @NonNull EditText editName, @NonNull TextView tvCancel,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.editName = editName;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSceneRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSceneRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up its layout params, and attaching is a
    // separate step. If attachToParent is true and parent is null, the addView call fails.
    View root = inflater.inflate(R.layout.dialog_edit_scene_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSceneRoleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the missing view. Checks run
    // in the order editContent, editName, tvCancel, tvFinish and stop at the first null.
    missingId: {
      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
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

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogEditSceneRoleBinding((ConstraintLayout) rootView, editContent, editName,
          tvCancel, tvFinish);
    }
    // Reached only through a break. The id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
