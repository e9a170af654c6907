package cloud.welsalia.sdk.utils;

import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * Auto login (on XbaseExecutors): signs in again from the stored credentials, refreshing the token
 * when it is near expiry; the answer on the main thread.
 */
public class AutoLoginRunnable implements Runnable {
    public final XbaseApiClientProxy proxy;
    public final XbaseCallback<Void> callback;

    public AutoLoginRunnable(XbaseApiClientProxy proxy, XbaseCallback<Void> callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Oauth2Client.getInstance().getAccessToken();
        } catch (ErrorException e) {
            if (callback != null) {
                proxy.handler.post(() -> callback.onError(e));
            }
            return;
        }
        proxy.dispatchEvent("login-success", null);
        if (callback != null) {
            proxy.handler.post(() -> callback.onSuccess(null));
        }
    }
}
