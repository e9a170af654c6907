package cloud.welsalia.sdk.auth.model;

/**
 * Asks for a device code to show as a QR code (scan login, TV side).
 */
public class AuthDeviceCodeRequest {
    public String clientId;
    public String scope;
}
