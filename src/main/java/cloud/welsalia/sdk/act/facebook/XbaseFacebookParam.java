package cloud.welsalia.sdk.act.facebook;

/**
 * Facebook login: the provider id at the auth service, and the page told of a login.
 */
public class XbaseFacebookParam {
    public String providerId;
    public String notifyLoginUrl;
}
