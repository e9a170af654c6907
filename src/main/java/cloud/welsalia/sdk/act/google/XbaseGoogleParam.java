package cloud.welsalia.sdk.act.google;

/**
 * Google login: the provider id at the auth service, and the page told of a login.
 */
public class XbaseGoogleParam {
    public String providerId;
    public String notifyLoginUrl;
}
