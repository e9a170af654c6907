/*
 * Loads the forget_password page into the bound WebView, with locale appended to the query.
 */
package cloud.welsalia.sdk.task.other;

import cloud.welsalia.sdk.task.UserAccountBindWebTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * The forget-password page (like UserChangePasswordViewTask, other type).
 */
public class UserForgetPasswordViewTask extends UserAccountBindWebTask {

    public String url = XbaseApiClientProxy.getInitParam().mStaticResMainHost + "/v1/file/center/account/v1/password/?type=forget_password";
    public String locale = "";

    public UserForgetPasswordViewTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public boolean execute() {
        webView.loadUrl(getUrl());
        return true;
    }

    @Override
    public String getUrl() {
        // url already has a query string, so locale is joined with "&"; an empty locale gives
        // "...forget_password&locale=".
        return url + "&locale=" + locale;
    }
}
