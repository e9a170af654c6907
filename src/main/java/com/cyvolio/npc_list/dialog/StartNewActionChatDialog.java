/*
 * Shows a dialog that asks whether to start a new chat and reports the user's choice through
 * StartCallback. The close area or a touch outside only dismisses it. The confirm image first
 * ignores fast repeated taps, then dismisses and calls the callback. The dialog builds and shows
 * itself when it is constructed.
 */
package com.cyvolio.npc_list.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.ViewUtil;

public class StartNewActionChatDialog extends Dialog {
    public StartNewActionChatDialog(Activity activity, StartCallback startCallback) {
        super(activity, R.style.CustomDialog);
        initDialog(activity,startCallback);
    }

    /**
     * startCallback is used without a null check, so it must be non-null or tapping confirm
     * throws.
     */
    public void initDialog(Activity activity, StartCallback startCallback) {
        View view = LayoutInflater.from(activity).inflate(com.cyvolio.npc_list.R.layout.dialog_start_new_action_chat, null, false);
        ImageView imgSure = view.findViewById(com.cyvolio.npc_list.R.id.imgSure);
        LinearLayout llClose = view.findViewById(com.cyvolio.npc_list.R.id.llClose);
        setCanceledOnTouchOutside(true);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewUtil.isFastClick()){
                    return;
                }
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the callback starts its work.
                dismiss();
                startCallback.onStartCallback();
            }
        });
        setContentView(view);
        show();
    }
    /**
     * Called only from the confirm image, and at most once for each tap that passes the fast-click
     * check.
     */
    public interface StartCallback{
        void onStartCallback();
    }
}
