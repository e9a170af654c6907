/*
 * Shows a server-error dialog for an error string. initDialog, called from the constructor,
 * inflates the layout, fills the description when the string has the expected shape, and wires
 * three buttons. Close only dismisses. Join opens a fixed group link through IntentUtils and
 * dismisses. Email hands the whole error string to a mail composer and dismisses.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.IntentUtils;

public class HttpErrorDialog extends Dialog {
    private LinearLayout llClose;
    private ConstraintLayout clEmail, clJoin;
    private TextView tvDesc;


    public HttpErrorDialog(Activity activity, String error) {
        super(activity, R.style.CustomDialog);
        initDialog(activity,error);
    }

    public void initDialog(Activity activity,String error) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_http_error, null, false);
        llClose = inflate.findViewById(R.id.llClose);
        tvDesc = inflate.findViewById(R.id.tvDesc);
        clJoin = inflate.findViewById(R.id.clJoin);
        clEmail = inflate.findViewById(R.id.clEmail);

        // 错误码格式为四段，以"-"分隔，第二段为错误描述
        if (!TextUtils.isEmpty(error)) {
            // Only exactly four parts are used: "A-B-C-D" shows "B" followed by a line asking the
            // user to contact staff, and any other count keeps the layout's default text.
            String[] split = error.split("-");
            if (split.length == 4) {
                tvDesc.setText(split[1] + "\n请联系相关人员帮您处理");
            }
        }

        // Back dismisses the dialog, but a tap outside does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);



        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        clJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.open(activity,"https://t.me/example_group");
                dismiss();
            }
        });

        clEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendEmailIntent(activity,error);
                dismiss();
            }
        });

        setContentView(inflate);
    }

    private void startSendEmailIntent(Activity activity, String error) {
        // ACTION_SENDTO with a mailto Uri offers only email apps, and the body carries the full
        // error string rather than just the description. With no such app the exception is
        // swallowed, and the caller still dismisses the dialog.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@app.example")); // 仅用于邮件应用
        intent.putExtra(Intent.EXTRA_SUBJECT, "错误反馈");
        intent.putExtra(Intent.EXTRA_TEXT, "错误序列码：" + error);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email application is installed
        }
    }



}
