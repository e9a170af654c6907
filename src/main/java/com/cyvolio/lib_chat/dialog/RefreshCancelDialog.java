/*
 * Shows a themed dialog asking whether to cancel a refresh, and shows it as soon as it is built.
 * The night flag from Config selects the background and text colours. The cancel button closes the
 * dialog and finishes the host activity. The sure button only closes the dialog.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

/**
 * 取消刷新弹窗
 */

public class RefreshCancelDialog extends Dialog {

    public RefreshCancelDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        // The theme is fixed when the dialog is built. Later changes to the night flag have no
        // effect on this instance.
        boolean isNight = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        View contentView = LayoutInflater.from(activity).inflate(com.cyvolio.lib_chat.R.layout.dialog_cancel_refresh, null, false);
        LinearLayout llContent = contentView.findViewById(com.cyvolio.lib_chat.R.id.llContent);
        TextView tvTitle = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvTitle);
        TextView tvDesc = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvDesc);
        TextView tvCancel = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvSure = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvSure);
        llContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_8a878d_shape_25r : com.cyvolio.lib_res.R.drawable.bg_3d3d3d_shape_25r);
        tvTitle.setTextColor(activity.getColor(isNight ? com.cyvolio.lib_res.R.color.white : com.cyvolio.lib_res.R.color.color_e75050));
        tvDesc.setTextColor(activity.getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.color_8A878D));

        // A touch outside closes the dialog the same way the sure button does, leaving the
        // activity open.
        setCanceledOnTouchOutside(true);

        // The dialog is dismissed before the activity is finished, so it is not left attached to a
        // finishing activity.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.finish();
            }
        });

        // This only closes the dialog. Nothing is reported back to the caller.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);
        show();
    }
}
