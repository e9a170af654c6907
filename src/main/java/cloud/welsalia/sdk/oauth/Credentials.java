/*
 * Holds an OAuth token set with its expiry and checks whether it is present, complete or about to
 * expire. isExpired treats a null expiresAt as expired, so initExpiresAt must run after expiresIn
 * is filled.
 */
package cloud.welsalia.sdk.oauth;

import android.text.TextUtils;

import java.util.Date;

public final class Credentials {

    public String accessToken;
    public String refreshToken;
    public String tokenType;
    public String userId;
    public String sub;
    public int expiresIn;
    public Date createdAt;
    public Date expiresAt;
    public static final long expiryDelta = 30L;   //second

    public boolean inited() {
        return accessToken != null && !accessToken.isEmpty();
    }

    public boolean isExpired() {
        if(accessToken == null || expiresAt == null){
            return true;
        }
        // Reports expiry 30 seconds early: with expiresAt at 12:00:00, the token counts as expired
        // from 11:59:30.
        return (new Date().getTime() + expiryDelta * 1000) > expiresAt.getTime();
    }

    public boolean checkIsValid() {
        if(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(tokenType)
                || expiresIn == 0 || (TextUtils.isEmpty(userId) && TextUtils.isEmpty(sub))){
            return false;
        }

        return true;
    }

    public void initExpiresAt(){
        if(null == expiresAt){
            // Expiry is set two minutes before expiresIn runs out, truncated to whole seconds: an
            // expiresIn of 3600 gives now plus 58 minutes.
            expiresAt = new Date((new Date().getTime()/1000 + (long)expiresIn - 2*60) * 1000);
            createdAt = new Date();
        }
    }

}
