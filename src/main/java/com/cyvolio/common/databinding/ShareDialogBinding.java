/*
 * Binds the share dialog layout: a LinearLayout root holding a close TextView and a GridView. The
 * inflate overloads load R.layout.share_dialog and pass the root to bind. Bind looks up the close
 * view and then the grid by ID, and returns a binding only when both exist.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sharePopupWindowClose;

  @NonNull
  public final GridView sharePopupWindowGridView;

  private ShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sharePopupWindowClose, @NonNull GridView sharePopupWindowGridView) {
    this.rootView = rootView;
    this.sharePopupWindowClose = sharePopupWindowClose;
    this.sharePopupWindowGridView = sharePopupWindowGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, leaving the caller to
    // add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // id holds the required view that was looked up last, so it names the missing one.
    int id;
    // If both views are absent, only sharePopupWindow_close is reported, because the first failed
    // lookup ends the search.
    missingId: {
      id = R.id.sharePopupWindow_close;
      TextView sharePopupWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (sharePopupWindowClose == null) {
        break missingId;
      }

      id = R.id.sharePopupWindow_gridView;
      GridView sharePopupWindowGridView = ViewBindings.findChildViewById(rootView, id);
      if (sharePopupWindowGridView == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ShareDialogBinding((LinearLayout) rootView, sharePopupWindowClose,
          sharePopupWindowGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
