/*
 * Runs a Facebook login inside a short-lived activity and hands the outcome to a waiting
 * third-party login task. The task id arrives as the "fb_task_id" intent extra. onCreate registers
 * mFacebookCallback on a FacebookLoginManager and starts the login, and onActivityResult forwards
 * results to that manager so its callback fires. Each of the three callback paths ends in
 * deliveryFacebookLoginResult, which looks the task up in the shared ApiClientHolder and then
 * finishes the activity.
 */
package cloud.welsalia.sdk.act.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginActivity extends Activity {

    public static final String TAG = "FacebookLoginActivity";

    /**
     * Success passes the access token with code 0, while cancel and error pass a null token.
     */
    public FacebookCallback mFacebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            deliveryFacebookLoginResult(0, loginResult.getAccessToken());
        }

        @Override
        public void onCancel() {
            // Result codes: 0 success, CLIENT_THIRD_LOGIN_CANCEL cancelled,
            // CLIENT_THIRD_LOGIN_ERROR error, the same values GoogleLoginManager reports.
            deliveryFacebookLoginResult(XbaseErrorCode.CLIENT_THIRD_LOGIN_CANCEL, null);
        }

        @Override
        public void onError(FacebookException exception) {
            exception.printStackTrace();
            XbaseLog.d(TAG, "facebook login err:::" + exception.getLocalizedMessage());
            // An authorization failure while an access token is still set calls facebookLogout
            // through the manager before the error is reported.
            if (exception instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    mFacebookLoginManager.facebookLogout();
                }
            }

            deliveryFacebookLoginResult(XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR, null);
        }
    };

    public FacebookLoginManager mFacebookLoginManager;
    /**
     * Zero means no task, and onCreate finishes at once for any value not above zero.
     */
    public int mTaskId = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The manager is null when onCreate exited early or after onDestroy, so results arriving
        // then are dropped.
        if (mFacebookLoginManager != null) {
            mFacebookLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskId = getIntent().getIntExtra("fb_task_id", 0);
        if (mTaskId <= 0) {
            finish();
            return ;
        }
        mFacebookLoginManager = new FacebookLoginManager();
        mFacebookLoginManager.registerFaceBookLoginCallback(mFacebookCallback);
        mFacebookLoginManager.fackbookLogin(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFacebookLoginManager != null) {
            // Drops the callback registration and the manager reference once the activity is
            // destroyed.
            mFacebookLoginManager.unRegisterFaceBookLoginCallBack();
            mFacebookLoginManager = null;
        }
    }

    private void deliveryFacebookLoginResult(int resultCode, AccessToken resultData) {
        UserTask userTask = XbaseApiClientProxy.ApiClientHolder.INSTANCE.getTask(mTaskId);
        // If the task is gone or is of another type, the result is discarded, but the activity
        // still finishes.
        if (userTask != null && userTask instanceof UserThirdLoginTask) {
            UserThirdLoginTask userThirdLoginTask = (UserThirdLoginTask) userTask;
            userThirdLoginTask.onFacebookLoginResult(resultCode, resultData);
        }

        finish();
    }
}
