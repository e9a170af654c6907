package cloud.welsalia.sdk.auth.model;

/**
 * The device's client and the state of its authorization after the phone's answer.
 */
public class DeviceAuthResponse {
    public String clientId;
    public String state;
}
