/*
 * Wraps the dialog_insert_system_message layout, giving typed access to its root, a text input,
 * two images and four text views. The inflate overloads inflate the layout and pass the root to
 * bind. bind, which can also be called directly, reuses the root as baseSheetContentRoot and then
 * looks up the seven children in a fixed order. Construction happens only when every child is
 * found; otherwise a NullPointerException names the first missing id.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * Only bind creates instances, through the private constructor, so every field points into one
 * inflated tree.
 */
public final class DialogInsertSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout baseSheetContentRoot;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imgHeadRight;

  @NonNull
  public final ImageView imgHeadSplit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  private DialogInsertSystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseSheetContentRoot, @NonNull EditText editContent,
      @NonNull ImageView imgHeadRight, @NonNull ImageView imgHeadSplit,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvFinish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseSheetContentRoot = baseSheetContentRoot;
    this.editContent = editContent;
    this.imgHeadRight = imgHeadRight;
    this.imgHeadSplit = imgHeadSplit;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, which bind requires; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_insert_system_message, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertSystemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id set to the view that was not found, so
    // the code after the block runs only on failure.
    missingId: {
      // The root itself becomes this field, not a looked-up child, so it can never be reported
      // missing; if the root is not a ConstraintLayout, the cast throws ClassCastException before
      // any lookup.
      ConstraintLayout baseSheetContentRoot = (ConstraintLayout) rootView;

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.imgHeadRight;
      ImageView imgHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadRight == null) {
        break missingId;
      }

      id = R.id.imgHeadSplit;
      ImageView imgHeadSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadSplit == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both arguments are the same
      // ConstraintLayout.
      return new DialogInsertSystemMessageBinding((ConstraintLayout) rootView,
          baseSheetContentRoot, editContent, imgHeadRight, imgHeadSplit, tvCancel, tvDesc,
          tvFinish, tvTitle);
    }
    // Reports the missing view by resource name; for example, a layout lacking tvTitle fails only
    // after the six earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
