/*
 * Binds the dialog_member_tips layout to seven typed final fields, two of them LinearLayouts and
 * four TextViews. Both inflate overloads inflate the layout and delegate to bind. bind checks each
 * required child in order and either returns a complete binding or throws naming the first one
 * absent. No instance can exist with a null field.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

public final class DialogMemberTipsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final LinearLayout llAppUpdateProgress;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private DialogMemberTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgree, @NonNull LinearLayout llAppUpdateProgress,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAgree, @NonNull TextView tvDesc,
      @NonNull TextView tvDisagree, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.clAgree = clAgree;
    this.llAppUpdateProgress = llAppUpdateProgress;
    this.llTitle = llTitle;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching happens separately, and
    // only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_member_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break jumps past the return to the exception path after the block.
    missingId: {
      // Example: if only tvDesc and tvProgress are missing, the first four lookups succeed, the
      // block exits at tvDesc, the message names tvDesc, and tvProgress is never checked.
      id = R.id.clAgree;
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

      id = R.id.llAppUpdateProgress;
      // The lookup is generic, so a view with this ID that is not a LinearLayout throws
      // ClassCastException on assignment rather than taking the null path.
      LinearLayout llAppUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (llAppUpdateProgress == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type would throw
      // here even though all seven children were found.
      return new DialogMemberTipsBinding((ConstraintLayout) rootView, clAgree, llAppUpdateProgress,
          llTitle, tvAgree, tvDesc, tvDisagree, tvProgress);
    }
    // Resolves the integer ID held at the break into its resource name, so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
