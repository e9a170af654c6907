package cloud.welsalia.sdk.act.qq;

/**
 * QQ login: the app's QQ id and scope, the provider id at the auth service.
 */
public class XbaseQQLoginParam {
    public String appId;
    public String scope;
    public String providerId;
    public String notifyLoginUrl;
}
