/*
 * Shows a full-width dialog for entering an invite code and hands the entered text to a ModifyBack
 * callback. The constructor runs initDialog, which builds the view, wires the buttons and calls
 * show(), so creating an instance displays it at once. A tap outside does not close it, and cancel
 * simply dismisses.
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.ToastUtils;

public class InvitedCenterDialog extends Dialog {

    public InvitedCenterDialog(Activity activity, ModifyBack modifyBack) {
        super(activity, R.style.CustomDialog);
        initDialog(activity, modifyBack);
    }

    public void initDialog(Activity activity, ModifyBack modifyBack) {

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_invited_center_login, null, false);

        TextView tvCancel = view.findViewById(com.cyvolio.lib_login.R.id.tvCancel);
        TextView tvFinish = view.findViewById(com.cyvolio.lib_login.R.id.tvFinish);
        setCanceledOnTouchOutside(false);
        EditText editContent = view.findViewById(com.cyvolio.lib_login.R.id.editContent);
        // LengthFilter caps the code at 50 characters and cuts typed or pasted text beyond that.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString();
                // An empty field shows a toast asking for the invite code and keeps the dialog
                // open. Input made only of whitespace counts as not empty and is passed on as
                // typed.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入邀请码");
                    return;
                }
                // The callback runs before dismiss. A null callback is allowed, and the dialog
                // then just closes.
                if (modifyBack != null) {
                    modifyBack.onModifyBack(content);
                }
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // Widens the window to the screen width once the content is set; the height stays as
            // the style gives it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        show();
    }


    public interface ModifyBack {
        public void onModifyBack(String content);
    }

}
