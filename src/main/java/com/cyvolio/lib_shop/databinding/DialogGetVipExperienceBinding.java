/*
 * Gives typed access to the views of the dialog_get_vip_experience layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up four required children by ID, throws
 * on the first one it cannot find, and only builds the binding once all four are present.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

public final class DialogGetVipExperienceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. clRoot is a different view, because the lookups in
   * bind search only below the root and never match the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvActionExperienceNum;

  @NonNull
  public final TextView tvTitle;

  private DialogGetVipExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgIcon,
      @NonNull TextView tvActionExperienceNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgIcon = imgIcon;
    this.tvActionExperienceNum = tvActionExperienceNum;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetVipExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetVipExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and root rather than parent
    // is what goes to bind. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_get_vip_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetVipExperienceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the first absent view. For example,
    // if imgIcon is missing, clRoot succeeds, the block exits at the imgIcon check and the message
    // names imgIcon.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvActionExperienceNum;
      TextView tvActionExperienceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActionExperienceNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogGetVipExperienceBinding((ConstraintLayout) rootView, clRoot, imgIcon,
          tvActionExperienceNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
