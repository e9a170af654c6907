/*
 * Builds the auth service's requests and sends them through the shared Oauth2Client. The client id
 * is taken from its config, and callbacks run on callbackRunner unless a request names its own.
 * Sign-ins post a grant body made by grant to the token path. StoreCredentials saves the answered
 * Credentials in the client, then VoidResult reports plain success. validateUsername checks the
 * username in password sign-in and the value in bind before any request goes out. The static
 * client must be set before any request is made.
 */
package cloud.welsalia.sdk.auth;

import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.auth.model.Profile;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.auth.model.SendVerificationCodeRequest;
import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.SignUpRequest;
import cloud.welsalia.sdk.auth.model.VerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.XbaseSignInWithProviderRequest;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.Credentials;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.Options;
import cloud.welsalia.sdk.oauth.Runner;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.oauth.XbaseCallback;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * The auth service's calls. Callbacks run on callbackRunner (the main thread). Sign-ins store the
 * answered Credentials in the OAuth client before the callback hears of them. The callbacks of
 * these calls are classes of their own in this package (DeleteUserCallback,
 * SendVerificationCodeCallback, VerifyThenSignInOrSignUpCallback, VerifyThenSignUpCallback,
 * ExchangeShortUrlCallback), so this class has no anonymous classes.
 */
public class AuthApis {
    /**
     * Static, shared by every instance and by StoreCredentials.
     */
    public static Oauth2Client client;
    public static AuthApis instance;

    public Runner callbackRunner;

    /**
     * A phone number is "+" with its country code and 5 to 15 digits in all; an email has one "@"
     * with a dotted domain.
     */
    public static final Pattern PHONE = Pattern.compile("^\\+[0-9]{5,15}$");
    public static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    public AuthApis(Runner callbackRunner) {
        this.callbackRunner = callbackRunner;
    }

    public void request(String path, Options options) {
        // Only filled when the request has no runner, so a caller's own runner wins.
        if (options.callbackRunner == null) {
            options.callbackRunner(callbackRunner);
        }
        client.request(path, options);
    }

    /**
     * null when username is an email or a phone number with its country code.
     */
    public ErrorException validateUsername(String username) {
        // null becomes "", which fails both patterns, so a null username yields an error rather
        // than an exception.
        String name = username == null ? "" : username.trim();
        // The presence of "@" picks the pattern, and spaces are removed only for phone numbers.
        // Example: "+86 138 0000 0000" becomes "+" and 13 digits and matches; "13800000000" has no
        // "+" and fails.
        if (name.contains("@") ? EMAIL.matcher(name).matches() : PHONE.matcher(name.replace(" ", "")).matches()) {
            return null;
        }
        int code = XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR;
        return new ErrorException(code, XbaseErrorCode.getNameByCode(code), "username must be an email or a phone number with area code");
    }

    public void sendVerificationCode(SendVerificationCodeRequest request, XbaseCallback<SendVerificationCodeResponse> callback) {
        XbaseLog.d("AuthApis", "call sendVerificationCode====");
        // The client id is written onto the caller's request object.
        request.clientId = client.config.clientId;
        request(AuthConst.VERIFICATION_URL, new Options<>(SendVerificationCodeResponse.class).method("POST")
                .body(request).callback(callback));
    }

    public void verifyVerificationCode(String verificationId, String code, XbaseCallback<VerificationCodeResponse> callback) {
        XbaseLog.d("AuthApis", "call verifyVerificationCode====");
        JsonObject body = new JsonObject();
        body.addProperty("verification_id", verificationId);
        body.addProperty("verification_code", code);
        body.addProperty("client_id", client.config.clientId);
        request(AuthConst.VERIFICATION_VERIFY_URL, new Options<>(VerificationCodeResponse.class).method("POST")
                .body(body).callback(callback));
    }

    public void signUpByUsernameAndVerificationToken(SignUpRequest request, XbaseCallback<Void> callback) {
        XbaseLog.d("AuthApis", "call signUp====");
        request.clientId = client.config.clientId;
        // Credentials are saved first; the caller then hears a success with null.
        request(AuthConst.SIGN_UP_URL, new Options<>(Credentials.class).method("POST").body(request)
                .callback(new StoreCredentials(new VoidResult(callback))));
    }

    public void signUpByUsernameAndVerificationToken(String username, String password, String usernameType,
                                                     String verificationToken, String locale, XbaseCallback<Void> callback) {
        SignUpRequest request = new SignUpRequest();
        if ("email".equals(usernameType) || (usernameType == null && username.contains("@"))) {
            request.email = username;
        } else {
            request.phoneNumber = username;
        }
        request.password = password;
        request.verificationToken = verificationToken;
        request.locale = locale;
        signUpByUsernameAndVerificationToken(request, callback);
    }

    public void signInByUserNameAndPassword(String username, String password, String language, XbaseCallback<Void> callback) {
        ErrorException error = validateUsername(username);
        // An invalid username is answered directly on the caller's thread, not through
        // callbackRunner, and no request is sent.
        if (error != null) {
            callback.onError(error);
            return;
        }
        JsonObject body = grant(AuthConst.GRANT_PASSWORD);
        body.addProperty("username", username);
        body.addProperty("password", password);
        signIn(body, language, callback);
    }

    public void signInByUsernameAndVerificationToken(String username, String verificationToken, String language, XbaseCallback<Void> callback) {
        JsonObject body = grant(AuthConst.GRANT_VERIFICATION_TOKEN);
        body.addProperty("username", username);
        body.addProperty("verification_token", verificationToken);
        signIn(body, language, callback);
    }

