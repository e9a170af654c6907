/*
 * Binds the custom toast layout, whose LinearLayout root is also exposed as linBg and contains an
 * ImageView and a TextView. The inflate overloads load R.layout.toast_view and call bind. Bind
 * treats the root as linBg, then resolves toast_custom_iv and toast_custom_tv by ID, and throws a
 * NullPointerException naming the first one missing.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;

public final class ToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBg;

  @NonNull
  public final ImageView toastCustomIv;

  @NonNull
  public final TextView toastCustomTv;

  private ToastViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBg,
      @NonNull ImageView toastCustomIv, @NonNull TextView toastCustomTv) {
    this.rootView = rootView;
    this.linBg = linBg;
    this.toastCustomIv = toastCustomIv;
    this.toastCustomTv = toastCustomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params; addView
    // below attaches, and would throw if parent were null with attachToParent true.
    View root = inflater.inflate(R.layout.toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastViewBinding bind(@NonNull View rootView) {
    // id holds the required view that was looked up last, so it names the missing one.
    int id;
    missingId: {
      // linBg is the root cast directly, so changing its background changes getRoot() too; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout linBg = (LinearLayout) rootView;

      id = R.id.toast_custom_iv;
      ImageView toastCustomIv = ViewBindings.findChildViewById(rootView, id);
      if (toastCustomIv == null) {
        break missingId;
      }

      id = R.id.toast_custom_tv;
      TextView toastCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (toastCustomTv == null) {
        break missingId;
      }

      return new ToastViewBinding((LinearLayout) rootView, linBg, toastCustomIv, toastCustomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
