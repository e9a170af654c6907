/*
 * Reads the boolean PUBLIC flag from the app's metadata.
 */
package com.cyvolio.library.config;

import com.cyvolio.library.utils.ApkUtils;

public class AppConfig {
    /**
     * 是否是公共版
     */
    public static boolean isPublic() {
        return ApkUtils.getMetaData().getBoolean("PUBLIC");
    }
}
