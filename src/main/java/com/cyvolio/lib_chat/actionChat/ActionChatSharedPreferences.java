/*
 * Stores and reads UI description strings per position in the "action_chat" preferences; position
 * 3 uses the key "ACTION_UI3".
 */
package com.cyvolio.lib_chat.actionChat;

import com.cyvolio.common.utils.PreferenceUtils;

public class ActionChatSharedPreferences {

    private static final String KEY_ACTION_UI = "ACTION_UI";

    private static final PreferenceUtils sPreference = new PreferenceUtils("action_chat");

    public static void setUiStr(int pos,String desc){
        sPreference.put(KEY_ACTION_UI+pos,desc);
    }

    public static String getUiStr(int pos){
        return sPreference.getString(KEY_ACTION_UI+pos);
    }

}
