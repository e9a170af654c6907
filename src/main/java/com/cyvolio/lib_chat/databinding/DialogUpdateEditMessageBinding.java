/*
 * Wraps the dialog_update_edit_message layout, exposing its root, two text inputs, two linear
 * layouts, two image views and six text views as typed fields. The inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a root inflated elsewhere. bind
 * reuses the root as baseSheetContentRoot, then looks up the twelve children in a fixed order. It
 * constructs the object only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final, so one instance always
 * refers to the same view tree.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it runs only once
 * all twelve lookups have succeeded.
 */
public final class DialogUpdateEditMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as baseSheetContentRoot, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root view here, so this entry can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout baseSheetContentRoot;

  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final LinearLayout llNpc;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView roleHead;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final ImageView roleNpcHead;

  @NonNull
  public final TextView roleNpcName;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMessageTitle;

  private DialogUpdateEditMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseSheetContentRoot, @NonNull EditText editAction,
      @NonNull EditText editContent, @NonNull LinearLayout llNpc, @NonNull LinearLayout llUser,
      @NonNull ImageView roleHead, @NonNull TextView roleName, @NonNull ImageView roleNpcHead,
      @NonNull TextView roleNpcName, @NonNull TextView tvActionTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvFinish, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.baseSheetContentRoot = baseSheetContentRoot;
    this.editAction = editAction;
    this.editContent = editContent;
    this.llNpc = llNpc;
    this.llUser = llUser;
    this.roleHead = roleHead;
    this.roleName = roleName;
    this.roleNpcHead = roleNpcHead;
    this.roleNpcName = roleNpcName;
    this.tvActionTitle = tvActionTitle;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs; the parent, when non-null, is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_update_edit_message, parent, false);
    // This path calls addView on parent, so a true flag requires a non-null parent, or a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateEditMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id at the view that was not found; code
    // after the block runs only on that failure path.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout baseSheetContentRoot = (ConstraintLayout) rootView;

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

      id = R.id.llNpc;
      LinearLayout llNpc = ViewBindings.findChildViewById(rootView, id);
      if (llNpc == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.roleHead;
      ImageView roleHead = ViewBindings.findChildViewById(rootView, id);
      if (roleHead == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.roleNpcHead;
      ImageView roleNpcHead = ViewBindings.findChildViewById(rootView, id);
      if (roleNpcHead == null) {
        break missingId;
      }

      id = R.id.roleNpcName;
      TextView roleNpcName = ViewBindings.findChildViewById(rootView, id);
      if (roleNpcName == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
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

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Only reached when all twelve views exist, so every @NonNull field receives a real view.
      return new DialogUpdateEditMessageBinding((ConstraintLayout) rootView, baseSheetContentRoot,
          editAction, editContent, llNpc, llUser, roleHead, roleName, roleNpcHead, roleNpcName,
          tvActionTitle, tvCancel, tvFinish, tvMessageTitle);
    }
    // The id is converted to its resource name for the message; for example, if only
    // tvMessageTitle is absent, the eleven earlier lookups succeed and tvMessageTitle is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
