/*
 * Keeps the icon picker's list of launcher aliases and maps each alias to a drawable, a series
 * label and a launcher component. getData and getIconType both parse dataStr into the shared
 * static mData the first time they run while it is empty. getData also flags the row that matches
 * the alias stored under APP_ICON_ALIAS, and clearData empties the list so the next call parses it
 * again. changeLauncher finds a live HomeActivity and asks getCurrentLauncher which alias
 * component is enabled. It then disables that component and HomeActivity's own, enables the
 * requested one, and kills the background processes of every app that answers the home intent.
 */
package com.cyvolio.npc_list.menu.setappicon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_res.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.bean.AppIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the icon picker. Each alias names a launcher component
 * "com.cyvolio.aichat.<alias>"; "HomeActivity" is the plain launcher, which the UI treats as
 * app_icon_default_5.
 */
public class AppIconUtils {

    /**
     * Shared cache of the parsed rows, filled only while it is empty. The beans it holds are the
     * objects callers receive, so an isSelected flag set on them stays set until clearData.
     */
    private static List<AppIconBean> mData = new ArrayList<>();

    /**
     * JSON array of fourteen rows: five default aliases, five tools aliases and four vip aliases.
     * Each row carries its series text, a category and a 1-based index within its series; the
     * series text is what getIconType returns.
     */
    private static String dataStr = "[{\"alias\":\"app_icon_default_1\",\"iconType\":\"默认系列\",\"isSelected\":false,\"category\":\"moren\",\"index\":1},{\"alias\":\"app_icon_default_2\",\"iconType\":\"默认系列\",\"isSelected\":false,\"category\":\"moren\",\"index\":2},{\"alias\":\"app_icon_default_3\",\"iconType\":\"默认系列\",\"isSelected\":false,\"category\":\"moren\",\"index\":3},{\"alias\":\"app_icon_default_4\",\"iconType\":\"默认系列\",\"isSelected\":false,\"category\":\"moren\",\"index\":4},{\"alias\":\"app_icon_default_5\",\"iconType\":\"默认系列\",\"isSelected\":false,\"category\":\"moren\",\"index\":5},{\"alias\":\"app_icon_tools_1\",\"iconType\":\"工具系列\",\"isSelected\":false,\"category\":\"gongju\",\"index\":1},{\"alias\":\"app_icon_tools_2\",\"iconType\":\"工具系列\",\"isSelected\":false,\"category\":\"gongju\",\"index\":2},{\"alias\":\"app_icon_tools_3\",\"iconType\":\"工具系列\",\"isSelected\":false,\"category\":\"gongju\",\"index\":3},{\"alias\":\"app_icon_tools_4\",\"iconType\":\"工具系列\",\"isSelected\":false,\"category\":\"gongju\",\"index\":4},{\"alias\":\"app_icon_tools_5\",\"iconType\":\"工具系列\",\"isSelected\":false,\"category\":\"gongju\",\"index\":5},{\"alias\":\"app_icon_vip_1\",\"iconType\":\"会员系列\",\"isSelected\":false,\"category\":\"huiyuan\",\"index\":1},{\"alias\":\"app_icon_vip_2\",\"iconType\":\"会员系列\",\"isSelected\":false,\"category\":\"huiyuan\",\"index\":2},{\"alias\":\"app_icon_vip_3\",\"iconType\":\"会员系列\",\"isSelected\":false,\"category\":\"huiyuan\",\"index\":3},{\"alias\":\"app_icon_vip_4\",\"iconType\":\"会员系列\",\"isSelected\":false,\"category\":\"huiyuan\",\"index\":4}]";

    /**
     * Parses only on an empty cache, then sets isSelected on the first row whose alias equals the
     * stored alias. Example: a stored "app_icon_tools_2" flags the seventh row. Flags are only
     * ever set to true here, and an alias that matches no row flags nothing.
     */
    public static List<AppIconBean> getData() {
        if (mData.size() < 1) {
            List<AppIconBean> appIconBeans = JsonUtils.fromJson(dataStr, new TypeToken<List<AppIconBean>>() {
            });
            mData.addAll(appIconBeans);
        }
        String currentAlias = (String) Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
        for (AppIconBean bean : mData) {
            // The stored value "HomeActivity" matches no row alias, so it is mapped to
            // app_icon_default_5 instead.
            if (currentAlias.equals("HomeActivity")) {//排除默认情况
                if (bean.getAlias().equals("app_icon_default_5")) {
                    bean.setSelected(true);
                    // The aliases in dataStr are distinct, so at most one row is flagged per call.
                    break;
                }
            } else {
                if (currentAlias.equals(bean.getAlias())) {
                    bean.setSelected(true);
                    break;
                }
            }
        }
        return mData;
    }

    /**
     * Drops the rows together with their flags, so the next getData or getIconType re-parses
     * dataStr with every isSelected false.
     */
    public static void clearData() {
        mData.clear();
    }

