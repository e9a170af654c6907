/*
 * Shows an undimmed dialog as soon as it is constructed, with a close icon and an agree button.
 * The agree button opens a fixed link through IntentUtils and then dismisses. The caller's
 * OnDismissListener is installed as the dismiss listener, so it runs after the close icon, the
 * agree button or a tap outside, all of which close the dialog.
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.IntentUtils;

public class LoginCustomDialog extends Dialog {

    public LoginCustomDialog(Context context, OnDismissListener listener) {
        super(context, R.style.CustomDialog);
        initDialog(context, listener);
    }

    public void initDialog(Context context, OnDismissListener listener) {

        View view = LayoutInflater.from(context).inflate(com.cyvolio.lib_login.R.layout.dialog_login_custom, null, false);

        ImageView imgClose = view.findViewById(com.cyvolio.lib_login.R.id.imgClose);
        TextView tvAgree = view.findViewById(com.cyvolio.lib_login.R.id.tvAgree);
        setCanceledOnTouchOutside(true);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.open(context,"https://t.me/example_support");
                dismiss();
            }
        });

        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0f);
        setOnDismissListener(listener);
        setContentView(view);
        show();
    }

}
