/*
 * Offers a single "all" action and a cancel in a sheet dialog. Tapping either one closes the
 * dialog and then reports "all" or "cancel" to an optional SelectCallback. Construction builds the
 * view from dialog_set_head_bg_all and shows it immediately.
 */
package com.cyvolio.create_npc.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.BaseSheetDialog;

import java.util.Arrays;
import java.util.List;

public class SetHeadBgAllDialog extends BaseSheetDialog {

    private static final List<String> feedbackData= Arrays.asList(
            "show me a photo",
            "hello" );

    public SetHeadBgAllDialog(Context context, SelectCallback selectCallback) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, selectCallback);
    }

    /**
     * Sets the content view and calls show(), so calling it again would inflate a fresh view,
     * attach new listeners and show the dialog again.
     */
    public void initBottomSheet(Context context, SelectCallback selectCallback) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(com.cyvolio.create_npc.R.layout.dialog_set_head_bg_all, null, false);


        TextView tvAll = view.findViewById(com.cyvolio.create_npc.R.id.tvAll);
        TextView tvCancel = view.findViewById(com.cyvolio.create_npc.R.id.tvCancel);

        // The callback is optional; with a null callback, both buttons simply close the dialog.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback!=null){
                    selectCallback.onSelectCallback("all");
                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback!=null){
                    selectCallback.onSelectCallback("cancel");
                }
            }
        });

        setContentView(view);
        show();
    }


    public interface SelectCallback{
        void onSelectCallback(String type);

    }
}