    /**
     * 获取icon图
     */
    public static int getIconRes(String alias) {
        // Expects the bare alias, with no package prefix and no leading dot. Any other value,
        // including "HomeActivity" or null (equals is called on the literal), falls through to
        // icon_app_default_5.
        if ("app_icon_default_1".equals(alias)) {
            return R.drawable.icon_app_default_1;
        }
        if ("app_icon_default_2".equals(alias)) {
            return R.drawable.icon_app_default_2;
        }
        if ("app_icon_default_3".equals(alias)) {
            return R.drawable.icon_app_default_3;
        }
        if ("app_icon_default_4".equals(alias)) {
            return R.drawable.icon_app_default_4;
        }
        if ("app_icon_default_5".equals(alias)) {
            return R.drawable.icon_app_default_5;
        }
        if ("app_icon_tools_1".equals(alias)) {
            return R.drawable.icon_app_tools_1;
        }
        if ("app_icon_tools_2".equals(alias)) {
            return R.drawable.icon_app_tools_2;
        }
        if ("app_icon_tools_3".equals(alias)) {
            return R.drawable.icon_app_tools_3;
        }
        if ("app_icon_tools_4".equals(alias)) {
            return R.drawable.icon_app_tools_4;
        }
        if ("app_icon_tools_5".equals(alias)) {
            return R.drawable.icon_app_tools_5;
        }
        if ("app_icon_vip_1".equals(alias)) {
            return R.drawable.icon_app_vip_1;
        }
        if ("app_icon_vip_2".equals(alias)) {
            return R.drawable.icon_app_vip_2;
        }
        if ("app_icon_vip_3".equals(alias)) {
            return R.drawable.icon_app_vip_3;
        }
        if ("app_icon_vip_4".equals(alias)) {
            return R.drawable.icon_app_vip_4;
        }

        return R.drawable.icon_app_default_5;
    }

    /**
     * 获取所属类型
     */
    public static String getIconType(String alias) {
        // Fills the cache the same way getData does but flags no row, so a series can be looked up
        // before the list has been shown.
        if (mData.size() < 1) {
            List<AppIconBean> appIconBeans = JsonUtils.fromJson(dataStr, new TypeToken<List<AppIconBean>>() {
            });
            mData.addAll(appIconBeans);
        }
        // alias must be non-null because equals is called on it. An alias absent from dataStr,
        // such as "HomeActivity", gets the default series text returned below.
        for (AppIconBean bean : mData) {
            if (alias.equals(bean.getAlias())) {
                return bean.getIconType();
            }
        }
        return "默认系列";
    }

    /**
     * 获取当前的图标别名名称
     */
    public static String getCurrentLauncher(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();

        // Fifteen names: HomeActivity first, then the fourteen aliases in dataStr order. The
        // leading dot joins each name to the package prefix, which has no trailing dot.
        String[] aliasList = new String[15];

        aliasList[0] = ".HomeActivity";
        aliasList[1] = ".app_icon_default_1";
        aliasList[2] = ".app_icon_default_2";
        aliasList[3] = ".app_icon_default_3";
        aliasList[4] = ".app_icon_default_4";
        aliasList[5] = ".app_icon_default_5";
        aliasList[6] = ".app_icon_tools_1";
        aliasList[7] = ".app_icon_tools_2";
        aliasList[8] = ".app_icon_tools_3";
        aliasList[9] = ".app_icon_tools_4";
        aliasList[10] = ".app_icon_tools_5";
        aliasList[11] = ".app_icon_vip_1";
        aliasList[12] = ".app_icon_vip_2";
        aliasList[13] = ".app_icon_vip_3";
        aliasList[14] = ".app_icon_vip_4";
        for (String alias : aliasList) {
            // Only an explicitly enabled component matches. One left in its manifest default state
            // reports COMPONENT_ENABLED_STATE_DEFAULT, so when nothing has been switched yet the
            // loop falls through to ".HomeActivity".
            if (pm.getComponentEnabledSetting(new ComponentName(packageName, "com.cyvolio.aichat" + alias)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return alias;
            }
        }
        return ".HomeActivity";
    }

    /**
     * 修改应用桌面图标
     */
    public static void changeLauncher(String launchAlias) {
        // launchAlias must be a full class name; the activity passes the package prefix plus the
        // bare alias.
        Activity activity = null;
        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        // Takes a tracked activity whose class name contains HomeActivity; if several match, the
        // last one in scan order wins. That instance supplies the PackageManager and its own
        // component name.
        for (int i = 0; i < activityList.size() - 1; i++) {
            Activity temp = activityList.get(i);
            if (temp.getClass().getName().contains("HomeActivity")) {
                activity = temp;
            }
        }
        // With no HomeActivity instance found, no component is switched and only a toast is shown.
        if (activity == null) {
            ToastUtils.showShort("数据异常，请重启APP");
            return;
        }
        PackageManager packageManager = activity.getPackageManager();

        // Disables the alias that is enabled now, then the HomeActivity component itself, then
        // enables the target; DONT_KILL_APP keeps the process running through each change. If the
        // target is the current alias, it is disabled and then enabled again in the same pass.
        String currentAlias = getCurrentLauncher(activity);
        packageManager.setComponentEnabledSetting(new ComponentName(activity, "com.cyvolio.aichat" + currentAlias), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(activity.getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(activity, launchAlias), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // For each app that answers the home intent, kills its background processes; the
        // ActivityManager is fetched again for every match.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo != null) {
                ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                mActivityManager.killBackgroundProcesses(resolveInfo.activityInfo.packageName);
            }
        }
    }

}
