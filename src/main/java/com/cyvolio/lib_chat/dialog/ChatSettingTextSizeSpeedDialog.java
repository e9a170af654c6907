/*
 * Shows a bottom sheet with two spinners, one for text size and one for speed, each offering the
 * labels 1 to 5. A selection goes to the caller's SizeSpeedCallback as the zero-based position and
 * is stored in Config as the chosen label, so the two values differ by one. The dialog builds
 * itself and calls show() from the constructor.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyvolio.common.R;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.Arrays;
import java.util.List;

public class ChatSettingTextSizeSpeedDialog extends Dialog {

    /**
     * Both spinners use this list through one adapter, so positions 0..4 map to the labels
     * "1".."5".
     */
    private static final List<String> chatMode = Arrays.asList(
            "1", "2", "3", "4", "5");

    public ChatSettingTextSizeSpeedDialog(Activity mContext, SizeSpeedCallback callback) {
        super(mContext, R.style.BottomSheetDialog_Def);
        initBottomSheet(mContext, callback);
    }

    public void initBottomSheet(Activity mContext, SizeSpeedCallback sizeSpeedCallback) {
        View view = LayoutInflater.from(mContext).inflate(com.cyvolio.lib_chat.R.layout.dialog_chat_setting_text_size_speed, null, false);

        Spinner spinner = view.findViewById(com.cyvolio.lib_chat.R.id.sizeSpinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, chatMode);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Both spinners open on the first item, whatever Config holds.
        spinner.setSelection(0, false);

        Spinner spinnerSpeed = view.findViewById(com.cyvolio.lib_chat.R.id.speedSpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSpeed.setAdapter(adapter);
        spinnerSpeed.setSelection(0, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs first, then Config is written: choosing "3" passes 2 to
                // sizeCallback and stores "3" under LAST_TEXT_SIZE_SETTING.
                sizeSpeedCallback.sizeCallback(position);
                Config.setValue(BaseConfigKey.LAST_TEXT_SIZE_SETTING, chatMode.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A Spinner also reports its initial selection after layout. Opening the dialog can
        // not fire the listeners, because both selections are committed above before they are set.
        spinnerSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sizeSpeedCallback.speedCallback(position);
                // Speed uses the same position-to-label mapping, stored under
                // LAST_TEXT_SEED_SETTING.
                Config.setValue(BaseConfigKey.LAST_TEXT_SEED_SETTING, chatMode.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);

        // Full width with a fixed 200dp height at the bottom; ADJUST_NOTHING keeps the sheet in
        // place when a keyboard opens.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DipPixelUtil.dip2px(200);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        show();
    }


    /**
     * The caller implements this to apply a new size or speed; both methods receive the spinner
     * position, 0..4.
     */
    public interface SizeSpeedCallback {
        // 定义回调接口的方法，传递整数值
        void sizeCallback(int value);
        void speedCallback(int value);
    }
}
