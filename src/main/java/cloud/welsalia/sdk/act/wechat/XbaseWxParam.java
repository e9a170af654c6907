package cloud.welsalia.sdk.act.wechat;

/**
 * WeChat login: the app's WeChat id, the provider id at the auth service.
 */
public class XbaseWxParam {
    public String appId;
    public String providerId;
    public String notifyLoginUrl;
}
