/*
 * Shows a dialog inviting the user to join an external group. Its agree button opens the group
 * link, and the close area or a touch outside dismisses it. The dialog builds and shows itself as
 * soon as it is constructed.
 */
package com.cyvolio.npc_list.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.IntentUtils;

public class JionDialog extends Dialog {
    public JionDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(com.cyvolio.npc_list.R.layout.dialog_join, null, false);
        TextView tvAgree = view.findViewById(com.cyvolio.npc_list.R.id.tvAgree);
        LinearLayout llClose = view.findViewById(com.cyvolio.npc_list.R.id.llClose);

        setCanceledOnTouchOutside(true);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping agree opens the link through IntentUtils without dismissing the dialog, so it is
        // still there when the user comes back.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetUrl = "https://t.me/example_group";
                IntentUtils.open(activity, targetUrl);
            }
        });
        setContentView(view);
        show();
    }
}
