package cloud.welsalia.sdk.auth.model;

/**
 * Proof for a sudo token: the password or a verification token.
 */
public class SudoTokenRequest {
    public String password;
    public String verificationToken;
}
