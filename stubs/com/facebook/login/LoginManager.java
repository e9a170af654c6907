// Stand-in for the Facebook SDK (facebook-login). No Facebook app or account exists on this host:
// the login screen is started for a result, and what it answers is decided by the test
// (userAnswers(token) or userFails(message)); unset, the user cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.platform.PLATFORM_ACTIVITY";
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile AccessToken answer;
    private volatile String failure;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the next login screen answers with this token. */
    public static void userAnswers(AccessToken token) {
        INSTANCE.answer = token;
        INSTANCE.failure = null;
    }

    /** Test hook: the next login screen is refused with this message. */
    public static void userFails(String message) {
        INSTANCE.answer = null;
        INSTANCE.failure = message;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        manager.callback = callback;
    }

    public void unregisterCallback(CallbackManager manager) {
        manager.callback = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The login screen's answer, delivered when its result reaches the callback manager. */
    public void finishLogin(CallbackManager manager, int resultCode) {
        AccessToken token = answer;
        String error = failure;
        answer = null;
        failure = null;
        if (token != null && resultCode == Activity.RESULT_OK) {
            AccessToken.setCurrentAccessToken(token);
            manager.callback.onSuccess(new LoginResult(token));
        } else if (error != null) {
            manager.callback.onError(new FacebookAuthorizationException(error));
        } else {
            manager.callback.onCancel();
        }
    }
}
