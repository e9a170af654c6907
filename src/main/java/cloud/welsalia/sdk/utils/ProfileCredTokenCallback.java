/*
 * Completes a ProfileCred once an access token arrives. On success it stores the token and the
 * OAuth client's current user id in the cred and passes that same cred to the caller's callback.
 * On error it forwards the error unchanged. With a null callback, nothing happens beyond filling
 * in the cred.
 */
package cloud.welsalia.sdk.utils;

import cloud.welsalia.sdk.auth.model.ProfileCred;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.XbaseCallback;

/**
 * getProfileCred's answer once a token had to be fetched: the token and user id in the cred.
 */
public class ProfileCredTokenCallback implements XbaseCallback<String> {
    public final XbaseApiClientProxy proxy;
    public final ProfileCred cred;
    public final XbaseCallback<ProfileCred> callback;

    public ProfileCredTokenCallback(XbaseApiClientProxy proxy, ProfileCred cred, XbaseCallback<ProfileCred> callback) {
        this.proxy = proxy;
        this.cred = cred;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String accessToken) {
        cred.accessToken = accessToken;
        // The user id is read from Oauth2Client when the answer arrives.
        cred.userid = Oauth2Client.getInstance().getUserId();
        if (callback != null) {
            callback.onSuccess(cred);
        }
    }

    @Override
    public void onError(ErrorException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
