package com.cyvolio.chat_session.util;

import com.cyvolio.lib_res.R;

public class ChatSessionUtil {

    /**
     * The digit picture of a record chip, normal or selected by the view's selected state. "0" to
     * "9" get their digit; any other text gets 0.
     */
    public static int getNumRes(String digit) {
        if ("1".equals(digit)) {
            return R.drawable.selector_chat_session_num_1;
        } else if ("2".equals(digit)) {
            return R.drawable.selector_chat_session_num_2;
        } else if ("3".equals(digit)) {
            return R.drawable.selector_chat_session_num_3;
        } else if ("4".equals(digit)) {
            return R.drawable.selector_chat_session_num_4;
        } else if ("5".equals(digit)) {
            return R.drawable.selector_chat_session_num_5;
        } else if ("6".equals(digit)) {
            return R.drawable.selector_chat_session_num_6;
        } else if ("7".equals(digit)) {
            return R.drawable.selector_chat_session_num_7;
        } else if ("8".equals(digit)) {
            return R.drawable.selector_chat_session_num_8;
        } else if ("9".equals(digit)) {
            return R.drawable.selector_chat_session_num_9;
        }
        return R.drawable.selector_chat_session_num_0;
    }
}
