package cloud.welsalia.sdk.auth.model;

/**
 * What a sign-in provider gave: its access token, id token or authorization code.
 */
public class ProviderTokenRequest {
    public String providerId;
    public String providerAccessToken;
    public String providerCode;
    public String providerIdToken;
}
