package cloud.welsalia.sdk.auth.model;

/**
 * A new account for a verified email or phone number.
 */
public class SignUpRequest {
    public String clientId;
    public String email;
    public String phoneNumber;
    public String password;
    public String name;
    public String verificationToken;
    public String captchaToken;
    public String locale;
}
