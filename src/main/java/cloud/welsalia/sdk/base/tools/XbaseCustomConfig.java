/*
 * Holds process-wide settings that a host app can override: the package whose R class holds
 * resources, the resource language, and review panel flags and size. Each getter falls back to a
 * value read from the passed Context when its field is empty. Each setter ignores empty input, so
 * the setters can replace a value but never clear it back to the Context default.
 */
package cloud.welsalia.sdk.base.tools;

import android.content.Context;
import android.text.TextUtils;

/**
 * 用户自定义配置
 */
public final class XbaseCustomConfig {

    public static String xbase_resource_package_name = "";
    public static String xbase_resource_lang = "zh-CN";

    public static boolean xbase_review_panel_floating = true;
    public static float xbase_review_panel_width;
    public static float xbase_review_panel_height;

    /**
     * Host App资源文件使用的包名
     * @param context
     * @return
     */
    public static String getResourcePackageName(Context context){
        String result = xbase_resource_package_name;
        // An empty field means unset, so resources then come from the calling app's own package.
        if(TextUtils.isEmpty(result)){
            result = context.getPackageName();
        }
        return  result;
    }

    /**
     * 设置Xbase Host App资源文件使用的包名
     * @param packageName
     */
    public static void setResourcePackageName(String packageName){
        if(!TextUtils.isEmpty(packageName)){
            XbaseCustomConfig.xbase_resource_package_name = packageName;
        }
    }

    /**
     * Host App当前使用的语言
     * @param context
     * @return
     */
    public static String getResourceLanguage(Context context){
        String result = xbase_resource_lang;
        if(TextUtils.isEmpty(result)){
            // Runs only when the public field has been emptied directly, since it starts as
            // "zh-CN" and the setter refuses empty input; it takes the first locale of the app's
            // assets.
            result = context.getAssets().getLocales()[0];
        }
        return  result;
    }

    /**
     * 设置Host App当前使用的语言
     * @param lang
     */
    public static void setResourceLanguage(String lang){
        if(!TextUtils.isEmpty(lang)){
            XbaseCustomConfig.xbase_resource_lang = lang;
        }
    }

}
