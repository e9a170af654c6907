/*
 * Shows a top-anchored settings sheet for chat requests and keeps the chosen request parameters in
 * static fields, so they outlive each dialog instance and feed getChatSetting. Construction
 * inflates the layout, fills the widgets from the static values and from Config, and shows the
 * dialog at once. The check boxes write Config as soon as they change, while the model, sliders
 * and number fields are read back only in the dismiss listener. A KeyboardHeightProvider started
 * at construction moves the window above the soft keyboard through onKeyboardHeightChanged and is
 * closed on dismiss.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChatSettingDialog extends Dialog implements KeyboardHeightObserver {

    /**
     * Model names offered by the spinner; the saved LAST_SELECT_MODEL value is matched against
     * these exact strings by indexOf.
     */
    private static final List<String> chatMode = Arrays.asList(
            "gpt-4",
            "gpt-4-0613",
            "gpt-4-32k",
            "gpt-4-32k-0613",
            "gpt-3.5-turbo",
            "gpt-3.5-turbo-0613",
            "gpt-3.5-turbo-16k",
            "gpt-3.5-turbo-16k-0613");

    /**
     * These fields are shared by all instances and read by the static getChatSetting; only mode is
     * also written to Config, while the rest start from these defaults and keep their values in
     * memory as long as the class stays loaded.
     */
    private static String mode        = "gpt-3.5-turbo";
    private static float temperatureValue = 0.9f;
    private static float topPValue = 0.5f;
    private static int   maxTokens   = 2000;
    private static int N = 1;
    private static float presencePenalty = 0f;
    private static float frequencyPenalty = 0f;

    public ChatSettingDialog(Activity mContext) {
        super(mContext, R.style.BottomSheetDialog_Def);
        initBottomSheet(mContext);
    }

    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Builds the whole dialog and calls show() at the end, so constructing the object is enough to
     * display it.
     */
    public void initBottomSheet(Activity mContext) {
        View view = LayoutInflater.from(mContext).inflate(com.cyvolio.lib_chat.R.layout.dialog_chat_setting, null, false);

        Spinner spinner = view.findViewById(com.cyvolio.lib_chat.R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, chatMode);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表项的外观
        spinner.setAdapter(adapter);

        String lastSelect = (String) Config.getValue(BaseConfigKey.LAST_SELECT_MODEL);
        int index = chatMode.indexOf(lastSelect);
        // mode takes the saved value before any dismissal, so getChatSetting reports it while the
        // dialog is still open.
        mode = lastSelect;
        spinner.setSelection(index);

        SeekBar temperatureSeekBar = view.findViewById(com.cyvolio.lib_chat.R.id.temperatureSeekBar);
        TextView tvTemperatureValue = view.findViewById(com.cyvolio.lib_chat.R.id.tvTemperatureValue);
        // The listener is attached before initSeekBar, so its setProgress already goes through the
        // same formatting; initSeekBar then overwrites the label with the exact stored value.
        // Unsigned sliders show progress times scale over 100, e.g. progress 90 at scale 1 shows
        // 0.9.
        setSeekBarSetting(tvTemperatureValue, temperatureSeekBar, 1f, false);
        initSeekBar(tvTemperatureValue, temperatureSeekBar, 1f, false, temperatureValue);

        SeekBar topPValueSeekBar = view.findViewById(com.cyvolio.lib_chat.R.id.topPValueSeekBar);
        TextView tvTopPValue = view.findViewById(com.cyvolio.lib_chat.R.id.tvTopPValue);
        setSeekBarSetting(tvTopPValue, topPValueSeekBar, 1f, false);
        initSeekBar(tvTopPValue, topPValueSeekBar, 1f, false, topPValue);

        EditText etMaxTokens = view.findViewById(com.cyvolio.lib_chat.R.id.etMaxTokens);

        EditText etN = view.findViewById(com.cyvolio.lib_chat.R.id.etN);
        etN.setText(N + "");

        SeekBar presencePenaltySeekBar = view.findViewById(com.cyvolio.lib_chat.R.id.presencePenaltySeekBar);
        TextView tvPresencePenaltyValue = view.findViewById(com.cyvolio.lib_chat.R.id.tvPresencePenaltyValue);
        // Signed sliders centre on progress 50: at scale 2, progress 50 shows 0.0, 75 shows 1.0
        // and 0 shows -2.0.
        setSeekBarSetting(tvPresencePenaltyValue, presencePenaltySeekBar, 2f, true);
        initSeekBar(tvPresencePenaltyValue, presencePenaltySeekBar, 2f, true, presencePenalty);

        SeekBar frequencyPenaltyNameSeekBar = view.findViewById(com.cyvolio.lib_chat.R.id.frequencyPenaltyNameSeekBar);
        TextView tvFrequencyPenaltyValue = view.findViewById(com.cyvolio.lib_chat.R.id.tvFrequencyPenaltyValue);
        setSeekBarSetting(tvFrequencyPenaltyValue, frequencyPenaltyNameSeekBar, 2f, true);
        initSeekBar(tvFrequencyPenaltyValue, frequencyPenaltyNameSeekBar, 2f, true, frequencyPenalty);

        CheckBox logCheckBox = view.findViewById(com.cyvolio.lib_chat.R.id.logCheckBox);
        // Each check box writes its Config flag the moment it changes, unlike the slider and text
        // values, which are collected only on dismiss.
        boolean logFlag = (boolean) Config.getValue(BaseConfigKey.SHOW_CHAT_MESSAGE_LOG);
        logCheckBox.setChecked(logFlag);
        logCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Config.setValue(BaseConfigKey.SHOW_CHAT_MESSAGE_LOG, isChecked);
            }
        });

        CheckBox checkAnim = view.findViewById(com.cyvolio.lib_chat.R.id.checkAnim);
        boolean isAnim = (boolean) Config.getValue(BaseConfigKey.SHOW_CHAT_TXT_ANIM);
        checkAnim.setChecked(isAnim);
        checkAnim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Config.setValue(BaseConfigKey.SHOW_CHAT_TXT_ANIM, isChecked);
            }
        });

        CheckBox checkModel = view.findViewById(com.cyvolio.lib_chat.R.id.checkModel);
        boolean isShowModel = (boolean) Config.getValue(BaseConfigKey.OPEN_MODEL_SETTING);
        checkModel.setChecked(isShowModel);
        checkModel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Config.setValue(BaseConfigKey.OPEN_MODEL_SETTING, isChecked);
            }
        });

        CheckBox checkStream = view.findViewById(com.cyvolio.lib_chat.R.id.checkStream);
        boolean isOpenStream = (boolean) Config.getValue(BaseConfigKey.OPEN_MODEL_STREAM);
        checkStream.setChecked(isOpenStream);
        checkStream.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Config.setValue(BaseConfigKey.OPEN_MODEL_STREAM, isChecked);
            }
        });

        setContentView(view);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reads back what the widgets show at dismissal; the slider labels are parsed
                // rather than the progress, so the stored value is exactly the one-decimal text
                // the user saw.
                mode = String.valueOf(spinner.getSelectedItem());

                Config.setValue(BaseConfigKey.LAST_SELECT_MODEL, mode);

                temperatureValue = Float.parseFloat(tvTemperatureValue.getText().toString());

                topPValue = Float.parseFloat(tvTopPValue.getText().toString());

                // Empty or non-numeric text leaves the previous value in place instead of throwing
                // out of the dismiss listener.
                try {
                    maxTokens = Integer.parseInt(etMaxTokens.getText().toString());
                } catch (NumberFormatException ignored) {
                }

                try {
                    N = Integer.parseInt(etN.getText().toString());
                } catch (NumberFormatException ignored) {
                }

                presencePenalty = Float.parseFloat(tvPresencePenaltyValue.getText().toString());

                frequencyPenalty = Float.parseFloat(tvFrequencyPenaltyValue.getText().toString());

                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // ADJUST_NOTHING keeps the system from resizing the window for the keyboard;
        // onKeyboardHeightChanged does the placement instead.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This is the same 400dp value subtracted in onKeyboardHeightChanged, so the two must
        // change together.
        lp.height = DipPixelUtil.dip2px(400);
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);

        keyboardHeightProvider = new KeyboardHeightProvider(mContext);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();

        show();
    }

    private void setSeekBarSetting(TextView tv, SeekBar seekBar, float scale, boolean isSigned){
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float shownValue = scale;
                if (isSigned) {
                    shownValue = scale * (progress - 50) / 50f;
                } else {
                    shownValue = progress * scale / 100f;
                }

                // Locale.US fixes '.' as the decimal separator, which Float.parseFloat in the
                // dismiss listener needs; a locale that uses ',' would make that parse throw.
                DecimalFormat df = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(shownValue);
                tv.setText(format);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initSeekBar(TextView tv, SeekBar seekBar, float scale, boolean isSigned, float current) {
        // Inverse of the mapping in setSeekBarSetting, rounded to the nearest step: temperature
        // 0.9 at scale 1 gives 90, a penalty of 0 at scale 2 gives 50, and -1.0 at scale 2 gives
        // 25.
        int progress = isSigned ? Math.round(current * 50f / scale + 50) : Math.round(current * 100f / scale);
        seekBar.setProgress(progress);
        tv.setText(new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(current));
    }

    /**
     * Builds the request parameters from the static fields and adds stream only when
     * OPEN_MODEL_STREAM is set. It returns null whenever OPEN_MODEL_SETTING is off, so callers
     * must handle a null result.
     */
    public static JSONObject getChatSetting() {
        JSONObject settings = new JSONObject();
        try {
            settings.put("model", mode);
            settings.put("temperature", temperatureValue);
            settings.put("top_p", topPValue);
            settings.put("n", N);
            settings.put("presence_penalty", presencePenalty);
            settings.put("frequency_penalty", frequencyPenalty);

            if ((boolean) Config.getValue(BaseConfigKey.OPEN_MODEL_STREAM)) {
                settings.put("stream", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!(boolean)Config.getValue(BaseConfigKey.OPEN_MODEL_SETTING)) {
            return null;
        }

        return settings;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        float screenHeight = DensityUtil.getScreenHeight(CommonApplication.getInstance());
        // Sets the window's top so that its bottom edge, one window height lower, meets the
        // keyboard's top. For a 2000px screen, a 700px keyboard and a 1200px window, y is 100;
        // with height 0, the window sits at the bottom of the screen.
        lp.y = (int) screenHeight - height - DipPixelUtil.dip2px(400);
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
    }
}
