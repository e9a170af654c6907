/*
 * Offers three choices in a sheet dialog and reports the chosen one to a SelectCallback as the
 * string "head", "bg" or "cancel". The constructor builds the dialog and shows it at once. Each
 * button dismisses first and then calls the callback. The callback may be null, in which case a
 * tap only closes the dialog.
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

public class SelectHeadOrBgDialog extends BaseSheetDialog {

    private static final List<String> feedbackData= Arrays.asList(
            "show me a photo",
            "hello" );

    public SelectHeadOrBgDialog(Context context, SelectCallback selectCallback) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, selectCallback);
    }

    public void initBottomSheet(Context context, SelectCallback selectCallback) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(com.cyvolio.create_npc.R.layout.dialog_select_head_or_bg, null, false);


        TextView tvHead = view.findViewById(com.cyvolio.create_npc.R.id.tvHead);
        TextView tvBg = view.findViewById(com.cyvolio.create_npc.R.id.tvBg);
        TextView tvCancel = view.findViewById(com.cyvolio.create_npc.R.id.tvCancel);

        // Dismissal comes before the callback, so the callback runs after this sheet has already
        // been told to close.
        tvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback!=null){
                    selectCallback.onSelectCallback("head");
                }
            }
        });
        tvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectCallback!=null){
                    selectCallback.onSelectCallback("bg");
                }
            }
        });

        // Cancel is reported too, so callers can tell an explicit cancel apart from the other two
        // choices. Closing the dialog by any other path sends nothing from this class.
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
