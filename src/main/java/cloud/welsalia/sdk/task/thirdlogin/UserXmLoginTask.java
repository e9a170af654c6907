/*
 * Xiaomi login in two steps, driven by the inherited step field. Step 0 starts
 * XbaseXmLoginActivity with the app id, redirect URL and task id. onXmAuthResult stores the
 * returned code and moves to step 1. Step 1 exchanges the code through loginWithProviderToken and
 * delivers the credentials. A bind-mobile error registers a bind task with no callback.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.xiaomi.XbaseXmLoginActivity;
import cloud.welsalia.sdk.act.xiaomi.XbaseXmLoginParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public class UserXmLoginTask extends UserThirdLoginTask {

    public XbaseXmLoginParam params;
    /**
     * Null until onXmAuthResult succeeds; step 1 sends it as providerCode.
     */
    public String authCode;

    public UserXmLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void onXmAuthResult(int result, String code) {
        if (result == 0) {
            this.authCode = code;
            gotoStep(1);
        } else {
            // A non-zero auth result ends the task with that code as an error.
            deliverError(result, true);
        }
    }

    // Step 0 opens the Xiaomi login page, step 1 exchanges the auth code
    @Override
    public boolean execute() {
        if (TASKSTATE.TS_CANCELED == state) {
            // A canceled task returns false without changing state or starting any step.
            return false;
        }
        state = TASKSTATE.TS_DOING;

        if (step == 0) {
            XbaseXmLoginActivity.startSelf(proxy.context, params.appId,params.redirectUrl,taskId);
        } else if (step == 1) {
            ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest();
            providerTokenRequest.providerId = params.providerId;
            providerTokenRequest.providerCode = authCode;
            proxy.authApi.loginWithProviderToken(providerTokenRequest, new XbaseCallback() {
                @Override
                public void onSuccess(Object credentials) {
                    deliverResult(credentials);
                }

                @Override
                public void onError(ErrorException error) {
                    if (error.getCode() == XbaseErrorCode.REMOTE_LOGIN_ERROR_LOGIN_BIND_MOBILE) {
                        // null is passed as the bind callback, so this task does not hear how the
                        // binding ends.
                        UserTask thirdLoginBindMobileTask = XbaseApiClient.getInstance().bindScanOrThreadLoginMobile(error.getOriginJson(), error.getExtra(), proxy.context, null, params.providerId,params.notifyLoginUrl);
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
        // Returns true for both steps and for any other step value.
        return true;
    }

}
