package cloud.welsalia.sdk.auth.model;

/**
 * An access token with the user it belongs to.
 */
public class ProfileCred {
    public String accessToken;
    public String userid;
}
