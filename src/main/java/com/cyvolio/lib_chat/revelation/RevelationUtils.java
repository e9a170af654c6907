/*
 * Keeps per-user preferences: a power-use flag that defaults to false and a wave float that
 * defaults to 1. Each key is its fixed name followed by the current USER_ID, so accounts on the
 * same device do not share values. RevelationActivity.finish writes -1 to the wave float.
 */
package com.cyvolio.lib_chat.revelation;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.SPUtils;

public class RevelationUtils {
    public static boolean getRevelationUsePower() {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getBoolean("RevelationUsePower"+userId, false);
    }

    public static void setRevelationUsePower(boolean isUsePower) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("RevelationUsePower"+userId, isUsePower);
    }
    public static float getWaveCurrentFloat() {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        return SPUtils.getInstance().getFloat("WAVE_CURRENT_FLOAT"+userId, 1);
    }

    public static void setWaveCurrentFloat(float current) {
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        SPUtils.getInstance().put("WAVE_CURRENT_FLOAT"+userId, current);
    }
}
