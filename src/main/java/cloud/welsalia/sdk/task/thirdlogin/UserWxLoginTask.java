/*
 * WeChat login in two steps, driven by the inherited step field. A successful review enters step
 * 255, which registers the app with the WeChat SDK and sends an auth request. onWxAuthResult
 * stores the returned code and moves to step 256. Step 256 sends that code to
 * loginWithProviderToken and delivers the credentials. A bind-mobile error hands off to a bind
 * task that calls onThirdLoginBindMobile on this task.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.wechat.XbaseWxParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.bind.UserThirdLoginBindMobileCallBack;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UserWxLoginTask extends UserThirdLoginTask implements UserThirdLoginBindMobileCallBack {

    /**
     * Must be set before execute; both steps and getThirdAppId read it.
     */
    public XbaseWxParam params = null;
    public String authCode = "";
    /**
     * Created again each time step 255 runs.
     */
    public IWXAPI api = null;

    public UserWxLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void onWxAuthResult(int result, String code) {
        if (result == 0) {
            this.authCode = code;
            gotoStep(256);
        } else {
            // A non-zero auth result ends the task with that code as an error.
            deliverError(result, true);
        }
    }

    // Step 255 requests an auth code from WeChat, step 256 exchanges it
    @Override
    public boolean execute() {
        if (TASKSTATE.TS_CANCELED == state) {
            // A canceled task returns false without changing state or starting any step.
            return false;
        }
        state = TASKSTATE.TS_DOING;
        if (step == 255) {
            // The WeChat API object is created and registered with params.appId before any request
            // is sent.
            api = WXAPIFactory.createWXAPI(proxy.context, params.appId, false);
            api.registerApp(params.appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Both transaction and state carry the task id; for task 1000003 they are
            // "xbase_sdk_get_code#1000003" and "1000003".
            req.transaction = "xbase_sdk_get_code#" + taskId;
            req.state = String.valueOf(taskId);
            // If WeChat does not accept the request, the task ends at once with
            // CLIENT_WX_LOGIN_ERROR.
            if (!api.sendReq(req)) {
                deliverError(XbaseErrorCode.CLIENT_WX_LOGIN_ERROR, true);
            }
        } else if (step == 256) {
            ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest();
            providerTokenRequest.providerId = params.providerId;
            // The code from WeChat is sent as providerCode.
            providerTokenRequest.providerCode = authCode;

            proxy.authApi.loginWithProviderToken(providerTokenRequest, new XbaseCallback() {
                @Override
                public void onSuccess(Object credentials) {
                    deliverResult(credentials);
                }

                @Override
                public void onError(ErrorException error) {
                    if (error.getCode() == XbaseErrorCode.REMOTE_LOGIN_ERROR_LOGIN_BIND_MOBILE) {
                        // The server's JSON and extra data go to a new bind task that reports back
                        // to this task.
                        UserTask thirdLoginBindMobileTask = XbaseApiClient.getInstance().bindScanOrThreadLoginMobile(error.getOriginJson(), error.getExtra(), proxy.context, UserWxLoginTask.this, params.providerId,params.notifyLoginUrl);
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
        // Returns true whether or not the WeChat request was accepted.
        return true;
    }

    @Override
    public void onReview(int retCode, String retMsg, String creditKey) {
        XbaseLog.d("UserWxLoginTask", "review panel result：" + retCode + ":::" + retMsg + ":::" + creditKey);
        if (retCode == 0) {
            // The task is marked running before step 255 sends the auth request.
            state = TASKSTATE.TS_DOING;
            gotoStep(255);
        } else {
            // A failed review ends the task with the review code.
            deliverError(retCode, true);
        }
    }

    @Override
    public String getThirdAppId() {
        // Returns the configured app id, not an id from the WeChat reply.
        return params.appId;
    }

    @Override
    public void onThirdLoginBindMobile(int errorCode, String thirdAppId, String mobile, String email, int providerId) {
        XbaseLog.d("UserWxLoginTask","onThirdLoginBindMobile result："+ errorCode +":::"+ thirdAppId+":::"+email);
        if(errorCode == 0){
            deliverResult(null);
            return;
        }
        // Non-zero bind results end the task as errors.
        deliverError(errorCode, true);
    }


}
