package cloud.welsalia.sdk.auth.model;

/**
 * Resets the password of the account with this email or phone number, proven by a verification
 * token.
 */
public class AuthResetRequest {
    public String email;
    public String phoneNumber;
    public String clientId;
    public String verificationToken;
    public String password;
}
