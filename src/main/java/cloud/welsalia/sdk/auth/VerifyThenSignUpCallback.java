/*
 * Second step of password sign-up. Once the code is verified, the verification token is combined
 * with the username and password held since construction. These go to
 * AuthApis.signUpByUsernameAndVerificationToken, which reports to the caller's callback.
 * Verification errors go straight to that callback.
 */
package cloud.welsalia.sdk.auth;

import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.VerificationCodeResponse;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * The code is verified: sign up with the user name and password.
 */
public class VerifyThenSignUpCallback implements XbaseCallback<VerificationCodeResponse> {
    public final AuthApis authApis;
    public final SendVerificationCodeResponse sent;
    public final XbaseCallback<Void> callback;
    public final String password;
    public final String username;

    public VerifyThenSignUpCallback(AuthApis authApis, SendVerificationCodeResponse sent, XbaseCallback<Void> callback,
                      String password, String username) {
        this.authApis = authApis;
        this.sent = sent;
        this.callback = callback;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onSuccess(VerificationCodeResponse verified) {
        // This overload takes the fields one by one instead of a SignUpRequest. The username used
        // is the one given to the constructor, not sent.username.
        authApis.signUpByUsernameAndVerificationToken(username, password, null, verified.verificationToken, null, callback);
    }

    @Override
    public void onError(ErrorException e) {
        callback.onError(e);
    }
}
