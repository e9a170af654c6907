/*
 * Maps a remaining continue count to its badge drawable, and stores that count in shared
 * preferences per user and session. The key joins a fixed prefix, the user id, "#" and the session
 * id, so user 42 and session 7 give "more_role_session_continue_count42#7". An unsaved session
 * reads as 5.
 */
package com.cyvolio.lib_chat.threeChat.util;

import com.cyvolio.lib_res.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.SPUtils;

public class MoreRoleChatContinueCountUtils {

    public static int getContinueCountRes(int countTimes) {
        if (countTimes == 0) {
            return R.drawable.icon_chat_more_role_continue_0;
        } else if (1 == countTimes) {
            return R.drawable.icon_chat_more_role_continue_1;
        } else if (2 == countTimes) {
            return R.drawable.icon_chat_more_role_continue_2;
        } else if (3 == countTimes) {
            return R.drawable.icon_chat_more_role_continue_3;
        } else if (4 == countTimes) {
            return R.drawable.icon_chat_more_role_continue_4;
        }
        // Any count outside 0 to 4, including negatives and values above 5, shows the image for 5.
        return R.drawable.icon_chat_more_role_continue_5;
    }

    public static int getMoreRoleChatContinueCount(int sessionId) {
        // The current user id is part of the key, so each account keeps its own counts for the
        // same session id.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getInt("more_role_session_continue_count" + userId + "#" + sessionId, 5);
    }

    public static void setMoreRoleChatContinueCount(int sessionId, int countTimes) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("more_role_session_continue_count" + userId + "#" + sessionId, countTimes);
    }
}
