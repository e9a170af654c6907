package cloud.welsalia.sdk.device;

/**
 * A device id set by the host app (XbaseApiClient.setDeviceID); forceCustomDeviceId makes it win
 * over the generated one. Read and written under this class's lock.
 */
public class XbaseDeviceConfig {
    public static String customDeviceId;
    public static boolean forceCustomDeviceId;
}
