package cloud.welsalia.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import cloud.welsalia.sdk.act.ali.XbaseAliQuickLoginExport;
import cloud.welsalia.sdk.act.google.GooglePlayBillingManager;
import cloud.welsalia.sdk.act.google.XbaseGoogleProductQuery;
import cloud.welsalia.sdk.auth.AuthApis;
import cloud.welsalia.sdk.auth.AuthConst;
import cloud.welsalia.sdk.auth.DeleteUserCallback;
import cloud.welsalia.sdk.auth.ExchangeShortUrlCallback;
import cloud.welsalia.sdk.auth.SendVerificationCodeCallback;
import cloud.welsalia.sdk.auth.VerifyThenSignInOrSignUpCallback;
import cloud.welsalia.sdk.auth.VerifyThenSignUpCallback;
import cloud.welsalia.sdk.auth.model.AuthDeviceCodeRequest;
import cloud.welsalia.sdk.auth.model.AuthDeviceCodeResponse;
import cloud.welsalia.sdk.auth.model.AuthResetRequest;
import cloud.welsalia.sdk.auth.model.CaptchaTokenRsp;
import cloud.welsalia.sdk.auth.model.DeviceAuthRequest;
import cloud.welsalia.sdk.auth.model.DeviceAuthResponse;
import cloud.welsalia.sdk.auth.model.ExchangeShortUrlResponse;
import cloud.welsalia.sdk.auth.model.Profile;
import cloud.welsalia.sdk.auth.model.ProfileCred;
import cloud.welsalia.sdk.auth.model.ProfilePatchParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.auth.model.SendVerificationCodeRequest;
import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.SignUpRequest;
import cloud.welsalia.sdk.auth.model.SudoTokenRequest;
import cloud.welsalia.sdk.auth.model.SudoTokenResponse;
import cloud.welsalia.sdk.auth.model.VerificationCodeResponse;
import cloud.welsalia.sdk.auth.model.XbaseSignInWithProviderRequest;
import cloud.welsalia.sdk.base.XbaseExecutors;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.base.tools.XbaseToolUtils;
import cloud.welsalia.sdk.config.XbaseHostConfig;
import cloud.welsalia.sdk.device.XbaseDeviceConfig;
import cloud.welsalia.sdk.device.business.XLDeviceID;
import cloud.welsalia.sdk.device.impl.base.DeviceConstant;
import cloud.welsalia.sdk.oauth.Credentials;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.Options;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.param.XbaseGooglePlayBillingParam;
import cloud.welsalia.sdk.param.XbasePayUrlParamFactory;
import cloud.welsalia.sdk.param.XbaseRequireCaptchaTokenParam;
import cloud.welsalia.sdk.task.GooglePlayBillingTask;
import cloud.welsalia.sdk.task.GooglePlayQueryProductTask;
import cloud.welsalia.sdk.task.GooglePlayQueryPurchasesTask;
import cloud.welsalia.sdk.task.GooglePlayQuerySkuTask;
import cloud.welsalia.sdk.task.UserAccountBindWebTask;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.XbasePayTask;
import cloud.welsalia.sdk.task.manager.TaskManager;
import cloud.welsalia.sdk.task.other.UserForgetOrChangePasswordTask;
import cloud.welsalia.sdk.task.thirdlogin.ScanLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.bind.UserThirdLoginBindMobileCallBack;
import cloud.welsalia.sdk.task.thirdpay.UserRetryPayTask;
import cloud.welsalia.sdk.task.thirdpay.UserWxPayTask;
import cloud.welsalia.sdk.task.thirdpay.WxPayHelper;
import cloud.welsalia.sdk.task.verify.UserCaptchaTokenTask;
import cloud.welsalia.sdk.task.webview.UserBaseWebViewTask;
import cloud.welsalia.sdk.utils.AutoLoginRunnable;
import cloud.welsalia.sdk.utils.MainThreadHandler;
import cloud.welsalia.sdk.utils.ProfileCredTokenCallback;
import cloud.welsalia.sdk.utils.RunPayTaskRunnable;
import cloud.welsalia.sdk.utils.RunUserTaskRunnable;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XbaseApiClient {

    /**
     * 设置自定义deviceID，长度必须为32位。
     *
     * @param deviceID    自定义deviceID
     * @param forceCustom 是否强制使用该deviceID
     * @return 是否设置成功
     */
    public static boolean setDeviceID(String deviceID, boolean forceCustom) {
        // A null deviceID throws NullPointerException here. Any length other than exactly 32 (for
        // example 31 or 33 characters) logs, returns false and leaves the stored id and force flag
        // unchanged.
        if (deviceID.length() != 32) {
            XbaseLog.d("XbaseApiClientProxy", "deviceid is not valid, its length must be 32.");
            return false;
        }
        // Both static fields are written in one block under the XbaseDeviceConfig class lock, so
        // code that reads them under the same lock sees the id and force flag from the same call.
        synchronized (XbaseDeviceConfig.class) {
            XbaseDeviceConfig.customDeviceId = deviceID;
            XbaseDeviceConfig.forceCustomDeviceId = forceCustom;
        }
        return true;
    }

    /**
     * 设置平台配置API. 用于自定义域名.
     */
    public static void setHostConfig(XbaseHostConfig config) {
        // A null config is ignored entirely. Neither the proxy's host config nor DeviceConstant is
        // touched.
        if (null != config) {
            // The values are copied into the proxy's existing host config object rather than
            // replacing it, so holders of that object see the new values.
            XbaseApiClientProxy.getHostConfig().copy(config);
            // 对于信息中心需额外赋值
            if (!TextUtils.isEmpty(config.mApiOrigin)) {
                DeviceConstant.setHost(config.mApiOrigin.replace("https://", "").replace("http://", ""));
            }
        }
    }

    /**
     * 设置外部配置
     */
    public static void setXbaseExternalConfig(XbaseExternalConfig config) {
        // Stored in the XbaseExternalConfigManager singleton. This does not depend on init, so it
        // can be set beforehand.
        XbaseExternalConfigManager.getInstance().setConfig(config);
    }

    //------------------------------- public method for business handler ----

    /**
     * 业务方设置一个处理类
     *
     * @param handler
     * @return 处理结果
     */
    public boolean initXbaseBusinessHandler(XbaseBusinessHandler handler) {
        // Before init the handler is not stored and false is returned. The caller must register
        // again after init.
        if (!getProxy().isInit) {
            return false;
        }
        // Only one handler is kept; a second call replaces the first without notice.
        getProxy().businessHandler = handler;
        return true;
    }

    /**
     * 业务方取消一个处理类的接收
     *
     * @return 处理结果
     */
    public boolean uninitXbaseBusinessHandler() {
        // After init this returns true even when no handler was registered.
        if (!getProxy().isInit) {
            return false;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (proxy.businessHandler != null) {
            proxy.businessHandler = null;
        }
        return true;
    }

    //------------------------------- public method for client ----

    /**
     * 设置用户是否同意隐私协议。
     *
     * @param agree
     */
    public void updateUserAgreePrivacy(boolean agree) {
        if (!getProxy().isInit) {
            return;
        }
        // The flag goes to the XbaseApiClientOption object given to init. That object is shared
        // with the caller who passed it.
        getProxy().option.setUserAgreePrivacy(agree);
    }

    /**
     * 启动Google Play支付服务
     */
    public int userStartGooglePlayBillingService(boolean reconnect, XbaseCallback<Object> callback) {
        // The return code only reports init state: 1 before init and 0 afterwards. The result of
        // connecting to Google Play is left to billingManager.init and the callback.
        if (!getProxy().isInit) {
            return 1;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (proxy.billingManager == null) {
            // The manager is created lazily on the first start and assigned to both billingManager
            // and googlePlayBillingManager. Later starts reuse it and call init again with the new
            // reconnect flag and callback.
            proxy.billingManager = proxy.googlePlayBillingManager = new GooglePlayBillingManager(proxy.context);
        }
        GooglePlayBillingManager billingManager = proxy.billingManager;
        if (billingManager != null) {
            billingManager.init(reconnect, callback);
        }
        return 0;
    }

    /**
     * 停止GooglePlay服务
     */
    public int userStopGooglePlayBillingService() {
        if (!getProxy().isInit) {
            return 1;
        }
        // Stopping calls unInit but keeps the manager in the proxy. A later
        // userStartGooglePlayBillingService therefore calls init on the same instance instead of
        // building a new one.
        GooglePlayBillingManager billingManager = getProxy().billingManager;
        if (billingManager != null) {
            billingManager.unInit();
        }
        return 0;
    }

    /**
     * 是否支持Google Play某些特定功能
     *
     * @param feature 功能类型
     */
    public boolean isFeatureSupported(String feature) {
        // Returns false without asking Google Play in two cases: before init, or when the billing
        // service was never started. Only a started manager is asked about the feature string.
        if (!getProxy().isInit) {
            return false;
        }
        XbaseApiClientProxy proxy = getProxy();
        String message;
        if (!proxy.isInit) {
            message = "\u6ca1\u6709\u521d\u59cb\u5316";
        } else {
            GooglePlayBillingManager billingManager = proxy.billingManager;
            if (billingManager != null) {
                return billingManager.isFeatureSupported(feature);
            }
            message = "\u6ca1\u6709\u542f\u52a8google play\u670d\u52a1";
        }
        XbaseLog.e("XbaseApiClientProxy", message);
        return false;
    }

    /**
     * 查询Google商品详情，结果通过callback返回
     *
     * @param productQueriesList 商品详情查询列表
     * @param callback           查询结果回调
     * @return 任务id，未启动时返回0
     */
    public int queryGoogleProductDetails(List<XbaseGoogleProductQuery> productQueriesList,
                                         XbaseCallback<List<ProductDetails>> callback) {
        // A 0 result covers three cases: not initialized, no billing manager, or the service not
        // ready. In each case the callback is dropped, so a 0 id means no result will ever arrive.
        if (!getProxy().isInit) {
            return 0;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (!proxy.isInit) {
            return 0;
        }
        GooglePlayBillingManager billingManager = proxy.billingManager;
        String message;
        if (billingManager == null) {
            message = "\u6ca1\u6709\u542f\u52a8google play\u670d\u52a1";
        } else {
            // Queries are only queued once the manager reports its service ready. Calling right
            // after userStartGooglePlayBillingService, before the connection completes, logs and
            // returns 0.
            if (billingManager.isServiceReady()) {
                GooglePlayQueryProductTask task = new GooglePlayQueryProductTask();
                // The id is assigned before the task is posted, so the value returned below is the
                // same one the task carries while it runs.
                task.assignTaskId();
                // The callback is written while holding the task's own lock. This keeps it
                // consistent with any code that reads the callback under that lock on the handler
                // thread.
                synchronized (task) {
                    task.callback = callback;
                }
                task.productQueries = productQueriesList;
                // The handler is the MainThreadHandler bound to the main looper in init. The query
                // therefore runs later on the main thread, and this method returns the id at once.
                proxy.handler.post(new RunPayTaskRunnable(proxy, task));
                return task.taskId;
            }
            message = "\u73af\u5883\u4e0d\u652f\u6301";
        }
        XbaseLog.d("XbaseApiClientProxy", message);
        return 0;
    }

    /**
     * 查询商品Sku详情
     *
     * @param skuList  商品id列表
     * @param skuType  商品类型
     * @param callback
     * @return 任务id
     */
    @Deprecated
    public int queryGooleSkuDetails(List<String> skuList, String skuType,
                                    XbaseCallback<List<SkuDetails>> callback) {
        // Before init this returns 1, while the other failure paths below return 0. Callers
        // checking for 0 alone will not catch the uninitialized case.
        if (!getProxy().isInit) {
            return 1;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (!proxy.isInit) {
            return 0;
        }
        GooglePlayBillingManager billingManager = proxy.billingManager;
        String message;
        if (billingManager == null) {
            message = "\u6ca1\u6709\u542f\u52a8google play\u670d\u52a1";
        } else {
            if (billingManager.isServiceReady()) {
                GooglePlayQuerySkuTask task = new GooglePlayQuerySkuTask();
                task.assignTaskId();
                synchronized (task) {
                    task.callback = callback;
                }
                // The list and type are set after the callback but before posting. The task is
                // fully filled in before the runnable can see it.
                task.skuList = skuList;
                task.skuType = skuType;
                proxy.handler.post(new RunPayTaskRunnable(proxy, task));
                return task.taskId;
            }
            message = "\u73af\u5883\u4e0d\u652f\u6301";
        }
        XbaseLog.d("XbaseApiClientProxy", message);
        return 0;
    }

    /**
     * 发起订单查询
     *
     * @param type     商品类型
     * @param callback
     * @return 任务id
     */
    public int queryGoolePurchases(String type, XbaseCallback<List<Purchase>> callback) {
        if (!getProxy().isInit) {
            return 0;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (!proxy.isInit) {
            return 0;
        }
        GooglePlayBillingManager billingManager = proxy.billingManager;
        String message;
        if (billingManager == null) {
            message = "\u6ca1\u6709\u542f\u52a8google play\u670d\u52a1";
        } else {
            if (billingManager.isServiceReady()) {
                GooglePlayQueryPurchasesTask task = new GooglePlayQueryPurchasesTask();
                task.assignTaskId();
                synchronized (task) {
                    task.callback = callback;
                }
                // The type string is passed through to the purchases query task unchanged. No
                // check is done here.
                task.purchaseType = type;
                proxy.handler.post(new RunPayTaskRunnable(proxy, task));
                return task.taskId;
            }
            message = "\u73af\u5883\u4e0d\u652f\u6301";
        }
        XbaseLog.d("XbaseApiClientProxy", message);
        return 0;
    }

    /**
     * 发起订单查询，用于消耗商品
     */
    public int userConsumeInventory() {
        if (!getProxy().isInit) {
            return 1;
        }
        // Only triggers the manager's queryPurchases. There is no callback and no task id. If
        // billing was never started nothing happens, and 0 is still returned.
        GooglePlayBillingManager billingManager = getProxy().billingManager;
        if (billingManager != null) {
            billingManager.queryPurchases();
        }
        return 0;
    }

    /**
     * 发起Google Play订单支付流程
     *
     * @param xbaseGooglePlayBillingParam 订单信息
     * @param callback
     * @return 任务id，失败返回0
     */
    public int googlePlayPay(XbaseGooglePlayBillingParam xbaseGooglePlayBillingParam,
                             XbaseCallback<String> callback) {
        // Returns 0 in three cases: not initialized, billing not started, or service not ready.
        // Only the last case is not logged here.
        if (!getProxy().isInit) {
            return 0;
        }
        XbaseApiClientProxy proxy = getProxy();
        if (proxy.isInit) {
            GooglePlayBillingManager billingManager = proxy.billingManager;
            if (billingManager == null) {
                XbaseLog.d("XbaseApiClientProxy", "\u6ca1\u6709\u542f\u52a8google play\u670d\u52a1");
                return 0;
            }
            if (billingManager.isServiceReady()) {
                // The task is held as an XbasePayTask, so billingParam, payUrlParam and callback
                // are fields of that base type, filled before the task is posted.
                XbasePayTask task = new GooglePlayBillingTask();
                task.assignTaskId();
                task.billingParam = xbaseGooglePlayBillingParam;
                // The pay URL parameters are derived by the factory from the same billing param,
                // so both fields describe one order.
                task.payUrlParam = XbasePayUrlParamFactory.createPayUrlParam(xbaseGooglePlayBillingParam);
                synchronized (task) {
                    task.callback = callback;
                }
                proxy.handler.post(new RunPayTaskRunnable(proxy, task));
                return task.taskId;
            }
        }
        return 0;
    }

    /**
     * Xbase SDK的初始化函数.
     * <p>
     * 为了保证后续的正确使用， 一定需要先确保调用了该函数.
     * <p>
     * 只有第一次调用生效，之后的调用不接受新的配置.
     *
     * @param context
     * @param client  - 需要包含一个hostConfig对象
     * @return - 是否调用成功。比如如果已经调用过一次，新的配置将不会生效，返回false.
     */
    public boolean init(Context context, XbaseApiClientOption client) {
        XbaseApiClientProxy proxy = getProxy();
        // A repeat call logs and returns false, and the first call's option, context and handler
        // stay in place. Configuration cannot be changed by calling init again.
        if (proxy.isInit) {
            XbaseLog.d("XbaseApiClientProxy", "ApiClient has been inited");
            return false;
        }
        // isInit is raised before the remaining fields are filled, so the other fields are set
        // after the flag.
        proxy.isInit = true;
        proxy.initFlag = 123;
        proxy.option = client;
        // The application context is kept instead of the passed one, so an Activity passed in is
        // not retained by the proxy. A null context throws here, after isInit has already been
        // set.
        proxy.context = context.getApplicationContext();
        // Every task this class posts through proxy.handler runs on the main thread via this
        // handler.
        proxy.handler = new MainThreadHandler(proxy, Looper.getMainLooper());
        // initWithOption runs last, after option, context and handler are assigned, so it can use
        // them.
        proxy.initWithOption(client);
        return true;
    }

    /**
     * 初始化ali quick login
     *
     * @param aliAppId
     */
    public void initAliQuickLogin(String aliAppId) {
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        // Creation happens under the proxy lock, so only the first call builds the export object.
        // Later calls, even with a different aliAppId, keep the first instance.
        synchronized (proxy) {
            if (proxy.aliQuickLoginExport == null) {
                proxy.aliQuickLoginExport = new XbaseAliQuickLoginExport(proxy.context, aliAppId);
            }
        }
    }

    /**
     * 获取ali quick login对象
     */
    public XbaseAliQuickLoginExport getQuickLoginExport() {
        if (!getProxy().isInit) {
            return null;
        }
        // Null until initAliQuickLogin has run after init.
        return getProxy().aliQuickLoginExport;
    }

    /**
     * 设置Credentials
     *
     * @param credentials
     */
    public void setCredentials(Credentials credentials) {
        // Does nothing if Oauth2Client has no instance. Setting null also raises a global "logout"
        // event carrying error CLIENT_USER_LOGOUT. Non-null credentials are only stored, and no
        // event is raised.
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        XbaseLog.d("XbaseApiClientProxy", "external setCredentials=====");
        if (Oauth2Client.getInstance() != null) {
            XbaseLog.d("XbaseApiClientProxy",
                    new StringBuilder("setCredentials=====data is null: ").append(credentials == null).toString());
            Oauth2Client.getInstance().setCredentials(credentials);
            if (credentials == null) {
                proxy.notifyGlobalEvent("logout",
                        new ErrorException(XbaseErrorCode.CLIENT_USER_LOGOUT, XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_USER_LOGOUT),
                                "set credentials to null"));
            }
        }
    }

    /**
     * 获取credentials
     */
    public Credentials getCredentials() {
        if (!getProxy().isInit) {
            return null;
        }
        // Returns the credentials field read from the Oauth2Client instance at the time of the
        // call, or null when there is no instance.
        XbaseLog.d("XbaseApiClientProxy", "getCredentials start==");
        if (Oauth2Client.getInstance() != null) {
            XbaseLog.d("XbaseApiClientProxy", "getCredentials check==");
            return Oauth2Client.getInstance().credentials;
        }
        return null;
    }

    /**
     * 是否有登陆凭证.
     * <p>
     * 如果返回true，不代表token是有效的，可能values还是过期的.
     */
    public boolean hasCredentials() {
        if (!getProxy().isInit) {
            return false;
        }
        // The answer comes from the proxy's isLoggedIn. As the existing doc notes, true does not
        // mean the token is still valid.
        return getProxy().isLoggedIn();
    }

    /**
     * 获取本地token
     *
     * @return String请求token
     */
    public String getLocalAccessToken(boolean withBearer) {
        // An empty string is returned both before init and when getAccessToken throws
        // ErrorException, so callers cannot tell these cases apart. withBearer is passed through
        // to Oauth2Client unchanged.
        String localAccessToken = "";
        if (!getProxy().isInit) {
            return localAccessToken;
        }
        try {
            return Oauth2Client.getInstance().getAccessToken(withBearer);
        } catch (ErrorException e) {
            e.printStackTrace();
            XbaseLog.e("XbaseApiClientProxy", e.getError());
        }
        return localAccessToken;
    }

    /**
     * 异步获取 access token
     *
     * @param callback
     */
    public void asyncGetAccessToken(XbaseCallback<String> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The asynchronous fetch is handled entirely by the proxy. Before init the callback is
        // never called.
        getProxy().getAccessTokenAsync(callback);
    }

    /**
     * 异步获取token相关凭证
     *
     * @param callback
     */
    public void getProfileCred(XbaseCallback<ProfileCred> callback) {
        // Three outcomes. A non-empty local token calls onSuccess synchronously on the caller's
        // thread with the token and user id. An empty token fetches one asynchronously through
        // ProfileCredTokenCallback, which gets the same cred object. An ErrorException goes to
        // onError. If Oauth2Client has no instance, onError is called with a null error, so
        // callers must accept a null argument.
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        XbaseLog.d("XbaseApiClientProxy", "getProfileCred====");
        ProfileCred cred = new ProfileCred();
        ErrorException error = null;
        if (Oauth2Client.getInstance() != null) {
            try {
                String accessToken = Oauth2Client.getInstance().getAccessToken(false);
                if (!TextUtils.isEmpty(accessToken)) {
                    cred.accessToken = accessToken;
                    // The user id is read from the same Oauth2Client instance right after the
                    // token, so both values come from the current login.
                    cred.userid = Oauth2Client.getInstance().getUserId();
                    if (callback != null) {
                        callback.onSuccess(cred);
                    }
                    XbaseLog.d("XbaseApiClientProxy", "get local profileCred====");
                    return;
                }
                // 本地没有token时异步获取
                proxy.getAccessTokenAsync(new ProfileCredTokenCallback(proxy, cred, callback));
                return;
            } catch (ErrorException e) {
                error = e;
                e.printStackTrace();
                XbaseLog.e("XbaseApiClientProxy",
                        "asynGetAccessToken ErrorException " + e.getError() + "; " + e.getErrorDescription());
            }
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * 主动登陆. 在调用前，可以检查是否有本地登陆凭证.
     */
    public void autoLogin(XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        XbaseLog.d("XbaseApiClientProxy", "autoLogin=======");
        // The auto-login work runs on the XbaseExecutors scheduler rather than the main-thread
        // handler. The method returns before any result reaches the callback.
        XbaseExecutors.getInstance().schedule(new AutoLoginRunnable(proxy, callback));
    }

    /**
     * 拉起外部APP支付流程
     *
     * @param payInfo
     * @param extra
     * @param callback
     */
    public void userThirdPay(String payInfo, Object extra, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }

        // The last argument false asks for the full payment flow. getThirdPayOrderId makes the
        // same call with true and a String callback. That flag and the callback type are the only
        // differences between the two.
        getProxy().startPayTask(payInfo, extra, callback, false);
    }

    /**
     * 拉起外部APP支付流程，并且只获取payOrderId
     *
     * @param payInfo
     * @param extra
     * @param callback
     */
    public void getThirdPayOrderId(String payInfo, Object extra, XbaseCallback<String> callback) {
        if (!getProxy().isInit) {
            return;
        }
        getProxy().startPayTask(payInfo, extra, callback, true);
    }

    /**
     * 拉起第三方登录
     *
     * @param plugId
     * @param context
     */
    public void userThirdLogin(int plugId, Object context, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }

        // plugId and the untyped context object go straight to the proxy's startThirdLogin. No
        // check is done on either here.
        getProxy().startThirdLogin(plugId, context, callback);
    }

    /**
     * 拉起忘记密码页面
     *
     * @return 任务id
     */
    public int userForgetPassword(String language) {
        if (!getProxy().isInit) {
            // Returns 1 before init, otherwise the new task's processId. A process id may itself
            // be 1, so 1 is not a certain failure signal.
            return 1;
        }
        XbaseApiClientProxy proxy = getProxy();
        // The task is added to taskManager before it is posted. A lookup by processId, as
        // acceptWxLoginCode does through getTask, can then find it while the page is open.
        UserForgetOrChangePasswordTask task = new UserForgetOrChangePasswordTask(proxy);
        task.assignProcessId();
        // The language tag is normalized through convertOldLang before being stored on the task.
        String lang = XbaseToolUtils.convertOldLang(language);
        // The page name is the only setting that differs from userChangePassword, which uses
        // "xbase_ps_activity_change". The callback is set to null, so neither call reports a
        // result.
        task.pageName = "xbase_ps_activity_forget";
        task.language = lang;
        synchronized (task) {
            task.callback = null;
        }
        proxy.taskManager.addTask(task);
        proxy.handler.post(new RunUserTaskRunnable(proxy, task));
        return task.processId;
    }

    /**
     * 拉起密码修改
     *
     * @return 任务id
     */
    public int userChangePassword(String language) {
        if (!getProxy().isInit) {
            return 1;
        }
        XbaseApiClientProxy proxy = getProxy();
        UserForgetOrChangePasswordTask task = new UserForgetOrChangePasswordTask(proxy);
        task.assignProcessId();
        String lang = XbaseToolUtils.convertOldLang(language);
        task.pageName = "xbase_ps_activity_change";
        task.language = lang;
        synchronized (task) {
            task.callback = null;
        }
        proxy.taskManager.addTask(task);
        proxy.handler.post(new RunUserTaskRunnable(proxy, task));
        return task.processId;
    }

    /**
     * 注册jsInterface
     *
     * @param mWebView
     * @return 任务id
     */
    public int userRegAccountJSInterface(WebView mWebView) {
        if (!getProxy().isInit) {
            return 1;
        }

        XbaseApiClientProxy proxy = getProxy();
        // The web-view task is keyed by its WebView in taskManager.webViewTasks rather than added
        // through addTask. userUnRegAccountJSInterface uses that WebView to find it again.
        UserAccountBindWebTask task = new UserAccountBindWebTask(proxy);
        task.assignProcessId();
        task.setWebView(mWebView);
        TaskManager taskManager = proxy.taskManager;
        // A null WebView is not put in the map, but the task is still posted. Such a task cannot
        // later be removed by userUnRegAccountJSInterface.
        if (mWebView != null) {
            synchronized (taskManager.webViewTasks) {
                taskManager.webViewTasks.put(mWebView, task);
            }
        }
        proxy.handler.post(new RunUserTaskRunnable(proxy, task));
        return task.processId;
    }

    /**
     * 注销jsInterface
     *
     * @param mWebView
     */
    public int userUnRegAccountJSInterface(WebView mWebView) {
        if (!getProxy().isInit) {
            return 1;
        }

        TaskManager taskManager = getProxy().taskManager;
        UserTask task;
        synchronized (taskManager.webViewTasks) {
            // The entry is removed under the same map lock used for registration. Only a
            // UserBaseWebViewTask has its WebView detached. An unknown WebView is a no-op, and 0
            // is returned either way.
            task = taskManager.webViewTasks.remove(mWebView);
        }
        if (task != null && task instanceof UserBaseWebViewTask) {
            ((UserBaseWebViewTask) task).detachWebView();
        }
        return 0;
    }

    /**
     * 注册全局监听
     *
     * @param callback
     */
    public synchronized void attachGListener(XbaseIGlobalListener callback) {
        // Null listeners are ignored. The addition is made while holding the proxy lock, which
        // detachGListener also takes, so adds and removes do not overlap.
        if (!getProxy().isInit) {
            return;
        }

        XbaseApiClientProxy proxy = getProxy();
        synchronized (proxy) {
            if (callback != null) {
                proxy.globalListeners.add(callback);
            }
        }
    }

    /**
     * 注销全局监听
     *
     * @param callback
     */
    public synchronized void detachGListener(XbaseIGlobalListener callback) {
        if (!getProxy().isInit) {
            return;
        }

        XbaseApiClientProxy proxy = getProxy();
        synchronized (proxy) {
            if (callback != null) {
                // Removal uses the same proxy lock. A listener that was never attached is simply
                // not found.
                proxy.globalListeners.remove(callback);
            }
        }
    }

    public String getDeviceID() {
        if (!getProxy().isInit) {
            return "";
        }
        // Before init this is an empty string, so an empty result does not mean the device has no
        // id.
        return XLDeviceID.getDeviceId();
    }

    public String getUserId() {
        if (!getProxy().isInit) {
            return "";
        }
        // An empty string is returned both before init and when no Oauth2Client instance exists.
        if (Oauth2Client.getInstance() != null) {
            return Oauth2Client.getInstance().getUserId();
        }
        return "";
    }

    //----------------------------------------------------other impl -----------------------------------------------------------

    public static class ApiclientHolder {
        /**
         * The holder class idiom creates the instance on first use of getInstance. Java class
         * initialization makes this creation happen once, even across threads.
         */
        public static final XbaseApiClient mInstance = new XbaseApiClient();
    }

    public static XbaseApiClient getInstance() {
        return ApiclientHolder.mInstance;
    }

    //----------------------------------------------------other impl -----------------------------------------------------------

    // internal to access.
    private XbaseApiClientProxy getProxy() {
        // All state lives in the proxy's own holder singleton, so every call on this client reads
        // and writes that one shared object.
        return XbaseApiClientProxy.ApiClientHolder.mInstance;
    }

    /**
     * The private constructor leaves getInstance as the only way to get a client.
     */
    private XbaseApiClient() {

    }

    /**
     * 请求设备码
     *
     * @param request
     * @param callback
     */
    public void authDeviceCode(AuthDeviceCodeRequest request, XbaseCallback<AuthDeviceCodeResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call authDeviceCode====1");
        Oauth2Client client = AuthApis.client;
        // The caller's request object is changed: clientId is overwritten with the configured
        // client id before sending. A null request throws here.
        request.clientId = client.config.clientId;
        // A POST without withCredentials, so no login is needed. The body is parsed as
        // AuthDeviceCodeResponse, and the callback runs through authApis.callbackRunner.
        client.request(AuthConst.DEVICE_CODE_URL,
                new Options(AuthDeviceCodeResponse.class).method("POST").body(request).callback(callback)
                        .callbackRunner(authApis.callbackRunner));
    }

    /**
     * 按scope请求设备码，scope为空时不传
     *
     * @param scope
     * @param callback
     */
    public void authDeviceCode(String scope, XbaseCallback<AuthDeviceCodeResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call authDeviceCode====");
        JsonObject object = new JsonObject();
        // The JSON body always has client_id and only gets scope when it is non-empty. For
        // example, a null or "" scope sends just {"client_id": ...}.
        object.addProperty("client_id", AuthApis.client.config.clientId);
        if (!TextUtils.isEmpty(scope)) {
            object.addProperty("scope", scope);
        }
        AuthApis.client.request(AuthConst.DEVICE_CODE_URL,
                new Options(AuthDeviceCodeResponse.class).method("POST").body(object).callback(callback)
                        .callbackRunner(authApis.callbackRunner));
    }

    /**
     * 查询设备码授权状态
     *
     * @param deviceCode
     * @param callback
     */
    public void checkAuthStatus(String deviceCode, XbaseCallback<Credentials> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call checkAuthStatus====");
        HashMap<String, Object> map = new HashMap<>();
        map.put("client_id", AuthApis.client.config.clientId);
        map.put("device_code", deviceCode);
        // Sends one token request using the standard OAuth 2.0 device-code grant type; the reply
        // is parsed as Credentials. The method does not repeat the request; pollingQRStatus is the
        // repeating path.
        map.put("grant_type", "urn:ietf:params:oauth:grant-type:device_code");
        AuthApis.client.request(AuthConst.AUTH_TOKEN_URL,
                new Options(Credentials.class).method("POST").body(map).callback(callback)
                        .callbackRunner(authApis.callbackRunner));
    }

    /**
     * 处理扫码得到的链接，短链接会先兑换成完整链接
     *
     * @param url 扫码得到的链接
     * @param cb  返回跳转链接
     */
    public void dealScanUrl(String url, XbaseCallback<String> cb) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        Uri uri;
        try {
            // If parsing throws, the scanned text is returned unchanged through onSuccess, not
            // onError. The caller then treats it as the final link.
            uri = Uri.parse(url);
        } catch (Exception e) {
            XbaseLog.e("AuthApis", "dealScanUrl scanUrl: " + url + ", error: " + e.getMessage());
            if (cb != null) {
                cb.onSuccess(url);
            }
            return;
        }
        // A null or opaque (non-hierarchical) URI skips the short-link check. It is handed back
        // unchanged after the log line below.
        if (uri != null && uri.isHierarchical()) {
            String userCode = uri.getQueryParameter("user_code");
            String clientId = uri.getQueryParameter("client_id");
            // A short link is any link missing either parameter. For example,
            // "...?user_code=AB&client_id=x" passes through as is, while "...?user_code=AB" is
            // requested with an accept: application/json header and the result handed to
            // ExchangeShortUrlCallback, which receives cb.
            if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(clientId)) {
                Options options = new Options<>(ExchangeShortUrlResponse.class)
                        .header("accept", "application/json").callback(new ExchangeShortUrlCallback(authApis, cb));
                // The scanned URL itself is requested, not a path under the API host. The callback
                // wrapper receives authApis and cb.
                AuthApis.client.request(url, options);
                return;
            }
        }
        XbaseLog.d("AuthApis", "dealScanUrl scanUrl is not shortUrl");
        if (cb != null) {
            cb.onSuccess(url);
        }
    }

    /**
     * 创建设备授权码
     *
     * @param request
     * @param callback
     */
    public void deviceAuth(DeviceAuthRequest request, XbaseCallback<DeviceAuthResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call deviceAuth====");
        // Unlike authDeviceCode, this request is built with createOptions and
        // withCredentials(true). It therefore acts for the signed-in user.
        AuthApis.client.request(AuthConst.DEVICE_AUTHORIZE_URL,
                Oauth2Client.createOptions(DeviceAuthResponse.class).method("POST").body(request).withCredentials(true)
                        .callback(callback).callbackRunner(authApis.callbackRunner));
    }

    /**
     * 第三方或扫码登录后需要绑定手机号时的绑定流程. No bind-mobile page is part of this SDK build, so no
     * task is made (null) and the login ends with the server's error.
     */
    public UserTask bindScanOrThreadLoginMobile(String originJson, Object extra, Context context,
                                                UserThirdLoginBindMobileCallBack callBack, String providerId,
                                                String notifyLoginUrl) {
        // This is the only non-static public method without the init check, as it reads no proxy
        // state. Of its arguments only providerId is used, and only in the log line.
        XbaseLog.d("XbaseApiClientProxy", "bind mobile asked for provider " + providerId + ": no bind page");
        return null;
    }

    /**
     * 接收微信登录结果
     *
     * @param code
     * @param wxLoginResult
     * @param processId
     */
    public void acceptWxLoginCode(int code, String wxLoginResult, int processId) {
        if (!getProxy().isInit) {

            return;
        }
        // Results for unknown ids, or for ids of any task that is not a UserThirdLoginTask (such
        // as a forget-password task), are silently dropped.
        UserTask userTask = getProxy().getTask(processId);
        if (userTask != null && userTask instanceof UserThirdLoginTask) {
            UserThirdLoginTask wxTask = ((UserThirdLoginTask) userTask);
            wxTask.onWxLoginCode(code, wxLoginResult);
        }
    }

    /**
     * 微信支付结果回调
     *
     * @param processId
     * @param errCode
     */
    public void acceptWxPayResult(int processId, int errCode) {
        if (!getProxy().isInit) {
            return;
        }
        // Pay tasks are found in payTasks by processId. UserWxPayTask and UserRetryPayTask are
        // handled the same way, and any other type is ignored.
        XbasePayTask userTask = getProxy().payTasks.get(processId);
        if (userTask != null && userTask instanceof UserWxPayTask) {
            UserWxPayTask wxTask = (UserWxPayTask) userTask;
            if (wxTask != null) {

                XbaseLog.v("UserWxPayTask", "UserWxPayTask acceptWxPayResult errorcode = " + errCode);
                // 转换为XbaseErrorCode
                int xbaseCode = WxPayHelper.toPayErrorCode(errCode);
                if (xbaseCode == 0) {
                    wxTask.onPaySuccess(null);
                } else {
                    wxTask.onPayError(xbaseCode, XbaseErrorCode.getErrorDesc(xbaseCode));
                }
            }
        } else if (userTask != null && userTask instanceof UserRetryPayTask) {
            UserRetryPayTask wxTask = (UserRetryPayTask) userTask;
            if (wxTask != null) {
                XbaseLog.v("UserRetryPayTask", "UserWxPayTask acceptWxPayResult errorcode = " + errCode);
                // 转换为XbaseErrorCode
                int xbaseCode = WxPayHelper.toPayErrorCode(errCode);
                if (xbaseCode == 0) {
                    wxTask.onPaySuccess(null);
                } else {
                    wxTask.onPayError(xbaseCode, XbaseErrorCode.getErrorDesc(xbaseCode));
                }
            }
        }

    }

    /**
     * 启动扫码登录状态轮询任务
     *
     * @param response
     * @param callback
     * @return 任务id
     */
    public int pollingQRStatus(AuthDeviceCodeResponse response, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return 0;
        }
        XbaseApiClientProxy proxy = getProxy();
        XbaseLog.d("XbaseApiClientProxy", "pollingQRStatus======");
        ScanLoginTask task = new ScanLoginTask(proxy);
        task.assignProcessId();
        // A null response leaves the task's deviceCodeResponse at its default instead of
        // overwriting it.
        if (response != null) {
            task.deviceCodeResponse = response;
        }
        synchronized (task) {
            task.callback = callback;
        }
        // Polling runs through the main-thread handler. The returned processId is the id
        // removeQRPolling expects.
        proxy.handler.post(new RunUserTaskRunnable(proxy, task));
        return task.processId;
    }

    /**
     * 停止扫码登录状态轮询任务
     *
     * @param processId
     */
    public void removeQRPolling(int processId) {
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        XbaseLog.d("XbaseApiClientProxy", "removeQRPolling taskId: " + processId);
        // Only a ScanLoginTask is stopped. Other ids are ignored, and the task is not removed.
        UserTask task = proxy.getTask(processId);
        if (task != null && task instanceof ScanLoginTask) {
            ScanLoginTask scanLoginTask = (ScanLoginTask) task;
            XbaseLog.d("ScanLoginTask", "removePolling=====");
            // The pending poll runnable is taken off the main-thread handler first, then the task
            // is removed. A poll already queued therefore does not run after the task is gone.
            if (scanLoginTask.pollTask != null) {
                XbaseLog.d("ScanLoginTask", "removePolling=====runnable remove");
                scanLoginTask.proxy.handler.removeCallbacks(scanLoginTask.pollTask);
            }
            proxy.removeTask(processId);
        }
    }

    /**
     * 请求图形验证码
     *
     * @param uuid     验证码请求参数
     * @param callback
     */
    public void requireCaptchaToken(XbaseRequireCaptchaTokenParam uuid, XbaseCallback<CaptchaTokenRsp> callback) {
        if (!getProxy().isInit) {
            return;
        }
        XbaseApiClientProxy proxy = getProxy();
        // No id is returned and the task is not put in taskManager. The captcha result reaches the
        // caller only through the callback.
        UserCaptchaTokenTask task = new UserCaptchaTokenTask(proxy);
        task.assignProcessId();
        task.param = uuid;
        synchronized (task) {
            task.callback = callback;
        }
        proxy.handler.post(new RunUserTaskRunnable(proxy, task));
    }

    /**
     * 绑定Email
     *
     * @param verificationToken
     * @param email
     * @param password
     * @param callback
     */
    public void bindEmail(String verificationToken, String email, String password, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The bind request is built and sent by AuthApis. This method only adds the init check.
        getProxy().authApis.bindEmail(verificationToken, email, password, callback);
    }

    /**
     * 绑定手机号
     *
     * @param verificationToken
     * @param phoneNumber
     * @param password
     * @param callback
     */
    public void bindPhone(String verificationToken, String phoneNumber, String password, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // Same pattern as bindEmail, with the phone number in place of the email.
        getProxy().authApis.bindPhone(verificationToken, phoneNumber, password, callback);
    }

    /**
     * 注销登出
     *
     * @param callback
     */
    public void signOut(XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // Sign-out with an empty event name. The other overload passes the caller's event name to
        // the same signOutAndNotify.
        getProxy().signOutAndNotify("", callback);
    }

    /**
     * 注销登出
     *
     * @param event
     * @param callback
     */
    public void signOut(String event, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        getProxy().signOutAndNotify(event, callback);
    }

    /**
     * 通过sudo_token修改密码
     *
     * @param sudoToken
     * @param newPassword
     * @param callback
     */
    public void changePassword(String sudoToken, String newPassword, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call changePassword====");
        JsonObject object = new JsonObject();
        // The sudo token (from asyncGetSudoToken) and the new password form the body of a PATCH to
        // PASSWORD_URL. withCredentials(true) ties the change to the signed-in user.
        object.addProperty("sudo_token", sudoToken);
        object.addProperty("new_password", newPassword);
        AuthApis.client.request(AuthConst.PASSWORD_URL,
                Oauth2Client.createOptions(Void.class).method("PATCH").body(object).withCredentials(true)
                        .callback(callback).callbackRunner(authApis.callbackRunner));
    }

    /**
     * 重置账号
     *
     * @param request
     * @param callback
     */
    public void authReset(AuthResetRequest request, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call authReset====");
        String email = request.email;
        // A non-empty phoneNumber is validated, otherwise the email. For example, an empty phone
        // with an email value validates the email. A validation error goes to onError without any
        // request, and callback must be non-null because it is called without a check.
        ErrorException error = authApis.validateUsername(
                !TextUtils.isEmpty(request.phoneNumber) ? request.phoneNumber : email);
        if (error != null) {
            callback.onError(error);
            return;
        }
        Oauth2Client client = AuthApis.client;
        // As in authDeviceCode, the caller's request object gets its clientId overwritten before
        // the POST.
        request.clientId = client.config.clientId;
        client.request(AuthConst.AUTH_RESET_URL,
                new Options(Void.class).method("POST").body(request).callback(callback)
                        .callbackRunner(authApis.callbackRunner));
    }

    // 注册：发起验证码请求
    public void sendVerificationCode(SendVerificationCodeRequest sendVerificationCodeRequest, XbaseCallback<SendVerificationCodeResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // AuthApis builds and sends the request. Only the init check is added here.
        getProxy().authApis.sendVerificationCode(sendVerificationCodeRequest, callback);
    }

    //注册：验证码校验接口
    public void verifyVerificationCode(String verificationId, String verificationCode, XbaseCallback<VerificationCodeResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The verification id comes from the earlier sendVerificationCode response.
        getProxy().authApis.verifyVerificationCode(verificationId, verificationCode, callback);
    }

    /**
     * 注册xbase账号
     *
     * @param signUpRequest
     * @param callback
     */
    public void signUpByUsernameAndVerificationToken(SignUpRequest signUpRequest, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // Delegates the sign-up with the filled SignUpRequest to AuthApis.
        getProxy().authApis.signUpByUsernameAndVerificationToken(signUpRequest, callback);
    }

    /**
     * 校验验证码后登录或注册
     *
     * @param verificationToken
     * @param code
     * @param language
     * @param captchaToken
     * @param callback
     */
    public void signInOrSignUpByUsernameAndCode(SendVerificationCodeResponse verificationToken, String code, String language, String captchaToken, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call signInOrSignUpByUsernameAndCode====");
        // The code is verified first. VerifyThenSignInOrSignUpCallback continues the flow and
        // receives captchaToken and language. verificationToken must not be null.
        VerifyThenSignInOrSignUpCallback verifyCallback = new VerifyThenSignInOrSignUpCallback(authApis, verificationToken, callback, captchaToken, language);
        authApis.verifyVerificationCode(verificationToken.verificationId, code, verifyCallback);
    }

    // 向邮箱或手机号发送验证码，用于登录或注册
    public void signInOrSignUpByUsernameSendCode(String username, String language, String captchaToken, XbaseCallback<SendVerificationCodeResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call signInOrSignUpByUsernameSendCode====");
        // A rejected username goes straight to callback.onError with no request sent. callback
        // must be non-null.
        ErrorException error = authApis.validateUsername(username);
        if (error != null) {
            callback.onError(error);
            return;
        }
        SendVerificationCodeRequest request = new SendVerificationCodeRequest();
        request.captchaToken = captchaToken;
        // A username containing "@" is sent as email. Anything else goes to phoneNumber, and
        // target ANY is set on the request.
        if (username.contains("@")) {
            request.email = username;
        } else {
            request.phoneNumber = username;
        }
        request.locale = language;
        request.target = SendVerificationCodeRequest.SendVerificationTarget.ANY;
        // The callback is wrapped together with the username, so the follow-up handling knows
        // which account the code was sent to.
        authApis.sendVerificationCode(request, new SendVerificationCodeCallback(authApis, username, callback));
    }

    /**
     * 获取用户信息.
     */
    public void getUserinfo(XbaseCallback<Profile> callback) {
        if (!getProxy().isInit) {

            return;
        }
        // Fetching the profile is delegated to AuthApis.
        getProxy().authApis.getUserinfo(callback);
    }

    /**
     * 修改用户信息
     */
    public void updateProfile(ProfilePatchParam patch, XbaseCallback<Profile> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call updateProfile====");
        // A PATCH with the user's credentials. The server's returned Profile is parsed and passed
        // to the callback.
        AuthApis.client.request(AuthConst.USER_PROFILE,
                Oauth2Client.createOptions(Profile.class).method("PATCH").withCredentials(true).body(patch)
                        .callback(callback).callbackRunner(authApis.callbackRunner));
    }

    /**
     * 通过第三方的授权
     *
     * @param request
     * @param callback
     */
    public void signInByProvider(ProviderTokenRequest request, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The provider-token request is delegated unchanged to AuthApis.
        getProxy().authApis.signInByProvider(request, callback);
    }

    /**
     * 通过第三方登录
     *
     * @param request
     * @param callback
     */
    public void signInWithProvider(XbaseSignInWithProviderRequest request, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The provider sign-in request is delegated unchanged to AuthApis.
        getProxy().authApis.signInWithProvider(request, callback);
    }

    /**
     * 校验验证码并注册
     *
     * @param verificationToken
     * @param code
     * @param password
     * @param username
     * @param callback
     */
    public void verifyCodeAndSignup(SendVerificationCodeResponse verificationToken, String code, String password, String username, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call verifyCodeAndSignup====");
        // Same two-step flow: the code is verified first, and VerifyThenSignUpCallback continues
        // with password and username.
        VerifyThenSignUpCallback verifyCallback = new VerifyThenSignUpCallback(authApis, verificationToken, callback, password, username);
        // verificationToken must be non-null, since its verificationId is read here before any
        // request.
        authApis.verifyVerificationCode(verificationToken.verificationId, code, verifyCallback);
    }

    /**
     * 使用通过邮箱或者手机验证码进行登陆
     *
     * @param username          用户名
     * @param verificationToken 验证码
     * @param callback
     */
    public void signInByUsernameAndVerificationToken(String username, String verificationToken, String language, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // language goes to AuthApis along with the username and verification token.
        getProxy().authApis.signInByUsernameAndVerificationToken(username, verificationToken, language, callback);
    }

    // 邮箱或手机号+密码进行注册
    public void signUpByUsernameAndVerificationToken(String username, String password, String usernameType, String verificationToken, String locale, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // Unlike the SignUpRequest overload above, this one passes separate fields, including
        // usernameType and locale, for AuthApis to assemble.
        getProxy().authApis.signUpByUsernameAndVerificationToken(username, password, usernameType, verificationToken, locale, callback);
    }

    /**
     * 使用token 兑换登录凭证
     *
     * @param loginToken
     * @param callback
     */
    public void signInWithLoginToken(String loginToken, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // Exchanging the login token for credentials is handled in AuthApis.
        getProxy().authApis.signInWithLoginToken(loginToken, callback);
    }

    /**
     * 使用email/phone、password登陆
     *
     * @param userName
     * @param password
     * @param language
     * @param callback
     */
    public void signInByByUserNameAndPassword(String userName, String password, String language, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The public name has a doubled "By", but it calls AuthApis.signInByUserNameAndPassword.
        getProxy().authApis.signInByUserNameAndPassword(userName, password, language, callback);
    }

    /**
     * 使用第三方授权码登录
     *
     * @param authorizationCode
     * @param callback
     */
    public void signInByByAuthorizationCode(String authorizationCode, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The authorization-code exchange is handled in AuthApis.
        getProxy().authApis.signInByAuthorizationCode(authorizationCode, callback);
    }

    /**
     * 使用匿名登录
     *
     * @param callback
     */
    public void signInByAnonym(XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        // The anonymous sign-in is handled in AuthApis.
        getProxy().authApis.signInByAnonym(callback);
    }

    /**
     * 删除用户.
     *
     * @param signature sudo_token
     * @param callback
     */
    public void delMe(String signature, XbaseCallback<Void> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call delMe====");
        DeleteUserCallback deleteCallback = new DeleteUserCallback(authApis, callback);
        // The sudo token is placed in the query string of USER_ME_URL as sudo_token, and the
        // DELETE is sent with the user's credentials. The outcome passes through
        // DeleteUserCallback before reaching callback.
        String url = String.format("%s?sudo_token=%s", AuthConst.USER_ME_URL, signature);
        AuthApis.client.request(url,
                Oauth2Client.createOptions(Void.class).method("DELETE").withCredentials(true).callback(deleteCallback)
                        .callbackRunner(authApis.callbackRunner));
    }

    /**
     * 获取sudoToken
     */
    public void asyncGetSudoToken(XbaseCallback<SudoTokenResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call getSudoToken====");
        // This overload sends an empty Object as the POST body. The overload below sends a
        // SudoTokenRequest; both parse SudoTokenResponse and run the callback through
        // authApis.callbackRunner.
        AuthApis.client.request(AuthConst.SUDO_TOKEN_URL,
                Oauth2Client.createOptions(SudoTokenResponse.class).method("POST").withCredentials(true)
                        .body(new Object()).callback(callback).callbackRunner(authApis.callbackRunner));
    }

    /**
     * 获取sudoToken
     *
     * @param request SudoTokenRequest
     */
    public void asyncGetSudoToken(SudoTokenRequest request, XbaseCallback<SudoTokenResponse> callback) {
        if (!getProxy().isInit) {
            return;
        }
        AuthApis authApis = getProxy().authApis;
        XbaseLog.d("AuthApis", "call getSudoToken2====");
        // Same endpoint and options as the no-argument overload. Only the body differs: the
        // caller's request instead of an empty object.
        AuthApis.client.request(AuthConst.SUDO_TOKEN_URL,
                Oauth2Client.createOptions(SudoTokenResponse.class).method("POST").withCredentials(true).body(request)
                        .callback(callback).callbackRunner(authApis.callbackRunner));
    }

    /**
     * 发起自定义的oauth请求.
     *
     * @param path    相对路径
     * @param options 自定义配置
     */
    public void request(String path, Options options) {
        if (!getProxy().isInit) {
            return;
        }
        // path and options go to the client unchanged. No callbackRunner is added, so callbacks
        // run wherever the given options say.
        AuthApis.client.request(path, options);
    }

    /**
     * 发起同步自定义的oauth请求.
     *
     * @param path    相对路径
     * @param options 自定义配置
     */
    public <T> T requestSync(String path, Options<T> options) throws ErrorException {
        if (!getProxy().isInit) {
            // Before init this returns null without throwing. A null result can mean either "not
            // initialized" or a null response.
            return null;
        }
        XbaseLog.d("AuthApis", "call requestSync====");
        // The result comes back to the calling thread from requestSync, and ErrorException from
        // the client propagates to the caller.
        return AuthApis.client.requestSync(path, options);
    }

    /**
     * get common Header
     *
     * @return map
     */
    public Map<String, String> getCommonHeader() {
        if (!getProxy().isInit) {
            // null before init. Afterwards the headers come from the Oauth2Client instance.
            return null;
        }
        return Oauth2Client.getInstance().getCommonHeader();
    }
}
