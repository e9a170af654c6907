package cloud.welsalia.sdk.device.business;

import android.os.Build;

/**
 * The device's name and model for the user agent and pay orders.
 */
public class XLDeviceInfo {
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
