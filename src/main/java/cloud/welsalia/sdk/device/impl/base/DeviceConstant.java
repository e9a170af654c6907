package cloud.welsalia.sdk.device.impl.base;

/**
 * Host (without scheme) of the device information service.
 */
public class DeviceConstant {
    public static volatile String host = "";

    public static void setHost(String newHost) {
        host = newHost;
    }

    public static String getHost() {
        return host;
    }
}
