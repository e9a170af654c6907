package cloud.welsalia.sdk.device.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cloud.welsalia.sdk.device.XLDeviceExecption;
import cloud.welsalia.sdk.device.XLDeviceGen;
import cloud.welsalia.sdk.device.impl.feature.DeviceAndroidId;

import java.util.UUID;

/**
 * Device id inputs: the app's id, channel and key, and the device's Android id. Before initialize,
 * or without consent to read the Android id, a random id kept in the app's preferences stands in.
 */
public class XLDeviceGenImpl extends XLDeviceGen {
    public boolean initialized;
    public Context context;
    public int appId;
    public String channel;
    public String appKey;
    public String fallbackDeviceId;

    @Override
    public synchronized void initialize(int appId, String channel, String appKey, Context context) throws XLDeviceExecption {
        if (context == null) {
            throw new XLDeviceExecption("context is null");
        }
        this.appId = appId;
        this.channel = channel == null ? "" : channel;
        this.appKey = appKey == null ? "" : appKey;
        this.context = context.getApplicationContext();
        initialized = true;
    }

    /**
     * The Android id, or "" when it may not be read yet.
     */
    public String getOriginalDeviceId() {
        String androidId = DeviceAndroidId.getAndroidId(context);
        return "android_id".equals(androidId) ? "" : androidId;
    }

    public synchronized String getFallbackDeviceId() {
        if (fallbackDeviceId == null) {
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences("xbase-device", Context.MODE_PRIVATE);
            fallbackDeviceId = prefs == null ? null : prefs.getString("fallback_id", null);
            if (TextUtils.isEmpty(fallbackDeviceId)) {
                fallbackDeviceId = UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString("fallback_id", fallbackDeviceId).apply();
                }
            }
        }
        return fallbackDeviceId;
    }
}
