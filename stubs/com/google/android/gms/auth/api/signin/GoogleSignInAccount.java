// Stand-in for Google Sign-In (play-services-auth): the signed-in Google account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;
    private final String serverAuthCode;

    /**
     * Tests build accounts directly here; the library offers no such public constructor.
     */
    public GoogleSignInAccount(String id, String email, String displayName, String idToken, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() { return id; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public String getIdToken() { return idToken; }

    public String getServerAuthCode() { return serverAuthCode; }
}
