/*
 * Web task that opens the password reset page. The base URL comes from the init parameters' static
 * resource host when the task is built. execute loads getUrl in the inherited webView and returns
 * true.
 */
package cloud.welsalia.sdk.task.other;

import android.webkit.WebView;

import cloud.welsalia.sdk.task.UserAccountBindWebTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public class UserChangePasswordViewTask extends UserAccountBindWebTask {

    public String url = XbaseApiClientProxy.getInitParam().mStaticResMainHost + "/v1/file/center/account/v1/password/?type=reset_password";
    public String locale = "";

    public UserChangePasswordViewTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void bindView(WebView webView) {
        super.bindView(webView);
    }

    @Override
    public boolean execute() {
        String dstUrl = getUrl();
        webView.loadUrl(dstUrl);
        return true;
    }

    @Override
    public String getUrl() {
        // With the default empty locale, the URL ends in "type=reset_password&locale=".
        return url + "&locale=" + locale;
    }
}
