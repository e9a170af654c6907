/*
 * Shows a themed delete confirmation dialog from its constructor and reports the user's choice
 * through DeleteSure. The night flag from Config selects the background and text colours. Each
 * button calls its matching callback, if one was given, and then dismisses.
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
 * 删除提示框
 */

public class DeleteSureDialog extends Dialog {

    /**
     * onDeleteSure and onDeleteCancel map to the two buttons. Neither is called when the dialog is
     * closed by a touch outside it.
     */
    public interface DeleteSure {
        void onDeleteSure();
        void onDeleteCancel();
    }

    public DeleteSureDialog(Activity activity, DeleteSure deleteSure) {
        super(activity, R.style.CustomDialog);
        initDialog(activity, deleteSure);
    }

    public void initDialog(Activity activity, DeleteSure deleteSure) {
        // The night flag is read once here, so the colours do not follow a mode change while the
        // dialog is open.
        boolean isNight = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        View contentView = LayoutInflater.from(activity).inflate(com.cyvolio.lib_chat.R.layout.dialog_delete_sure, null, false);
        LinearLayout llContent = contentView.findViewById(com.cyvolio.lib_chat.R.id.llContent);
        TextView tvTitle = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvTitle);
        TextView tvDesc = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvDesc);
        TextView tvCancel = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvSure = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvSure);
        llContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_8a878d_shape_25r : com.cyvolio.lib_res.R.drawable.bg_3d3d3d_shape_25r);
        tvTitle.setTextColor(activity.getColor(isNight ? com.cyvolio.lib_res.R.color.white : com.cyvolio.lib_res.R.color.color_e75050));
        tvDesc.setTextColor(activity.getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.color_8A878D));

        // Touching outside dismisses the dialog without calling either callback. Callers cannot
        // assume one of the two always runs.
        setCanceledOnTouchOutside(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null deleteSure is allowed. The button then only dismisses.
                if (null != deleteSure) {
                    deleteSure.onDeleteCancel();
                }
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != deleteSure) {
                    deleteSure.onDeleteSure();
                }
                dismiss();
            }
        });
        setContentView(contentView);
        show();
    }
}
