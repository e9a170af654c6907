// Stand-in for the Facebook SDK (facebook-core): a Facebook access token.
package com.facebook;

/**
 * The current token is kept only in memory; the SDK also persists it.
 */
public class AccessToken {
    private static volatile AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public String getToken() { return token; }

    public String getApplicationId() { return applicationId; }

    public String getUserId() { return userId; }

    public static AccessToken getCurrentAccessToken() { return current; }

    public static void setCurrentAccessToken(AccessToken token) { current = token; }
}
