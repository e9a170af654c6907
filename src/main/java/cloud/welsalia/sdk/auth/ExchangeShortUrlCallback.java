/*
 * Turns the server's short-link exchange answer into the plain full URL for the caller. A null
 * answer or an empty url becomes a CLIENT_QRCODE_URL_INVALID error, so the caller's onSuccess only
 * receives a non-empty string. Request errors are forwarded as they are, and with no caller
 * callback both results are dropped.
 */
package cloud.welsalia.sdk.auth;

import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.auth.model.ExchangeShortUrlResponse;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * A scanned short link exchanged: the full link, or CLIENT_QRCODE_URL_INVALID when there is none.
 */
public class ExchangeShortUrlCallback implements XbaseCallback<ExchangeShortUrlResponse> {
    public final AuthApis authApis;
    public final XbaseCallback<String> callback;

    public ExchangeShortUrlCallback(AuthApis authApis, XbaseCallback<String> callback) {
        this.authApis = authApis;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ExchangeShortUrlResponse response) {
        // Returning first means a missing callback drops the result before any checking is done.
        if (callback == null) {
            return;
        }
        // TextUtils.isEmpty covers both a null and an empty url, so an answer like {"url":""}
        // becomes the error rather than onSuccess("").
        if (response == null || TextUtils.isEmpty(response.url)) {
            int code = XbaseErrorCode.CLIENT_QRCODE_URL_INVALID;
            callback.onError(new ErrorException(code, XbaseErrorCode.getNameByCode(code), "no url in short link"));
            return;
        }
        callback.onSuccess(response.url);
    }

    @Override
    public void onError(ErrorException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
