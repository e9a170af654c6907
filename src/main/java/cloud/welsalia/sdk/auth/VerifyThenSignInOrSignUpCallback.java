/*
 * Second step of code-based login. From the response saved when the code was sent and the
 * verification token just obtained, it either signs in an existing user or creates an account. The
 * caller's callback is handed to whichever AuthApis call it makes. The language goes to both
 * paths, the captcha token only to sign-up, and verification errors go straight to the callback.
 */
package cloud.welsalia.sdk.auth;

import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.SignUpRequest;
import cloud.welsalia.sdk.auth.model.VerificationCodeResponse;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * The code is verified: an existing user signs in with the verification token, a new one signs up.
 */
public class VerifyThenSignInOrSignUpCallback implements XbaseCallback<VerificationCodeResponse> {
    public final AuthApis authApis;
    public final SendVerificationCodeResponse sent;
    public final XbaseCallback<Void> callback;
    public final String captchaToken;
    public final String language;

    public VerifyThenSignInOrSignUpCallback(AuthApis authApis, SendVerificationCodeResponse sent, XbaseCallback<Void> callback,
                      String captchaToken, String language) {
        this.authApis = authApis;
        this.sent = sent;
        this.callback = callback;
        this.captchaToken = captchaToken;
        this.language = language;
    }

    @Override
    public void onSuccess(VerificationCodeResponse verified) {
        // isUser is the server's answer from the send step. sent must be the response that
        // SendVerificationCodeCallback filled in; otherwise sent.username is null here.
        if (sent.isUser) {
            authApis.signInByUsernameAndVerificationToken(sent.username, verified.verificationToken, language, callback);
            return;
        }
        SignUpRequest request = new SignUpRequest();
        if (sent.username.contains("@")) {
            request.email = sent.username;
        } else {
            request.phoneNumber = sent.username;
        }
        request.verificationToken = verified.verificationToken;
        request.captchaToken = captchaToken;
        request.locale = language;
        authApis.signUpByUsernameAndVerificationToken(request, callback);
    }

    @Override
    public void onError(ErrorException e) {
        callback.onError(e);
    }
}
