/*
 * Finishes an account deletion. On success it first clears the credentials held by
 * AuthApis.client, then broadcasts a global "logout" event carrying a CLIENT_USER_LOGOUT error,
 * and finally reports success to the caller. On failure the error is passed on unchanged and the
 * credentials stay in place. A null caller callback is tolerated in both paths.
 */
package cloud.welsalia.sdk.auth;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * delMe's answer: once the server has deleted the user, the local credentials go too and the
 * listeners hear "logout".
 */
public class DeleteUserCallback implements XbaseCallback<Void> {
    public final AuthApis authApis;
    public final XbaseCallback<Void> callback;

    public DeleteUserCallback(AuthApis authApis, XbaseCallback<Void> callback) {
        this.authApis = authApis;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void data) {
        // The credentials are cleared before the event is sent, so when listeners run, the client
        // already holds none.
        AuthApis.client.setCredentials(null);
        XbaseApiClientProxy.getInstance().notifyGlobalEvent("logout",
                new ErrorException(XbaseErrorCode.CLIENT_USER_LOGOUT, XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_USER_LOGOUT), "user deleted"));
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onError(ErrorException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
