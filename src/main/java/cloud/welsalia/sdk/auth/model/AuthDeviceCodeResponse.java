package cloud.welsalia.sdk.auth.model;

/**
 * A device code, the user code and link shown to the scanning phone, poll interval and lifetime in
 * seconds.
 */
public class AuthDeviceCodeResponse {
    public String deviceCode;
    public String userCode;
    public String verificationUrl;
    public String verificationUrlComplete;
    public int interval;
    public int expiresIn;
}
