/*
 * Builds bottom sheets as plain Dialogs. createTwoChoiceAlertNoTitleNoIcon inflates a two-item
 * layout and wires each item to close the sheet and report its position through
 * DialogOnItemClickListener. It then pins the window to the bottom of the screen at full width.
 */
package com.cyvolio.common.image.select;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cyvolio.common.R;

/**
 * Bottom action sheets.
 */
public class ActionSheetHelper {

    /**
     * A sheet with two choices and a cancel button, without title or icon. Choosing reports the
     * position (0 first, 1 second) and closes the sheet; the caller shows it.
     */
    public static Dialog createTwoChoiceAlertNoTitleNoIcon(Activity activity, String first, String second,
                                                           DialogOnItemClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.CommonDialog);
        // Inflated without a parent, so the layout's root size is ignored and the window layout
        // set below decides the width.
        View view = activity.getLayoutInflater().inflate(R.layout.alert_notitle_noicon_twice, null);
        TextView itemFirst = view.findViewById(R.id.item_first);
        TextView itemSecond = view.findViewById(R.id.item_second);
        itemFirst.setText(first);
        itemSecond.setText(second);
        itemFirst.setOnClickListener(v -> {
            // Dismissing before the callback means the listener runs with the sheet already
            // closed, so it can open another dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClickListener(v, 0);
            }
        });
        itemSecond.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClickListener(v, 1);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the sheet keeps the default position and size of the
        // dialog style.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface DialogOnItemClickListener {
        /**
         * Cancel closes the sheet without calling this.
         */
        void onItemClickListener(View view, int position);
    }
}
