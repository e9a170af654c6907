/*
 * Google login in two steps, driven by the inherited step field. A successful review enters step
 * 1000, which starts GoogleLoginActivity with this task's id. onGoogleAuthResult stores the
 * signed-in account and moves to step 1001. Step 1001 sends the account's server auth code to
 * loginWithProviderToken and delivers the returned credentials. A bind-mobile error hands off to a
 * bind task that calls onThirdLoginBindMobile on this task.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import android.content.Intent;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.google.GoogleLoginActivity;
import cloud.welsalia.sdk.act.google.XbaseGoogleParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.bind.UserThirdLoginBindMobileCallBack;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class UserGoogleLoginTask extends UserThirdLoginTask implements UserThirdLoginBindMobileCallBack {

    public XbaseGoogleParam params;
    /**
     * Null until onGoogleAuthResult succeeds with an account.
     */
    public GoogleSignInAccount account;

    public UserGoogleLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void onGoogleAuthResult(int result, GoogleSignInAccount account) {
        if (result == 0) {
            // A success result without an account is treated as failure CLIENT_THIRD_LOGIN_ERROR,
            // so step 1001 never runs with a null account.
            if (account == null) {
                XbaseLog.e("UserGoogleLoginTask","googleSignInAccount is empty");
                deliverError(XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR, true);
                return;
            }
            this.account = account;
            // The step is set directly as well as passed to gotoStep, so execute sees 1001 on its
            // next run.
            step = 1001;
            gotoStep(1001);
        } else {
            // A non-zero auth result ends the task with that code as an error.
            deliverError(result, true);
        }
    }

    // Step 1000 opens the Google sign-in page, step 1001 exchanges the server auth code
    @Override
    public boolean execute() {
        if (step == 1000) {
            // The intent is built from the shared client holder's context but started from
            // proxy.context below.
            Intent intent = new Intent(XbaseApiClientProxy.ApiClientHolder.instance.context, GoogleLoginActivity.class);
            // The activity gets the task id under "gg_task_id".
            intent.putExtra("gg_task_id", taskId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            proxy.context.startActivity(intent);
        }
        if (step == 1001) {
            ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest();
            providerTokenRequest.providerId = params.providerId;
            // The server auth code is sent as providerCode, not as an access token.
            providerTokenRequest.providerCode = account.getServerAuthCode();

            proxy.authApi.loginWithProviderToken(providerTokenRequest, new XbaseCallback() {
                @Override
                public void onSuccess(Object credentials) {
                    // Unlike the Facebook task, the credentials object is passed through to the
                    // caller.
                    deliverResult(credentials);
                }

                @Override
                public void onError(ErrorException error) {
                    if (error.getCode() == XbaseErrorCode.REMOTE_LOGIN_ERROR_LOGIN_BIND_MOBILE) {
                        // The server's JSON and extra data go to a new bind task that reports back
                        // to this task.
                        UserTask thirdLoginBindMobileTask = XbaseApiClient.getInstance().bindScanOrThreadLoginMobile(error.getOriginJson(), error.getExtra(), proxy.context, UserGoogleLoginTask.this,params.providerId,params.notifyLoginUrl);
                        if (thirdLoginBindMobileTask != null) {
                            proxy.taskManager.addTask(thirdLoginBindMobileTask);
                            return;
                        }
                    }
                    // Also reached when no bind task could be created.
                    deliverError(error.getCode(), true);
                }
            });
        }
        // Always returns false; results arrive through the callbacks.
        return false;
    }

    @Override
    public void onReview(int retCode, String retMsg, String creditKey) {
        XbaseLog.d("UserGoogleLoginTask", "review panel result：" + retCode + ":::" + retMsg + ":::" + creditKey);
        if (retCode == 0) {
            // The task is marked running before step 1000 opens the sign-in page.
            state = TASKSTATE.TS_DOING;
            gotoStep(1000);
        } else {
            // A failed review ends the task with the review code through deliverError.
            deliverError(retCode, true);
        }
    }

    @Override
    public String getThirdAppId() {
        if (account != null) {
            // This is the Google account id, or "" before sign-in succeeds.
            return account.getId();
        }
        return "";
    }

    @Override
    public void onThirdLoginBindMobile(int errorCode, String thirdAppId, String mobile, String email, int providerId) {
        XbaseLog.d("UserGoogleLoginTask","onThirdLoginBindMobile result："+ errorCode +":::"+ thirdAppId+":::"+email);
        if(errorCode == 0){
            deliverResult(null);
            return;
        }
        // Non-zero bind results end the task as errors.
        deliverError(errorCode, true);
    }


}
