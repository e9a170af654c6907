/*
 * Shows a fixed notice as soon as it is constructed. The confirm text, the close area and a touch
 * outside each only close it. There is no callback, so the caller cannot tell which control closed
 * the dialog.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_shop.R;

public class NoEnoughBuyCountsDialog extends Dialog {
    private RecyclerView recyclerView;

    public NoEnoughBuyCountsDialog(Context context) {
        super(context, com.cyvolio.common.R.style.CustomDialog);
        initDialog(context);
    }

    public void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_enough_counts_dialog, null, false);
        TextView tvSure = view.findViewById(R.id.tvSure);
        LinearLayout llClose = view.findViewById(R.id.llClose);
        // Touches outside the dialog close it as well, with no extra action.
        setCanceledOnTouchOutside(true);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog is shown directly from the constructor path, so callers create it and do
        // nothing more.
        setContentView(view);
        show();
    }
}
