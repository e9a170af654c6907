// Stand-in for the Facebook SDK (facebook-core): routes activity results to the login's callback.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Routes only login results; the SDK routes each registered request code.
 */
public class CallbackManager {
    public FacebookCallback<com.facebook.login.LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        LoginManager.getInstance().finishLogin(this, resultCode);
        return true;
    }
}
