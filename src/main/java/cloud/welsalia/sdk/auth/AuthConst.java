/*
 * Holds the paths and grant_type values AuthApis uses. Each sign-in posts one GRANT_ value to
 * AUTH_TOKEN_URL, and user calls go to the /v1/user/me paths.
 */
package cloud.welsalia.sdk.auth;

/**
 * Paths of the auth service (relative to the API host). Sign-ins are grants at AUTH_TOKEN_URL
 * (grant_type password, verification_token, login_token, authorization_code, anonymous,
 * provider_token, refresh_token, device_code) answering Credentials.
 */
public class AuthConst {
    /**
     * Password, verification-token, login-token, code, anonymous and provider-token sign-ins all
     * post here and are answered with Credentials.
     */
    public static final String AUTH_TOKEN_URL = "/v1/auth/token";
    public static final String AUTH_REVOKE_URL = "/v1/auth/revoke";
    public static final String AUTH_RESET_URL = "/v1/auth/reset";
    public static final String SIGN_UP_URL = "/v1/auth/signup";
    public static final String VERIFICATION_URL = "/v1/auth/verification";
    public static final String VERIFICATION_VERIFY_URL = "/v1/auth/verification/verify";
    public static final String DEVICE_CODE_URL = "/v1/auth/device/code";
    public static final String DEVICE_AUTHORIZE_URL = "/v1/auth/device/authorize";
    /**
     * AuthApis sends its calls on these user paths with credentials, so they act on the signed-in
     * user.
     */
    public static final String USER_ME_URL = "/v1/user/me";
    public static final String USER_PROFILE = "/v1/user/me/profile";
    public static final String USER_BIND_URL = "/v1/user/me/bind";
    public static final String PASSWORD_URL = "/v1/user/me/password";
    public static final String SUDO_TOKEN_URL = "/v1/user/me/sudo";

    /**
     * Written as grant_type by AuthApis.grant. The same body carries the grant's own fields, for
     * example username and password for the password grant.
     */
    public static final String GRANT_PASSWORD = "password";
    public static final String GRANT_VERIFICATION_TOKEN = "verification_token";
    public static final String GRANT_LOGIN_TOKEN = "login_token";
    public static final String GRANT_AUTHORIZATION_CODE = "authorization_code";
    public static final String GRANT_ANONYMOUS = "anonymous";
    public static final String GRANT_PROVIDER_TOKEN = "provider_token";
}
