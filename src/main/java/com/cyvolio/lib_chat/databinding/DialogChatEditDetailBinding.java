/*
 * Binds R.layout.dialog_chat_edit_detail to typed fields: the inflate overloads build the tree and
 * pass it to bind, which checks each required child id in order and then calls the private
 * constructor. The root view itself doubles as baseSheetContentRoot. Any missing child makes bind
 * throw, naming the first absent id.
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

public final class DialogChatEditDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and never looked up by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout baseSheetContentRoot;

  @NonNull
  public final EditText editAction;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView roleHead;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvMessageTitle;

  private DialogChatEditDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseSheetContentRoot, @NonNull EditText editAction,
      @NonNull EditText editContent, @NonNull ImageView imgClose, @NonNull LinearLayout llTop,
      @NonNull ImageView roleHead, @NonNull TextView roleName, @NonNull TextView tvActionTitle,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.baseSheetContentRoot = baseSheetContentRoot;
    this.editAction = editAction;
    this.editContent = editContent;
    this.imgClose = imgClose;
    this.llTop = llTop;
    this.roleHead = roleHead;
    this.roleName = roleName;
    this.tvActionTitle = tvActionTitle;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_edit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEditDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a single id is checked.
      ConstraintLayout baseSheetContentRoot = (ConstraintLayout) rootView;

      // The id is written before its lookup so that after a break it names the view not found.
      // With both editAction and roleName absent, only editAction is reported.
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

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.tvActionTitle;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // Last of eight child lookups; passing it means every public field will be non-null.
      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as baseSheetContentRoot, so getRoot and that
      // field return the same view.
      return new DialogChatEditDetailBinding((ConstraintLayout) rootView, baseSheetContentRoot,
          editAction, editContent, imgClose, llTop, roleHead, roleName, tvActionTitle, tvMessageTitle);
    }
    // Resolves the failed id to its resource name for the exception message; a partly built
    // binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
