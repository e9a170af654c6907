/*
 * Sits between the send-code request and the caller, stamping the username the code was sent to
 * onto the server's answer. VerifyThenSignInOrSignUpCallback later reads that stamped response as
 * sent.username together with sent.isUser. Unlike the other callbacks, this one requires a
 * non-null caller callback.
 */
package cloud.welsalia.sdk.auth;

import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * The code was sent: the answer keeps the user name, for signing in or up once it is verified.
 */
public class SendVerificationCodeCallback implements XbaseCallback<SendVerificationCodeResponse> {
    public final AuthApis authApis;
    public final String username;
    public final XbaseCallback<SendVerificationCodeResponse> callback;

    public SendVerificationCodeCallback(AuthApis authApis, String username, XbaseCallback<SendVerificationCodeResponse> callback) {
        this.authApis = authApis;
        this.username = username;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SendVerificationCodeResponse response) {
        // A null response is passed on unchanged, so the caller must cope with onSuccess(null).
        if (response != null) {
            response.username = username;
        }
        callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorException e) {
        callback.onError(e);
    }
}
