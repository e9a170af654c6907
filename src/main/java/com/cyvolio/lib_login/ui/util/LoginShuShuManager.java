/*
 * Reports login analytics through ShuShuEventManager as a bare "temp_login" event or a
 * "login_result" event carrying three string properties.
 */
package com.cyvolio.lib_login.ui.util;

import com.cyvolio.common.utils.ShuShuEventManager;

import java.util.HashMap;

public class LoginShuShuManager {

    public static void tempLogin() {
        ShuShuEventManager.onEvent("temp_login");
    }

    public static void loginResult(String result, String errorMsg, String openId) {
        // HashMap accepts nulls, so a null errorMsg or openId is passed through as a null value.
        HashMap<String, String> map = new HashMap<>();
        map.put("login_result", result);
        map.put("fail_msg", errorMsg);
        map.put("open_id", openId);
        ShuShuEventManager.onEvent("login_result", map);
    }

}
