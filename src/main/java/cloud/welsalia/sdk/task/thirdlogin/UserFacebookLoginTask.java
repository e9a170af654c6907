/*
 * Facebook login in two steps, driven by the inherited step field. A successful review enters step
 * 1000, which starts FacebookLoginActivity with this task's id. The activity's result comes back
 * through onFacebookAuthResult, which stores the token and moves to step 1001. Step 1001 exchanges
 * the token through loginWithProviderToken. If the server asks for a mobile binding, a bind task
 * is registered with this task as its callback, and onThirdLoginBindMobile gives the final result.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import android.content.Intent;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.facebook.FacebookLoginActivity;
import cloud.welsalia.sdk.act.facebook.XbaseFacebookParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.bind.UserThirdLoginBindMobileCallBack;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.facebook.AccessToken;

public class UserFacebookLoginTask extends UserThirdLoginTask implements UserThirdLoginBindMobileCallBack {

    public XbaseFacebookParam params;
    /**
     * Null until onFacebookAuthResult succeeds; step 1001 reads its token.
     */
    public AccessToken accessToken;

    public UserFacebookLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void onFacebookAuthResult(int result, AccessToken accessToken) {
        if (result == 0) {
            this.accessToken = accessToken;
            // The step is set directly as well as passed to gotoStep, so execute sees 1001 on its
            // next run.
            step = 1001;
            gotoStep(1001);
        } else {
            // A non-zero auth result ends the task with that code as an error.
            deliverError(result, true);
        }
    }

    // Step 1000 opens the Facebook login page, step 1001 exchanges the token
    @Override
    public boolean execute() {
        if (step == 1000) {
            Intent intent = new Intent(proxy.context, FacebookLoginActivity.class);
            // The activity gets the task id under "fb_task_id".
            intent.putExtra("fb_task_id", taskId);
            // The flag lets startActivity run from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            proxy.context.startActivity(intent);
        }
        if (step == 1001) {
            ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest();
            providerTokenRequest.providerId = params.providerId;
            providerTokenRequest.providerAccessToken = accessToken.getToken();
            proxy.authApi.loginWithProviderToken(providerTokenRequest, new XbaseCallback() {
                @Override
                public void onSuccess(Object credentials) {
                    // Success is reported with a null result; the credentials object is not passed
                    // on.
                    deliverResult(null);
                }

                @Override
                public void onError(ErrorException error) {
                    if (error.getCode() == XbaseErrorCode.REMOTE_LOGIN_ERROR_LOGIN_BIND_MOBILE) {
                        // On the bind-mobile error, the server's JSON and extra data go to a new
                        // bind task that reports back to this task.
                        UserTask thirdLoginBindMobileTask = XbaseApiClient.getInstance().bindScanOrThreadLoginMobile(error.getOriginJson(), error.getExtra(), proxy.context, UserFacebookLoginTask.this, params.providerId,params.notifyLoginUrl);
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
        // Always returns false; results arrive through the callbacks above.
        return false;
    }

    @Override
    public void onReview(int retCode, String retMsg, String creditKey) {
        XbaseLog.d("UserFacebookLoginTask", "review panel result：" + retCode + ":::" + retMsg + ":::" + creditKey);
        if (retCode == 0) {
            // The task is marked running before step 1000 opens the login page.
            state = TASKSTATE.TS_DOING;
            gotoStep(1000);
        } else {
            String errorTag = XbaseErrorCode.getNameByCode(retCode);
            String errorDesc = XbaseErrorCode.getErrorDesc(retCode);
            // prefer the SDK's own description when it has one
            if (!TextUtils.isEmpty(errorDesc)) {
                retMsg = errorDesc;
            }
            ErrorException exp = new ErrorException(retCode, errorTag, retMsg);
            // The error is passed to deliverResult, so it is posted with the remove flag true.
            deliverResult(exp);
        }
    }

    @Override
    public String getThirdAppId() {
        // This is the Facebook application id from the token, or "" before login succeeds.
        if (accessToken != null) {
            return accessToken.getApplicationId();
        }
        return "";
    }

    @Override
    public void onThirdLoginBindMobile(int errorCode, String thirdAppId, String mobile, String email, int providerId) {
        XbaseLog.d("UserFacebookLoginTask","onThirdLoginBindMobile result："+ errorCode +":::"+ thirdAppId+":::"+email);
        if(errorCode == 0){
            deliverResult(null);
        }else{
            String errorTag = XbaseErrorCode.getNameByCode(errorCode);
            String errorDesc = XbaseErrorCode.getErrorDesc(errorCode);
            // prefer the SDK's own description when it has one
            if (!TextUtils.isEmpty(errorDesc)) {
                thirdAppId = errorDesc;
            }
            // The message is the SDK description when there is one, otherwise the thirdAppId
            // argument.
            ErrorException exp = new ErrorException(errorCode, errorTag, thirdAppId);
            deliverResult(exp);
        }
    }

}
