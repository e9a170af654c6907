package cloud.welsalia.sdk.act.weibo;

/**
 * Weibo login: the app's key, scope and redirect url, the provider id at the auth service.
 */
public class XbaseWbLoginParam {
    public String appKey;
    public String scope;
    public String redirectUrl;
    public String providerId;
    public String notifyLoginUrl;
}
