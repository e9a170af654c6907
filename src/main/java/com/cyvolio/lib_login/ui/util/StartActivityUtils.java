/*
 * Finds which launcher entry of the app is active by checking a fixed list of component-name
 * suffixes in order. It returns the first suffix whose component is explicitly enabled, or
 * ".HomeActivity" if none is.
 */
package com.cyvolio.lib_login.ui.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

public class StartActivityUtils {

    public static String getCurrentLauncher(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        // Order matters: ".HomeActivity" is checked first, so it wins if it is enabled at the same
        // time as an icon variant.
        String[] alis = new String[]{
                ".HomeActivity",
                ".app_icon_default_1",
                ".app_icon_default_2",
                ".app_icon_default_3",
                ".app_icon_default_4",
                ".app_icon_default_5",
                ".app_icon_tools_1",
                ".app_icon_tools_2",
                ".app_icon_tools_3",
                ".app_icon_tools_4",
                ".app_icon_tools_5",
                ".app_icon_vip_1",
                ".app_icon_vip_2",
                ".app_icon_vip_3",
                ".app_icon_vip_4"
        };
        for (String s : alis) {
            String alia = s;
            // Class names use the fixed "com.cyvolio.aichat" prefix, while the package comes from
            // the running app.
            ComponentName component = new ComponentName(packageName, "com.cyvolio.aichat" + alia);
            int enabled = pm.getComponentEnabledSetting(component);
            // Only an explicit enabled state matches; a component still in its default state does
            // not, even if it is enabled by default, so it is skipped.
            if (enabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return alia;
            }
        }
        // Returns just the suffix, not the full class name.
        return ".HomeActivity";
    }

}
