/*
 * Static helpers used across the SDK: case-insensitive lookup and insertion for string-keyed maps,
 * a 1x1 window placement, phone number and language code normalization, JSONP unwrapping, manifest
 * metadata reading, and extraction of the numeric tail of a dotted version string. The methods are
 * independent and share no state.
 */
package cloud.welsalia.sdk.base.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;

public class XbaseToolUtils {

    /**
     * Tries an exact get first, then scans the entries comparing lowercased keys. It returns null
     * for a null map, an empty key or no match. With key "Content-Type" stored and "content-type"
     * requested, the exact get misses and the scan returns the first matching entry.
     */
    public static <T> T getValueByIgnoreCaseKeyFromMap(
            String ignoreCaseKey, Map<String, T> map) {
        if ((map == null) || (TextUtils.isEmpty(ignoreCaseKey))) {
            return null;
        } else {
            T value = map.get(ignoreCaseKey);
            if (value != null) {
                return value;
            } else {
                for (Map.Entry<String, T> entry : map.entrySet()) {
                    String entryKey = entry.getKey();
                    if (entryKey.toLowerCase().equals(
                            ignoreCaseKey.toLowerCase())) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reuses the spelling of an existing key that matches case-insensitively, so putting "HOST"
     * into a map holding "host" overwrites that entry instead of adding a second one. Otherwise
     * the key is stored as given.
     */
    public static <T> void putIgnoreCaseKeyValueForMap(String ignoreCaseKey,
                                                       T value, Map<String, T> map) {
        if ((!TextUtils.isEmpty(ignoreCaseKey)) && (map != null)) {
            String putKey = ignoreCaseKey;
            for (String key : map.keySet()) {
                if (key.toLowerCase().equals(ignoreCaseKey.toLowerCase())) {
                    putKey = key;
                    break;
                }
            }
            map.put(putKey, value);
        }
    }

    public static String transformUTF8String(String src) {
        // Only null is changed, to ""; any other string is returned as it is.
        if (src == null)
            return "";
        return src;
    }

    /**
     * Pins the window to the bottom right corner at zero offset with a size of 1 by 1 pixel, so it
     * takes up almost no screen space.
     */
    public static void setDotWindow(Window window) {
        window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = 1;
        wl.height = 1;
        window.setAttributes(wl);
    }

    /**
     * 兼容部分手机获取默认国码问题
     *
     * @param nationalPhone 需要处理的文本
     * @return 返回带国码的文本, eg: +86 手机号码
     */
    public static String checkAndAddDefPrefix2Phonenumber(String nationalPhone) {
        if (!TextUtils.isEmpty(nationalPhone)) {
            // Values containing '@' are treated as e-mail addresses and left untouched; for
            // example "5550100" becomes "+86 5550100".
            if (!nationalPhone.contains("@") && !nationalPhone.startsWith("+")) {//有可能返回的不带'+'的国码,兼容修改一下,添加'+',本逻辑默认国码是86
                return "+86 " + nationalPhone;
            }
        }
        return nationalPhone;
    }

    private static final String LANG_HE = "he";
    private static final String LANG_YI = "yi";
    private static final String LANG_ID = "id";
    private static final String LANG_OLD_IN_ID = "in-id";

    // 部分安卓机的判断地区语言有问题,统一下来
    public static String convertOldLang(String lang) {
        String lowerLang = lang.toLowerCase();
        if ("iw".equals(lowerLang)) {
            return LANG_HE;  // hebrew
        }
        if ("ji".equals(lowerLang)) {
            return LANG_YI;  // yiddish
        }
        if ("in".equals(lowerLang)) {
            return LANG_ID;
        }
        if (LANG_OLD_IN_ID.equals(lowerLang)) {
            return LANG_ID;
        }
        return lang;
    }

    /**
     * Keeps the text after the first '(' and before the last ')' that follows it, so "cb({"a":1})"
     * gives "{"a":1}". Text without parentheses is returned unchanged.
     */
    public static final String parseJSONPString(String jsonpContent) {
        String jsonContent = jsonpContent;
        int firstObjectIndex = jsonpContent.indexOf("(");
        if (firstObjectIndex != -1) {
            jsonContent = jsonpContent.substring(firstObjectIndex + 1);
        }
        int lastObjectIndex = jsonContent.lastIndexOf(")");
        if (lastObjectIndex != -1) {
            jsonContent = jsonContent.substring(0, lastObjectIndex);
        }
        return jsonContent;
    }


    public static String getAppMetadata(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A key missing from the metadata yields null here; "" is returned only after the
            // package lookup fails.
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses the part after the last '.' as an integer, so "1.2.345" gives 345. A missing dot, an
     * empty or null string, or a non-numeric tail such as "1.2.x" gives 0.
     */
    public static int getSdkVersionCode(String sdkVersion) {
        if (!TextUtils.isEmpty(sdkVersion)) {
            int lastIndex = sdkVersion.lastIndexOf(".");
            if (lastIndex != -1) {
                String xlVersion = sdkVersion.substring(lastIndex + 1);

                try {
                    int xlVersionCode = Integer.valueOf(xlVersion);
                    return xlVersionCode;
                } catch (NumberFormatException e) {
                }
            }
            return 0;
        }
        return 0;
    }

}
