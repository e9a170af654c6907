/*
 * Hosts a Google sign-in for the third-party login task whose id comes in the "gg_task_id" intent
 * extra. onCreate starts a GoogleLoginManager with this activity as both the launching activity
 * and the callback. onActivityResult forwards the sign-in result to the manager, and onGoogleLogin
 * relays the result code and account to the task found in the shared ApiClientHolder.
 */
package cloud.welsalia.sdk.act.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleLoginActivity extends Activity implements GoogleLoginManager.GoogleLoginCallback {

    public int mTaskId = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mGoogleLoginManager != null) {
            mGoogleLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskId = getIntent().getIntExtra("gg_task_id", 0);
        // A missing or non-positive id finishes without creating the manager, which leaves
        // mGoogleLoginManager null for the later null checks.
        if (mTaskId <= 0) {
            finish();
            return ;
        }
        mGoogleLoginManager = new GoogleLoginManager();
        // If starting the login throws, the manager reports an error synchronously, so delivery
        // and finish can run before onCreate returns.
        mGoogleLoginManager.googleLogin(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleLoginManager != null) {
            mGoogleLoginManager.destroy();
            mGoogleLoginManager = null;
        }
    }

    public GoogleLoginManager mGoogleLoginManager;

    @Override
    public void onGoogleLogin(int resultCode, GoogleSignInAccount googleSignInAccount) {
        deliveryGoogleLoginResult(resultCode, googleSignInAccount);
    }

    private void deliveryGoogleLoginResult(int resultCode, GoogleSignInAccount resultData) {
        UserTask userTask = XbaseApiClientProxy.ApiClientHolder.INSTANCE.getTask(mTaskId);
        if (userTask != null && userTask instanceof UserThirdLoginTask) {
            UserThirdLoginTask userThirdLoginTask = (UserThirdLoginTask) userTask;
            userThirdLoginTask.onGoogleLoginResult(resultCode, resultData);
        }
        // Success closes the activity right away, while any non-zero code, such as
        // CLIENT_THIRD_LOGIN_CANCEL, closes it 3000 ms later through the shared handler.
        if (resultCode == 0) {
            finish();
        } else {
            XbaseApiClientProxy.ApiClientHolder.INSTANCE.handler.postDelayed(() -> finish(), 3000);
        }
    }
}
