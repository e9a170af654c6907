// Stand-in for Google Sign-In (play-services-auth): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Profile is false here, but the library's default asks for the user id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null, null);

    public final boolean email;
    public final boolean profile;
    public final String idTokenClientId;
    public final String serverAuthCodeClientId;

    GoogleSignInOptions(boolean email, boolean profile, String idTokenClientId, String serverAuthCodeClientId) {
        this.email = email;
        this.profile = profile;
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private String idTokenClientId;
        private String serverAuthCodeClientId;

        public Builder(GoogleSignInOptions from) {
            email = from.email;
            profile = from.profile;
            idTokenClientId = from.idTokenClientId;
            serverAuthCodeClientId = from.serverAuthCodeClientId;
        }

        public Builder requestEmail() { email = true; return this; }

        public Builder requestProfile() { profile = true; return this; }

        public Builder requestIdToken(String clientId) { idTokenClientId = clientId; return this; }

        /**
         * The library rejects a client id that differs from the one given to requestIdToken; this
         * stub has no check.
         */
        public Builder requestServerAuthCode(String clientId) { serverAuthCodeClientId = clientId; return this; }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile, idTokenClientId, serverAuthCodeClientId);
        }
    }
}