    public void signInWithLoginToken(String loginToken, XbaseCallback<Void> callback) {
        JsonObject body = grant(AuthConst.GRANT_LOGIN_TOKEN);
        body.addProperty("login_token", loginToken);
        // No language is passed, so no Accept-Language header is added.
        signIn(body, null, callback);
    }

    public void signInByAuthorizationCode(String authorizationCode, XbaseCallback<Void> callback) {
        JsonObject body = grant(AuthConst.GRANT_AUTHORIZATION_CODE);
        body.addProperty("code", authorizationCode);
        signIn(body, null, callback);
    }

    public void signInByAnonym(XbaseCallback<Void> callback) {
        signIn(grant(AuthConst.GRANT_ANONYMOUS), null, callback);
    }

    public void signInByProvider(ProviderTokenRequest request, XbaseCallback<Void> callback) {
        // Both provider sign-ins use loginWithProviderToken. XbaseSignInWithProviderRequest is
        // passed as a ProviderTokenRequest here, which means it extends that type.
        loginWithProviderToken(request, new VoidResult(callback));
    }

    public void signInWithProvider(XbaseSignInWithProviderRequest request, XbaseCallback<Void> callback) {
        loginWithProviderToken(request, new VoidResult(callback));
    }

    /**
     * Exchanges a provider's token or code; the callback gets the stored Credentials.
     */
    public void loginWithProviderToken(ProviderTokenRequest request, XbaseCallback callback) {
        XbaseLog.d("AuthApis", "call loginWithProviderToken====");
        JsonObject body = grant(AuthConst.GRANT_PROVIDER_TOKEN);
        // The whole request is serialized by Gson into a "provider" object inside the grant body.
        body.add("provider", Utils.GSON.toJsonTree(request));
        // Without VoidResult around it, the callback receives the Credentials object itself.
        request(AuthConst.AUTH_TOKEN_URL, new Options<>(Credentials.class).method("POST").body(body)
                .callback(new StoreCredentials(callback)));
    }

    public void getUserinfo(XbaseCallback<Profile> callback) {
        XbaseLog.d("AuthApis", "call getUserinfo====");
        request(AuthConst.USER_ME_URL, Oauth2Client.createOptions(Profile.class).withCredentials(true).callback(callback));
    }

    public void bindEmail(String verificationToken, String email, String password, XbaseCallback<Void> callback) {
        bind(verificationToken, "email", email, password, callback);
    }

    public void bindPhone(String verificationToken, String phoneNumber, String password, XbaseCallback<Void> callback) {
        bind(verificationToken, "phone_number", phoneNumber, password, callback);
    }

    /**
     * Revokes the access token at the server (sign out).
     */
    public void revoke(String accessToken, XbaseCallback<Void> callback) {
        // The body names the client and the access token to revoke.
        JsonObject body = new JsonObject();
        body.addProperty("client_id", client.config.clientId);
        body.addProperty("token", accessToken);
        request(AuthConst.AUTH_REVOKE_URL, Oauth2Client.createOptions(Void.class).method("POST").withCredentials(true)
                .body(body).callback(callback));
    }

    public final void bind(String verificationToken, String field, String value, String password, XbaseCallback<Void> callback) {
        // The bound value must pass the same email or phone check as a username; field is "email"
        // or "phone_number".
        ErrorException error = validateUsername(value);
        if (error != null) {
            callback.onError(error);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("verification_token", verificationToken);
        body.addProperty(field, value);
        // The password is sent only when it is non-empty.
        if (!TextUtils.isEmpty(password)) {
            body.addProperty("password", password);
        }
        request(AuthConst.USER_BIND_URL, Oauth2Client.createOptions(Void.class).method("POST").withCredentials(true)
                .body(body).callback(callback));
    }

    public final JsonObject grant(String grantType) {
        // Every grant body starts with client_id and grant_type; callers add the grant's own
        // fields.
        JsonObject body = new JsonObject();
        body.addProperty("client_id", client.config.clientId);
        body.addProperty("grant_type", grantType);
        return body;
    }

    public final void signIn(JsonObject body, String language, XbaseCallback<Void> callback) {
        XbaseLog.d("AuthApis", "call signIn " + body.get("grant_type") + "====");
        Options<Credentials> options = new Options<>(Credentials.class).method("POST").body(body)
                .callback(new StoreCredentials(new VoidResult(callback)));
        // The header is added only when a language is given.
        if (!TextUtils.isEmpty(language)) {
            options.header("Accept-Language", language);
        }
        request(AuthConst.AUTH_TOKEN_URL, options);
    }

    /**
     * Stores the answered Credentials in the OAuth client, then hands them on.
     */
    public static class StoreCredentials implements XbaseCallback<Credentials> {
        /**
         * Raw type, so any callback fits; null is allowed and then nothing is told.
         */
        public final XbaseCallback next;

        public StoreCredentials(XbaseCallback next) {
            this.next = next;
        }

        @Override
        public void onSuccess(Credentials credentials) {
            // Stored before next is told, so next can make authenticated calls at once. An error
            // leaves the stored credentials as they were.
            client.setCredentials(credentials);
            if (next != null) {
                next.onSuccess(credentials);
            }
        }

        @Override
        public void onError(ErrorException e) {
            if (next != null) {
                next.onError(e);
            }
        }
    }

    /**
     * Success without a value (XbaseCallback<Void>).
     */
    public static class VoidResult implements XbaseCallback<Object> {
        public final XbaseCallback<Void> callback;

        public VoidResult(XbaseCallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object data) {
            if (callback != null) {
                // The answered value is dropped; the caller only learns of success.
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
}
