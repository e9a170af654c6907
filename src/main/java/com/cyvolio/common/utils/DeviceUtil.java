/*
 * Identifies the device family from android.os.Build strings. Most checks lowercase MANUFACTURER
 * and look for a vendor substring. Some also require a word in the uppercased MODEL, one inspects
 * the DISPLAY build string, and one matches MODEL against a fixed list of exact codes.
 * checkDeviceByManufacturer instead demands a whole, case-insensitive match.
 */
package com.cyvolio.common.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtil {

    public static boolean isSamsung() {
        return Build.MANUFACTURER.toLowerCase().indexOf("samsung") != -1;
    }

    public static boolean isZte() {
        return Build.MANUFACTURER.toLowerCase().indexOf("zte") != -1;
    }

    public static boolean isMIUI() {
        return Build.MANUFACTURER.toLowerCase().indexOf("xiaomi") != -1;
    }


    public static boolean isXiaoMiMix() {
        // Both a manufacturer substring and "MIX" anywhere in the uppercased model must match.
        return Build.MANUFACTURER.toLowerCase().indexOf("xiaomi") != -1 && Build.MODEL.toUpperCase().contains("MIX");
    }

    public static boolean isXiaoMiMax() {
        return Build.MANUFACTURER.toLowerCase().indexOf("xiaomi") != -1 && Build.MODEL.toUpperCase().contains("MAX");
    }


    public static boolean isHuaWei() {
        return Build.MANUFACTURER.toLowerCase().indexOf("huawei") != -1;
    }

    private static final String ROM_FLYME = "FLYME";

    public static boolean isMeiZu() {
        // The check reads the DISPLAY build string rather than the manufacturer.
        return Build.DISPLAY.toUpperCase().contains(ROM_FLYME);
    }

    public static boolean isHuaWeiRoundCorner() {
        // Exact model codes are checked only after the manufacturer test passes.
        if (!isHuaWei()) {
            return false;
        }
        String strMobModel = Build.MODEL;
        return TextUtils.equals(strMobModel, "PCT-AL10")
                || TextUtils.equals(strMobModel, "PCT-TL10")
                || TextUtils.equals(strMobModel, "PCT-L29")
                || TextUtils.equals(strMobModel, "VCE-AL00")
                || TextUtils.equals(strMobModel, "VCE-TL00")
                || TextUtils.equals(strMobModel, "VCE-L22");
    }

    /**
     * oppo 系统
     *
     * @return true 为 oppo 设备
     */
    public static boolean isOppoDevice() {
        return checkDeviceByManufacturer("OPPO");
    }

    /**
     * 判断生产厂商
     *
     * @param manufacturer：生产厂商名字
     */
    public static boolean checkDeviceByManufacturer(String manufacturer) {
        // Unlike the substring checks above, this needs the whole manufacturer name to match,
        // ignoring case. It returns false when the manufacturer is empty.
        return !TextUtils.isEmpty(android.os.Build.MANUFACTURER) && android.os.Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }
}
