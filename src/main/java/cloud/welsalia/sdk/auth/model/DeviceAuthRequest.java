package cloud.welsalia.sdk.auth.model;

/**
 * The signed-in phone approves (or denies) the device showing this user code.
 */
public class DeviceAuthRequest {
    public String clientId;
    public String userCode;
    public String scope;
    public boolean approve = true;
}
