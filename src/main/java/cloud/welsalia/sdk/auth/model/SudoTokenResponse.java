package cloud.welsalia.sdk.auth.model;

/**
 * A short-lived token for password change and account deletion.
 */
public class SudoTokenResponse {
    public String sudoToken;
    public int expiresIn;
}
