/*
 * Binds the time picker layout: a RelativeLayout root holding a toolbar with cancel and confirm
 * buttons, and a picker container with hour, minute and meridian LoopView columns. The inflate
 * overloads load R.layout.layout_time_picker and pass its root to bind. Bind resolves all seven
 * child views by ID in a fixed order before it builds the binding. Callers can then use the public
 * final fields for the buttons and wheels without further lookups, and getRoot returns the top
 * view to add to a window or parent.
 */
package com.cyvolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.R;
import com.cyvolio.common.view.pickview.LoopView;

public final class LayoutTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout containerPicker;

  @NonNull
  public final RelativeLayout containerToolbar;

  @NonNull
  public final LoopView pickerHour;

  @NonNull
  public final LoopView pickerMeridian;

  @NonNull
  public final LoopView pickerMinute;

  private LayoutTimePickerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout containerPicker,
      @NonNull RelativeLayout containerToolbar, @NonNull LoopView pickerHour,
      @NonNull LoopView pickerMeridian, @NonNull LoopView pickerMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.containerPicker = containerPicker;
    this.containerToolbar = containerToolbar;
    this.pickerHour = pickerHour;
    this.pickerMeridian = pickerMeridian;
    this.pickerMinute = pickerMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent's layout params are applied
    // and the explicit addView below does the attach; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePickerBinding bind(@NonNull View rootView) {
    // id holds the required view that was looked up last, so it names the missing one.
    int id;
    // Lookups run in the order listed, so if several views are absent the exception names
    // whichever comes first; for example, a layout lacking both btn_confirm and picker_hour
    // reports btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container_picker;
      LinearLayout containerPicker = ViewBindings.findChildViewById(rootView, id);
      if (containerPicker == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      RelativeLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      LoopView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_meridian;
      LoopView pickerMeridian = ViewBindings.findChildViewById(rootView, id);
      if (pickerMeridian == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      LoopView pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the cast to RelativeLayout still throws
      // ClassCastException if the root is another type.
      return new LayoutTimePickerBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          containerPicker, containerToolbar, pickerHour, pickerMeridian, pickerMinute);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
