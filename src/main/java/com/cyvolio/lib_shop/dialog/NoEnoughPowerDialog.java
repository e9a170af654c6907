/*
 * Shows, on construction, a dialog with the text "used/limit" built from two Config values. It
 * offers the same two choices as the gold dialog: cancel reports false to the optional
 * ShowNoEnoughPowerCallback and logs "get_later", and the get button reports true and logs
 * "get_now". Both buttons then dismiss the dialog, and the page-show event is logged after show().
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
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

public class NoEnoughPowerDialog extends Dialog {
    private RecyclerView recyclerView;

    public NoEnoughPowerDialog(Activity activity, ShowNoEnoughPowerCallback getPowerCallback) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity, getPowerCallback);
    }

    public void initDialog(Activity activity, ShowNoEnoughPowerCallback getPowerCallback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_enough_power_dialog, null, false);
        TextView tvPowerNum = view.findViewById(R.id.tvPowerNum);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvGetPower = view.findViewById(R.id.tvGetPower);
        // A touch outside closes the dialog without calling the callback or logging a button
        // event.
        setCanceledOnTouchOutside(true);

        // Fallback limit, used when USER_LIMIT_POWER cannot be read as an Integer.
        int xingdongliNum = 60;

        try {
            // A null value fails on unboxing and another type fails on the cast. Either way the
            // exception is printed and xingdongliNum keeps 60.
            xingdongliNum = (Integer) Config.getValue(BaseConfigKey.USER_LIMIT_POWER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds "used/limit"; for example, USE_CHAT_POWER 45 with the fallback limit gives
        // "45/60". Unlike the limit, this value is read with no try and no fallback.
        tvPowerNum.setText(((Integer) Config.getValue(BaseConfigKey.USE_CHAT_POWER)).intValue() + "/" + xingdongliNum);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null; logging and dismissing still happen.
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

                // Taps that ViewUtil.isFastClick flags as too quick are ignored, so one burst
                // reports true only once.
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
        ShopShuShuManager.strengthNotEnoughPageShow();
    }
}
