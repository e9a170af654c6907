/*
 * Wraps the inflated dialog_common_buttons layout, giving typed non-null handles to its title,
 * description and two button TextViews under a LinearLayout root. inflate builds the views and
 * passes the root to bind, which looks up each required child by id and creates the binding only
 * when all four are found; otherwise it throws.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

/**
 * Binds dialog_common_buttons: a title, a description and the start and end buttons.
 */
public final class DialogCommonButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private DialogCommonButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnd,
      @NonNull TextView btnStart, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root itself when asked, so attachToParent true
    // with a null parent fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonButtonsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can name whichever view was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.btn_end;
      TextView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new DialogCommonButtonsBinding((LinearLayout) rootView, btnEnd, btnStart, desc, title);
    }
    // Reached only via break; id still holds the first missing view, e.g. if btn_start is absent
    // the message names btn_start even when desc or title are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
