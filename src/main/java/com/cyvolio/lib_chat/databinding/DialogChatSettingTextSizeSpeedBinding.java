/*
 * Binds the text size and speed dialog layout to typed fields. inflate builds the tree from
 * dialog_chat_setting_text_size_speed and passes it to bind. bind finds two spinners and two
 * labels by id and constructs the binding only when all four are present.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class DialogChatSettingTextSizeSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner sizeSpinner;

  @NonNull
  public final Spinner speedSpinner;

  @NonNull
  public final TextView tvSizeName;

  @NonNull
  public final TextView tvSpeedName;

  private DialogChatSettingTextSizeSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner sizeSpinner, @NonNull Spinner speedSpinner, @NonNull TextView tvSizeName,
      @NonNull TextView tvSpeedName) {
    this.rootView = rootView;
    this.sizeSpinner = sizeSpinner;
    this.speedSpinner = speedSpinner;
    this.tvSizeName = tvSizeName;
    this.tvSpeedName = tvSpeedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSettingTextSizeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned view is the layout root that bind expects.
   * Attaching, when asked, is done afterwards and needs a non-null parent.
   */
  @NonNull
  public static DialogChatSettingTextSizeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_setting_text_size_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSettingTextSizeSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Checks run sizeSpinner, speedSpinner, tvSizeName, tvSpeedName in that order. The first null
    // breaks to the throw with id still holding that view's id.
    missingId: {
      id = R.id.sizeSpinner;
      Spinner sizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = R.id.speedSpinner;
      Spinner speedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (speedSpinner == null) {
        break missingId;
      }

      id = R.id.tvSizeName;
      TextView tvSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeName == null) {
        break missingId;
      }

      id = R.id.tvSpeedName;
      TextView tvSpeedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view has another type fails
      // here with a ClassCastException, even though every child was found.
      return new DialogChatSettingTextSizeSpeedBinding((LinearLayout) rootView, sizeSpinner,
          speedSpinner, tvSizeName, tvSpeedName);
    }
    // The id is turned into its resource name so the message shows the layout's id name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
