package cloud.welsalia.sdk.device;

/**
 * The device id generator could not start.
 */
public class XLDeviceExecption extends Exception {
    public XLDeviceExecption(String message) {
        super(message);
    }
}
