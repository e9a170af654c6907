/*
 * Base for tasks driven by a web page. bindView attaches a JsBridge under XbaseJsBridge, and
 * execute loads getUrl() with every buildParams() entry appended as a query parameter. When the
 * page calls nativeRecvOperationResult, the result is posted to the main thread and passed to
 * handleResult. detachWebView removes the bridge and clears the view reference.
 */
package cloud.welsalia.sdk.task.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * A task that drives a web page: the page gets buildParams() in its query and answers through the
 * JavaScript bridge "XbaseJsBridge" (nativeRecvOperationResult), which lands in handleResult.
 */
public abstract class UserBaseWebViewTask extends UserTask {
    public static final String JS_BRIDGE = "XbaseJsBridge";

    public WebView webView;

    public UserBaseWebViewTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    public void bindView(WebView webView) {
        this.webView = webView;
        // The bridge holds a reference to this task for as long as it stays attached to the view.
        webView.addJavascriptInterface(new JsBridge(this), JS_BRIDGE);
    }

    public void detachWebView() {
        if (webView != null) {
            webView.removeJavascriptInterface(JS_BRIDGE);
            webView = null;
        }
    }

    public abstract String getUrl();

    public Map<String, Object> buildParams() {
        return new HashMap<>();
    }

    public void handleResult(String result) {
    }

    @Override
    public boolean execute() {
        // With no bound view the page is not loaded and execute returns false.
        if (webView == null) {
            return false;
        }
        Uri.Builder url = Uri.parse(getUrl()).buildUpon();
        for (Map.Entry<String, Object> e : buildParams().entrySet()) {
            // Keys and values are URL-encoded, so {"a":"x y"} adds "a=x%20y"; String.valueOf turns
            // a null value into "null".
            url.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        webView.loadUrl(url.build().toString());
        return true;
    }

    /**
     * The page's side of the bridge.
     */
    public static class JsBridge {
        public final UserBaseWebViewTask task;

        public JsBridge(UserBaseWebViewTask task) {
            this.task = task;
        }

        @JavascriptInterface
        public void nativeRecvOperationResult(String result) {
            // JavaScript interface calls arrive on a WebView background thread, so the result is
            // posted to the handler before handleResult runs.
            task.proxy.handler.post(() -> task.handleResult(result));
        }
    }
}
