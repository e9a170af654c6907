/*
 * Looks up Android resource ids by reflection over a package's generated R class and turns numeric
 * codes into localized strings. getIdByName picks the package from XbaseCustomConfig and hands off
 * to getIdByNameFromPackage, which finds the nested R class by its simple name and reads the named
 * static int. getStringByKey and getStringByLabel build a string resource name from a prefix plus
 * a lowercased key, resolve it through getIdByName and read it from the Context. Missing resources
 * are logged and yield 0 or an empty string.
 */
package cloud.welsalia.sdk.base.tools;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cloud.welsalia.sdk.base.XbaseLog;

import java.lang.reflect.Field;

/**
 * Android资源解析
 */
public class XbaseResPackageResolver {
    public final static String TAG = "XbaseResPackageResolver";

    /**
     * 根据资源在Host App中对应的id
     * @param context Android Activity Context
     * @param className id类型
     * @param name id名称
     * @return
     */
    public static int getIdByName(Context context, String className, String name) {

        // Uses the package configured in XbaseCustomConfig, or the context's own package when none
        // is set.
        String packageName = XbaseCustomConfig.getResourcePackageName(context);

        return getIdByNameFromPackage(className, name, packageName);
    }

    /**
     * 根据资源在指定包名中对应的id
     * @param className id类型
     * @param name id名称
     * @param packageName Android 包名称
     * @return
     */
    public static int getIdByNameFromPackage(String className, String name, String packageName) {
        XbaseLog.v(TAG, "enter getIdByName class = " + className + "#name = " + name);
        int id = 0;

        try {
            Class r = null;

            // For package "com.example.app" this loads "com.example.app.R"; its nested types, such
            // as R$string, are then matched by the part after the '$'.
            StringBuilder sb = new StringBuilder().append(packageName).append(".R");
            Class rc = Class.forName(sb.toString());

            Class[] classes = rc.getClasses();

            for (int i = 0; i < classes.length; i++) {
                // Nested class names have the form "pkg.R$string", so index 1 of the split is the
                // resource type, for example "string" or "drawable".
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    r = classes[i];
                    break;
                }
            }

            if (null != r) {
                // getField finds only public fields; a missing name throws, is caught below, and
                // leaves id at 0.
                Field field = r.getField(name);
                // Resource ids are static fields, so getInt ignores the object passed as the
                // instance.
                id = field.getInt(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XbaseLog.v(TAG, "Exception getIdByName message = " + e.getMessage());
        }

        XbaseLog.v(TAG, "end getIdByName class = " + className + "#id = " + id);

        return id;
    }

    /**
     * Reverse lookup over the public fields of targetCls: returns the lowercased name of the first
     * field whose int value equals code, or "" when none matches. Fields holding -1 never match.
     * Fields that cannot be read as an int throw inside the loop, are logged and skipped.
     */
    public static String getNameByCode(Class targetCls, int code) {
        Field[] targetFields = targetCls.getFields();
        for (Field field : targetFields) {
            String keyName = field.getName().toLowerCase();
            try {
                Integer fieldValue = field.getInt(targetCls);
                if (fieldValue != -1) {
                    if (code == (fieldValue)) {
                        return keyName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                XbaseLog.v(TAG, "end getStringByKey error = " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Works like getNameByCode, but turns the matching field name into a string resource. For a
     * code matching field ERR_TIMEOUT with prefix "error_", it reads resource "error_err_timeout".
     * If the string is empty or missing, the loop keeps searching later fields. With a null
     * context nothing is looked up and the result is "".
     */
    public static String getStringByKey(Context context, Class targetCls, int code, String prefix) {
        Field[] targetFields = targetCls.getFields();
        String strValue = "";

        XbaseLog.v(TAG, "enter getStringByKey tag = " + prefix);

        for (Field field : targetFields) {
            String keyName = field.getName().toLowerCase();
            try {
                Integer fieldValue = field.getInt(targetCls);
                if (fieldValue == -1) {
                    continue;
                }
                if (code == (fieldValue)) {
                    if (context != null) {
                        String destResName = prefix + keyName;
                        int errorDescResId = getIdByName(context, "string", destResName);
                        strValue = context.getString(errorDescResId);
                        XbaseLog.v(TAG, "destResName = " + destResName + "#errorDescResId = " + errorDescResId + "#strValue = " + strValue);
                        if (!TextUtils.isEmpty(strValue)) {
                            return strValue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                XbaseLog.v(TAG, "end getStringByKey error = " + e.getMessage());
            }
        }
        return "";
    }

    public static String getStringByLabel(Context context, String labelValue, String tag) {
        XbaseLog.v(TAG, "enter getStringByLabel label = " + labelValue);
        if (TextUtils.isEmpty(labelValue)) {
            return "";
        }

        String strValue = "";
        // Uses the same naming as getStringByKey: tag "label_" with value "OK" gives resource
        // "label_ok".
        String destResName = tag + labelValue.toLowerCase();
        int errorDescResId = getIdByName(context, "string", destResName);

        try {
            // An id of 0 from a failed lookup makes getString throw NotFoundException; it is
            // logged here, so the method returns "".
            strValue = context.getString(errorDescResId);
        } catch (Resources.NotFoundException e) {
            XbaseLog.e(TAG, labelValue + " not found");
        }

        XbaseLog.v(TAG, "destResName = " + destResName + "#errorDescResId = " + errorDescResId + "#strValue = " + strValue);
        if (!TextUtils.isEmpty(strValue)) {
            return strValue;
        }

        return "";
    }

}
