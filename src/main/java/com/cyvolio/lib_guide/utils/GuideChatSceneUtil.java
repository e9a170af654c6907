/*
 * Helpers for the chat screen: an input filter that drops typed single spaces and caps length, a
 * converter from action/message beans to a JSON array of typed content entries, and a binder that
 * shows an energy count with threshold-based icons. The methods are static and share no state.
 */
package com.cyvolio.lib_guide.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.lib_res.R;

import java.util.List;

/**
 * 私聊通用工具
 */
public class GuideChatSceneUtil {
    public static int LocalTempReceiveSeq = 33;

    public static void setEditTextInputSpace(EditText editText, int count) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped; pasted text such as "a
                // b" passes. Returning null keeps the input as typed.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        // setFilters replaces any filters already on the field, and the LengthFilter caps the
        // whole text at count characters.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(count)});
    }

    public static JsonArray getSendMessageContent(List<ActionMessageBean> messageList) {
        return getSendMessageContent(messageList, -1);
    }

    public static JsonArray getSendMessageContent(List<ActionMessageBean> messageList, int sendType) {
        JsonArray jsonArray = new JsonArray();
        for (ActionMessageBean messageBean : messageList) {
            String action = messageBean.getAction();
            String message = messageBean.getMessage();
            // Each bean yields up to two entries, action first, with the action wrapped in
            // asterisks ("waves" becomes "*waves*"). With the default sendType -1, actions get
            // type 4 and messages Math.max(-1, 0) = 0; sendType 2 gives 2 for both.
            if (!TextUtils.isEmpty(action)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", sendType > 0 ? sendType : 4);
                jsonObject.addProperty("content", "*" + action + "*");
                jsonArray.add(jsonObject);
            }
            if (!TextUtils.isEmpty(message)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", Math.max(sendType, 0));
                jsonObject.addProperty("content", message);
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray;
    }

    public static void setChatPowerShow(long power, int totalPower, ImageView view, ImageView txt, TextView tv_aichat_power) {//todo 需要处理能量的命名
        tv_aichat_power.setText(NumberUtils.showNums(power) + "/" + totalPower);
        txt.setImageResource((power == 0) ? R.drawable.icon_chat_have_no_power : R.drawable.icon_chat_have_power);
        // Bands: 77 and up is full, 51–76, 26–50 and 1–25 each have an icon, 0 or below is empty;
        // power 76 shows the 75-50 icon.
        if (power > 76) {
            view.setImageResource(R.drawable.icon_full_power);
        } else if (power > 50 && power <= 76) {
            view.setImageResource(R.drawable.icon_75_50_power);
        } else if (power > 25 && power < 51) {
            view.setImageResource(R.drawable.icon_50_25_power);
        } else if (power > 0 && power < 26) {
            view.setImageResource(R.drawable.icon_25_0_power);
        } else {
            view.setImageResource(R.drawable.icon_0_power);
        }
    }
}
