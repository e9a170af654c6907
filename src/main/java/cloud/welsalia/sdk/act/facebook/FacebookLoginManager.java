/*
 * Wraps the Facebook SDK's LoginManager around one CallbackManager. A caller registers a
 * FacebookCallback, starts a login asking for public_profile and email, and passes the activity
 * result on, which the CallbackManager routes to the registered callback.
 */
package cloud.welsalia.sdk.act.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * One Facebook login through the Facebook SDK's LoginManager (public profile and email); the
 * host activity forwards its results here.
 */
public class FacebookLoginManager {
    /**
     * Registering, unregistering and onActivityResult must all use this same CallbackManager, or
     * the login result never reaches the callback.
     */
    public CallbackManager callbackManager = CallbackManager.Factory.create();

    public void registerFaceBookLoginCallback(FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    public void unRegisterFaceBookLoginCallBack() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    public void fackbookLogin(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void facebookLogout() {
        LoginManager.getInstance().logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
