/*
 * Shows, on construction, a dialog that displays powerNum and offers two choices. Each choice is
 * reported to the optional ShowNoEnoughPowerCallback as a boolean, then the dialog dismisses
 * itself. Cancel reports false and logs "get_later"; the get button reports true and logs
 * "get_now" through ShopShuShuManager. The page-show event is logged right after show().
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.util.ShopShuShuManager;

public class NoEnoughGoldDialog extends Dialog {
    private RecyclerView recyclerView;

    public NoEnoughGoldDialog(Activity activity, long powerNum, ShowNoEnoughPowerCallback getPowerCallback) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity, powerNum, getPowerCallback);
    }

    public void initDialog(Activity activity, long powerNum, ShowNoEnoughPowerCallback getPowerCallback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_enough_gold_dialog, null, false);
        TextView tvPowerNum = view.findViewById(R.id.tvPowerNum);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvGetPower = view.findViewById(R.id.tvGetPower);
        // A touch outside closes the dialog without calling the callback or logging any button
        // event.
        setCanceledOnTouchOutside(true);
        tvPowerNum.setText(String.valueOf(powerNum));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null; logging and dismissing happen either way.
                if (getPowerCallback != null) {
                    getPowerCallback.onShowNoEnoughPowerCallback(false);
                }
                ShopShuShuManager.strengthNotEnoughBtnClick("get_later");
                dismiss();
            }
        });

        tvGetPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps that ViewUtil.isFastClick flags as too quick are ignored, so a burst of
                // taps reports true once. The cancel button has no such check.
                if (ViewUtil.isFastClick()) return;

                if (getPowerCallback != null) {
                    getPowerCallback.onShowNoEnoughPowerCallback(true);
                }
                ShopShuShuManager.strengthNotEnoughBtnClick("get_now");
                dismiss();
            }
        });

        setContentView(view);
        show();
        // Logged after show(), so it records a page that has actually been displayed.
        ShopShuShuManager.strengthNotEnoughPageShow();
    }
}
