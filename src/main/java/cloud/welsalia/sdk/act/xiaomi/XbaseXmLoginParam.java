package cloud.welsalia.sdk.act.xiaomi;

/**
 * Xiaomi login: the app's Xiaomi id and redirect url, the provider id at the auth service.
 */
public class XbaseXmLoginParam {
    public String appId;
    public String redirectUrl;
    public String providerId;
    public String notifyLoginUrl;
}
