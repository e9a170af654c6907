/*
 * Shows, on construction, a dialog whose agree text opens a fixed link through IntentUtils.open,
 * while the close area and a touch outside close it. Nothing is reported back to the caller.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.utils.IntentUtils;
import com.cyvolio.lib_shop.R;

public class ShopJionDialog extends Dialog {
    public ShopJionDialog(Activity activity) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_join, null, false);
        TextView tvAgree = view.findViewById(R.id.tvAgree);
        LinearLayout llClose = view.findViewById(R.id.llClose);
        // Touches outside the dialog close it too.
        setCanceledOnTouchOutside(true);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still open after the link is handled
                // unless it is closed some other way.
                String telegramLink = "https://community.example/shop-join";
                IntentUtils.open(activity, telegramLink);
            }
        });

        setContentView(view);
        show();
    }

}
