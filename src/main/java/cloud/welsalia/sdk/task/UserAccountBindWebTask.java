package cloud.welsalia.sdk.task;

import android.webkit.WebView;

import cloud.welsalia.sdk.task.webview.UserBaseWebViewTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * The account pages' bridge on a WebView: the host app's own WebView (userRegAccountJSInterface)
 * or the password pages' one.
 */
public class UserAccountBindWebTask extends UserBaseWebViewTask {

    public UserAccountBindWebTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public String getUrl() {
        return XbaseApiClientProxy.getInitParam().mStaticResMainHost + "/v1/file/center/account/v1/";
    }

    /**
     * Adds the bridge to the WebView given; the host app loads its own page.
     */
    @Override
    public boolean execute() {
        if (webView == null) {
            return false;
        }
        state = TASKSTATE.TS_DOING;
        bindView(webView);
        return true;
    }

    @Override
    public void prepareFinish() {
    }
}
