package cloud.welsalia.sdk;

import cloud.welsalia.sdk.oauth.ErrorException;

/**
 * Hears the SDK's global events ("login-success", "logout" and a sign-out's own event), on the
 * main thread; error is null unless the event carries one.
 */
public interface XbaseIGlobalListener {
    void onGlobalEvent(String event, ErrorException error);
}
