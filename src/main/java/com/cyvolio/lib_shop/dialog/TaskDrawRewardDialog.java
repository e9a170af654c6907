/*
 * Shows, on construction, a reward prompt with a caller-given title and the amount written as "x "
 * followed by jinbiNum; for example, 50 gives "x 50". Cancel reports false and the get button
 * reports true to the optional DrawRewardCallback, and each then dismisses the dialog. A touch
 * outside closes it without any callback.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.R;

public class TaskDrawRewardDialog extends Dialog {
    public TaskDrawRewardDialog(Activity activity, String title, long jinbiNum, DrawRewardCallback drawRewardCallback) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity, title, jinbiNum, drawRewardCallback);
    }

    public void initDialog(Activity activity, String title, long jinbiNum, DrawRewardCallback drawRewardCallback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_task_draw_reward_dialog, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvPowerNum = view.findViewById(R.id.tvPowerNum);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvGetPower = view.findViewById(R.id.tvGetPower);
        tvTitle.setText(title);
        // An outside touch closes the dialog without reaching drawRewardCallback.
        setCanceledOnTouchOutside(true);
        tvPowerNum.setText("x " + jinbiNum);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null; the dialog still dismisses.
                if (drawRewardCallback != null) {
                    drawRewardCallback.onDrawRewardCallback(false);
                }
                dismiss();
            }
        });

        tvGetPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps that ViewUtil.isFastClick flags as too quick are ignored, so a burst of
                // taps reports true once. Cancel has no such check.
                if (ViewUtil.isFastClick()) return;

                if (drawRewardCallback != null) {
                    drawRewardCallback.onDrawRewardCallback(true);
                }
                dismiss();
            }
        });

        setContentView(view);
        show();
    }

    /**
     * isDraw is true for the get button and false for cancel; closing by an outside touch never
     * calls it.
     */
    public interface DrawRewardCallback {
        void onDrawRewardCallback(boolean isDraw);
    }
}
