/*
 * Collects device facts for identification and reporting. Model, brand, SDK level and the
 * supported ABIs joined by ";" are read once into static fields. The device ID comes from the
 * shared Config store. Private helpers read telephony and settings identifiers, each returning ""
 * when unavailable. getGUID and getUUid generate random identifiers. getAppInfo gathers these with
 * app version details into one JSON object.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.ApkUtils;

import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:设备信息  Device info
 */

public class DeviceInfo {

    private static final PreferenceUtils sPreference = new PreferenceUtils("app_settings");
    private static final String KEY_UNIQUE_ID = "KEY_UNIQUE_ID";

    private static final String model = android.os.Build.MODEL;
    private static final String brand = android.os.Build.BRAND;
    private static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private static final String supportABIs;

    static {
        // The ABIs are joined with ";" without a trailing separator, for example
        // "arm64-v8a;armeabi-v7a".
        StringBuilder abis = new StringBuilder();
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abis.length() > 0) {
                abis.append(";");
            }
            abis.append(abi);
        }
        supportABIs = abis.toString();
    }

    private DeviceInfo() {
    }

    public static String getModel() {
        return model;
    }

    public static String getBrand() {
        return brand;
    }

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static String getSupportABIs() {
        return supportABIs;
    }

    private static String uniqueId;

    /**
     * 获取设备的唯一标识号
     */
    public static String getUniqueId() {
        // The value is read from the Config store under DEVICE_ID rather than computed from the
        // helpers below.
        return (String) Config.getValue(BaseConfigKey.DEVICE_ID);
    }

    /**
     * 用IMEI作为设备唯一标识
     */
    @SuppressWarnings("unused")
    private static String getDeviceId() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    AppUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            // Only an identifier that parses as a positive long is accepted. Non-numeric values
            // throw NumberFormatException, are swallowed and yield "".
            if (!TextUtils.isEmpty(deviceId) && Long.parseLong(deviceId) > 0) {
                return deviceId;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 用SIM卡序列号作为设备唯一标识
     */
    private static String getSimSerialNumber() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getApplication()
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String simNumber = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(simNumber)) {
                return simNumber;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 用android_id作为设备唯一标识
     */
    private static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(AppUtils.getApplication()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            // One fixed identifier value is treated like an empty one. Only SecurityException is
            // caught here.
            if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                return androidId;
            }
        } catch (SecurityException e) {
        }
        return "";
    }

    public static String getGUID() {
        // Takes the last seven digits of the current millisecond count. These seven digits appear
        // in order in the result.
        String millis = Long.valueOf(System.currentTimeMillis()).toString();
        int length = millis.length();
        String s = millis.substring(length - 7, length);
        char[] numbers = s.toCharArray();
        String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l",
                "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
        StringBuffer stringBuffer = new StringBuffer();
        Random random = new Random();
        int letterCount = 0;
        int numberCount = 0;
        boolean pickLetter = true;
        boolean hasLetters = true;
        boolean hasNumbers = true;
        while (true) {
            // Emits exactly 9 random lowercase letters and the 7 digits, 16 characters in total.
            // Coin flips decide the interleaving. Once one kind is used up its flag goes false, so
            // the other kind is emitted without further flips.
            if (letterCount >= 9 && numberCount >= 7) {
                break;
            }
            if (pickLetter) {
                if (letterCount < 9) {
                    int index = random.nextInt(26);
                    stringBuffer.append(letters[index]);
                    letterCount += 1;
                    if (hasNumbers) {
                        pickLetter = random.nextBoolean();
                    }
                } else {
                    pickLetter = false;
                    hasLetters = false;
                }

            } else {
                if (numberCount < 7) {
                    stringBuffer.append(numbers[numberCount]);
                    numberCount += 1;
                    if (hasLetters) {
                        pickLetter = random.nextBoolean();
                    }
                } else {
                    hasNumbers = false;
                    pickLetter = true;
                }
            }
        }
        return stringBuffer.toString();
    }

    public static String getUUid() {
        String uuid = UUID.randomUUID().toString();
        // The fallback covers an empty UUID string. Hyphen removal leaves the 32 hex characters of
        // a random UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = getGUID();
        }
        return uuid.replace("-", "");
    }

    public static JSONObject getAppInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", DeviceInfo.getBrand());
            jsonObject.put("model", DeviceInfo.getModel());
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("debug", false);
            jsonObject.put("public", ApkUtils.getMetaData().getBoolean("PUBLIC"));
            jsonObject.put("phoneId", DeviceInfo.getUniqueId());
            jsonObject.put("versionName", AppInfo.getVersionName());
            jsonObject.put("versionCode", AppInfo.getVersionCode());
            jsonObject.put("appId", "apk.fun.dreamlink");
            jsonObject.put("appName", AppInfo.getAppName());
            // JSONObject.put replaces an existing key, so the repeated "debug" entries leave one
            // false value. On JSONException the partly filled object is still returned.
            jsonObject.put("debug", false);
            jsonObject.put("debug", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
