/*
 * Abstract entry point for device id generation; callers share the single implementation created
 * by the nested holder. Until initialize has succeeded on it, XLDeviceID answers with fallback
 * values instead of derived ids.
 */
package cloud.welsalia.sdk.device;

import android.content.Context;

import cloud.welsalia.sdk.device.impl.XLDeviceGenImpl;

public abstract class XLDeviceGen {

    abstract public void initialize(
            final int appId, final String channel, final String
            appKey, final Context context) throws XLDeviceExecption;

    public static final class XLDeviceGenHolder {
        public static final XLDeviceGen instance = new XLDeviceGenImpl();
    }
}
