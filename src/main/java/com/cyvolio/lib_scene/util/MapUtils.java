/*
 * Stores per-user, per-scene map progress in SPUtils preferences: status, session, current role,
 * role unlock step, and a valentine step and show flag. Every key is a fixed prefix, then the
 * current user id read from Config, then "#" and the scene or custom id, so each user reads
 * separate entries. Each getter and setter pair must build the same key text.
 */
package com.cyvolio.lib_scene.util;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.SPUtils;

public class MapUtils {
    public static String getMapStatus(String sceneId) {
        // Casting the config value to long unboxes it, so a missing user id throws
        // NullPointerException. For example, user 42 and scene "7" give the key "map_status_42#7",
        // and a key that was never saved returns "".
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getString("map_status_" + userId + "#" + sceneId, "");
    }

    public static void setMapStatus(String sceneId, String story) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("map_status_" + userId + "#" + sceneId, story);
    }

    public static String getMapSession(String sceneId) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getString("map_session_" + userId + "#" + sceneId, "");
    }

    public static void setMapSession(String sceneId, String story) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("map_session_" + userId + "#" + sceneId, story);
    }

    public static String getMapRoleUnlockStep(String customId, String role) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        // The key adds the role as a third part: user 42, custom id "a" and role "b" give
        // "map_unlock_step_42#a#b".
        return SPUtils.getInstance().getString("map_unlock_step_" + userId + "#" + customId + "#" + role, "");
    }

    public static void setMapRoleUnlockStep(String customId, String role, String socket) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("map_unlock_step_" + userId + "#" + customId + "#" + role, socket);
    }


    public static long getMapCurrentRole(String sceneId) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        // Returns -1 when no role has been stored for this user and scene.
        return SPUtils.getInstance().getLong("map_role_" + userId + "#" + sceneId, -1L);
    }

    public static void setMapCurrentRole(String sceneId, long roleId) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("map_role_" + userId + "#" + sceneId, roleId);
    }

    public static String getMapValentineStep(String sceneId) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getString("map_valentine_step_" + userId + "#" + sceneId, "");
    }

    public static void setMapValentineStep(String sceneId, String step) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("map_valentine_step_" + userId + "#" + sceneId, step);
    }

    public static void setMapValentineShow(String sceneId, boolean isShow) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        // The prefix has a capital S. getMapValentineShow uses the same spelling, so both must
        // change together.
        SPUtils.getInstance().put("map_valentine_Show_" + userId + "#" + sceneId, isShow);
    }

    public static boolean getMapValentineShow(String sceneId) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getBoolean("map_valentine_Show_" + userId + "#" + sceneId, false);
    }
}
