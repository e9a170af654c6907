/*
 * Holds the SDK's shared state in one process-wide instance returned by getInstance: the init
 * option, context, main-thread handler, user and pay task registries, global listeners, AuthApis
 * and billing managers. initWithOption sets up the OAuth client's config, storage, HTTP client and
 * saved credentials, then AuthApis and the device id generator. Later calls such as startPayTask,
 * startThirdLogin, signOutAndNotify and getAccessTokenAsync build tasks or callbacks and post work
 * or results through handler. payTasks and taskManager.tasksById are accessed under their own
 * locks.
 */
package cloud.welsalia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.text.TextUtils;

import cloud.welsalia.sdk.BuildConfig;
import cloud.welsalia.sdk.XbaseApiClientOption;
import cloud.welsalia.sdk.XbaseBusinessHandler;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.XbaseIGlobalListener;
import cloud.welsalia.sdk.act.ali.XbaseAliQuickLoginExport;
import cloud.welsalia.sdk.act.facebook.XbaseFacebookParam;
import cloud.welsalia.sdk.act.google.GooglePlayBillingManager;
import cloud.welsalia.sdk.act.google.XbaseGoogleParam;
import cloud.welsalia.sdk.act.qq.XbaseQQLoginParam;
import cloud.welsalia.sdk.act.wechat.XbaseWxParam;
import cloud.welsalia.sdk.act.weibo.XbaseWbLoginParam;
import cloud.welsalia.sdk.act.xiaomi.XbaseXmLoginParam;
import cloud.welsalia.sdk.auth.AuthApis;
import cloud.welsalia.sdk.base.XbaseExecutors;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.config.XbaseHostConfig;
import cloud.welsalia.sdk.config.XbaseHostManager;
import cloud.welsalia.sdk.device.XLDeviceGen;
import cloud.welsalia.sdk.oauth.Config;
import cloud.welsalia.sdk.oauth.Credentials;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.Storage;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.param.XbasePayParam;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.XbasePayTask;
import cloud.welsalia.sdk.task.manager.TaskManager;
import cloud.welsalia.sdk.task.thirdlogin.UserFacebookLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserGoogleLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserQQLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserWbLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserWxLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserXmLoginTask;
import cloud.welsalia.sdk.task.thirdpay.UserRetryPayTask;
import cloud.welsalia.sdk.task.thirdpay.UserWxPayTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's state behind the stateless XbaseApiClient: init option, context, main-thread handler,
 * task registries, listeners, the auth client and the billing manager. Its handler, runnables and
 * callbacks are classes of their own in this package (MainThreadHandler, RunUserTaskRunnable,
 * RunPayTaskRunnable, ProfileCredTokenCallback, AutoLoginRunnable), so this class itself has no
 * anonymous classes.
 */
public class XbaseApiClientProxy {

    public static class ApiClientHolder {
        /**
         * The holder class creates the instance on first use of getInstance; all three names refer
         * to that one object.
         */
        public static final XbaseApiClientProxy INSTANCE = new XbaseApiClientProxy(), instance = INSTANCE, mInstance = INSTANCE;
    }

    public static XbaseApiClientProxy getInstance() {
        return ApiClientHolder.INSTANCE;
    }

    public static XbaseHostConfig getHostConfig() {
        return getInstance().hostConfig;
    }

    /**
     * The hosts the web pages are loaded from.
     */
    public static XbaseHostConfig getInitParam() {
        return getHostConfig();
    }

    public boolean isInit;
    public int initFlag;
    /**
     * initWithOption sets initParams, config and apiClient to its argument; option itself is not
     * assigned here.
     */
    public XbaseApiClientOption option, initParams, config, apiClient;
    public Context context;
    public Handler handler;
    public XbaseBusinessHandler businessHandler;
    /**
     * The billing tasks read billingManager.
     */
    public GooglePlayBillingManager billingManager, googlePlayBillingManager;
    public XbaseAliQuickLoginExport aliQuickLoginExport;
    public TaskManager taskManager = new TaskManager();
    /**
     * Keyed by pay task id. It is a plain HashMap, so every access shown goes through
     * synchronized(payTasks).
     */
    public Map<Integer, XbasePayTask> payTasks = new HashMap<>();
    /**
     * A copy-on-write list lets notifyGlobalEvent iterate while listeners are added or removed.
     */
    public Collection<XbaseIGlobalListener> globalListeners = new CopyOnWriteArrayList<>();
    public AuthApis authApis, authApi;
    public String sdkVersion = BuildConfig.sdkVersionName;
    public XbaseHostConfig hostConfig = new XbaseHostManager().config;
    public String mApiOrigin;

    /**
     * Runs once from XbaseApiClient.init, after option, context and handler are set: hosts, the
     * OAuth client with its stored credentials, AuthApis, and the device id generator.
     */
    public void initWithOption(XbaseApiClientOption option) {
        initParams = config = apiClient = option;
        // Order matters: mApiOrigin and the OAuth auth host are read from hostConfig only after
        // copy has run.
        hostConfig.copy(option.hostConfig);
        mApiOrigin = hostConfig.mApiOrigin;

        Oauth2Client client = Oauth2Client.getInstance();
        client.config = new Config(option.clientId, option.clientSecret);
        client.config.authHost = mApiOrigin;
        // PrefsStorage needs context, so context must be set before this call.
        client.config.storage = new PrefsStorage(context);
        // Every OAuth request passes through HOST_PICKER, with a 15-second connect timeout and a
        // 30-second read timeout.
        client.httpClient = new OkHttpClient.Builder()
                .addInterceptor(XbaseHostConfig.HOST_PICKER)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        client.config.httpClient = client.httpClient;
        // The key is per client id; for example, client id "abc" stores under
        // "xbase-credentials-abc", so different client ids keep separate saved logins.
        client.storageKey = "xbase-credentials-" + option.clientId;
        String saved = client.config.storage.getItem(client.storageKey);
        // A missing or empty saved value leaves credentials untouched.
        if (!TextUtils.isEmpty(saved)) {
            client.credentials = Utils.fromJson(saved, Credentials.class);
        }

        AuthApis.client = client;
        // AuthApis delivers results through handler::post, so its callbacks run on the handler's
        // thread.
        AuthApis.instance = new AuthApis(handler::post);
        authApis = authApi = AuthApis.instance;

        // A failure while setting up the device id is logged and does not stop init.
        try {
            XLDeviceGen.XLDeviceGenHolder.instance.initialize(option.appId, option.channel, option.appKey, context);
        } catch (Exception e) {
            XbaseLog.e("XbaseApiClientProxy", "device id init: " + e.getMessage());
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        // A non-empty appName from the option wins; otherwise the app label from the package
        // manager is used, or "" when there is no context.
        if (option != null && !TextUtils.isEmpty(option.appName)) {
            return option.appName;
        }
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        return info == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public UserTask getTask(int id) {
        // The same lock guards reads and removals of the registry map.
        synchronized (taskManager.tasksById) {
            return taskManager.tasksById.get(id);
        }
    }

    public void removeTask(int id) {
        synchronized (taskManager.tasksById) {
            taskManager.tasksById.remove(id);
        }
    }

    public boolean isLoggedIn() {
        // Logged in only means credentials are present; token expiry is not checked here.
        return Oauth2Client.getInstance().credentials != null;
    }

    public void notifyGlobalEvent(String event, ErrorException error) {
        // Each listener gets its own post, in iteration order.
        for (XbaseIGlobalListener listener : globalListeners) {
            handler.post(() -> listener.onGlobalEvent(event, error));
        }
    }

    public void dispatchEvent(String event, Object data) {
        // Only an ErrorException payload reaches listeners, and any other data becomes null; for
        // example, dispatchEvent("login-success", null) passes a null error.
        notifyGlobalEvent(event, data instanceof ErrorException ? (ErrorException) data : null);
    }

    /**
     * Revokes the token at the server when there is one, then forgets the credentials either way
     * and tells the listeners ("logout" for an empty event). Without credentials it succeeds at once.
     */
    public void signOutAndNotify(String event, XbaseCallback<Void> callback) {
        String name = TextUtils.isEmpty(event) ? "logout" : event;
        Oauth2Client client = Oauth2Client.getInstance();
        // With no credentials, listeners are told and the callback succeeds without a server call.
        if (client.credentials == null) {
            notifyGlobalEvent(name, null);
            if (callback != null) {
                handler.post(() -> callback.onSuccess(null));
            }
            return;
        }
        // SignOutCallback clears the credentials whatever the revoke returns.
        authApis.revoke(client.credentials.accessToken, new SignOutCallback(this, name, callback));
    }

    /**
     * A valid access token (refreshed first when near expiry), on the executor; the answer on the
     * main thread.
     */
    public void getAccessTokenAsync(XbaseCallback<String> callback) {
        // The token fetch may refresh over the network, so it runs on the executor. The callback
        // is called without a null check, so it must be non-null.
        XbaseExecutors.getInstance().schedule(() -> {
            try {
                String token = Oauth2Client.getInstance().getAccessToken();
                handler.post(() -> callback.onSuccess(token));
            } catch (ErrorException e) {
                handler.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Starts a WeChat pay of the order in payInfo; extra is the pay param, or the id (Integer) of an
     * earlier attempt at the same order, which makes this a retry.
     */
    public void startPayTask(String payInfo, Object extra, XbaseCallback<?> callback, boolean onlyOrderId) {
        // An Integer extra gives a retry; for example, startPayTask(info, 5, cb, false) makes a
        // UserRetryPayTask. Any other extra gives a UserWxPayTask, and payParam is set only for an
        // XbasePayParam.
        XbasePayTask task = extra instanceof Integer ? new UserRetryPayTask() : new UserWxPayTask();
        if (extra instanceof XbasePayParam) {
            task.payParam = (XbasePayParam) extra;
        }
        // The id is fixed before posting, because RunPayTaskRunnable registers the task under it.
        task.assignTaskId();
        task.payInfo = payInfo;
        task.onlyOrderId = onlyOrderId;
        // Written under the task's lock, the same lock onPaySuccess and onPayError take when they
        // read it.
        synchronized (task) {
            task.callback = callback;
        }
        // Registration and execute both happen on the handler's thread.
        handler.post(new RunPayTaskRunnable(this, task));
    }

    /**
     * Starts the third-party login named by plugId (UserThirdLoginTask.PLUG_*), its parameters in
     * param. Google, Facebook and WeChat begin as if their review had passed; the others open their
     * login page at once.
     */
    public void startThirdLogin(int plugId, Object param, XbaseCallback<Void> callback) {
        UserThirdLoginTask task;
        switch (plugId) {
            case UserThirdLoginTask.PLUG_GOOGLE:
                UserGoogleLoginTask google = new UserGoogleLoginTask(this);
                // param must match the plug's type; a non-null param of another type throws
                // ClassCastException here.
                google.params = (XbaseGoogleParam) param;
                task = google;
                break;
            case UserThirdLoginTask.PLUG_FACEBOOK:
                UserFacebookLoginTask facebook = new UserFacebookLoginTask(this);
                facebook.params = (XbaseFacebookParam) param;
                task = facebook;
                break;
            case UserThirdLoginTask.PLUG_WECHAT:
                UserWxLoginTask wx = new UserWxLoginTask(this);
                wx.params = (XbaseWxParam) param;
                task = wx;
                break;
            case UserThirdLoginTask.PLUG_QQ:
                UserQQLoginTask qq = new UserQQLoginTask(this);
                qq.params = (XbaseQQLoginParam) param;
                task = qq;
                break;
            case UserThirdLoginTask.PLUG_WEIBO:
                UserWbLoginTask wb = new UserWbLoginTask(this);
                wb.params = (XbaseWbLoginParam) param;
                task = wb;
                break;
            case UserThirdLoginTask.PLUG_XIAOMI:
                UserXmLoginTask xm = new UserXmLoginTask(this);
                xm.params = (XbaseXmLoginParam) param;
                task = xm;
                break;
            default:
                // An unknown plug creates no task; the callback gets CLIENT_THIRD_LOGIN_ERROR with
                // a message such as "unknown plug 9".
                if (callback != null) {
                    ErrorException e = new ErrorException(XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR,
                            XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR), "unknown plug " + plugId);
                    handler.post(() -> callback.onError(e));
                }
                return;
        }
        task.assignProcessId();
        synchronized (task) {
            task.callback = callback;
        }
        // Registered before anything is posted, so the task can be found by id once it starts.
        taskManager.addTask(task);
        // These three providers start from onReview with code 0 and an empty message and key, the
        // values of a passed review. QQ, Weibo and Xiaomi go through RunUserTaskRunnable and run
        // execute if canRun allows it.
        if (task instanceof UserGoogleLoginTask || task instanceof UserFacebookLoginTask || task instanceof UserWxLoginTask) {
            handler.post(() -> task.onReview(0, "", ""));
        } else {
            handler.post(new RunUserTaskRunnable(this, task));
        }
    }

    /**
     * Delivers a task's result to its callback on the main thread: an ErrorException goes to
     * onError, anything else to onSuccess; the task is dropped from the registry when asked.
     */
    public static class XbaseApiClientProxyRunnable implements Runnable {
        public final XbaseApiClientProxy proxy;
        public final UserTask task;
        public final Object result;
        public final boolean removeTask;

        public XbaseApiClientProxyRunnable(XbaseApiClientProxy proxy, UserTask task, Object result, boolean removeTask) {
            this.proxy = proxy;
            this.task = task;
            this.result = result;
            this.removeTask = removeTask;
        }

        @Override
        public void run() {
            // When asked, the task is unregistered and marked TS_DONE before its callback runs.
            if (removeTask) {
                proxy.removeTask(task.taskId);
                task.state = UserTask.TASKSTATE.TS_DONE;
            }
            XbaseCallback callback;
            synchronized (task) {
                callback = task.callback;
            }
            // With no callback the result is dropped, but removal above has already happened.
            if (callback == null) {
                return;
            }
            // Routing depends on the result's type; for example, a null result goes to
            // onSuccess(null).
            if (result instanceof ErrorException) {
                callback.onError((ErrorException) result);
            } else {
                callback.onSuccess(result);
            }
        }
    }

    /**
     * End of a revoke: the credentials are dropped and the listeners told whatever the server said;
     * the caller hears the server's answer.
     */
    public static class SignOutCallback implements XbaseCallback<Void> {
        public final XbaseApiClientProxy proxy;
        public final String event;
        public final XbaseCallback<Void> callback;

        public SignOutCallback(XbaseApiClientProxy proxy, String event, XbaseCallback<Void> callback) {
            this.proxy = proxy;
            this.event = event;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Void data) {
            // Credentials are cleared in both branches, so a failed revoke still signs the user
            // out locally.
            Oauth2Client.getInstance().setCredentials(null);
            proxy.notifyGlobalEvent(event, null);
            if (callback != null) {
                callback.onSuccess(null);
            }
        }

        @Override
        public void onError(ErrorException e) {
            Oauth2Client.getInstance().setCredentials(null);
            // Listeners and the caller both receive the revoke error.
            proxy.notifyGlobalEvent(event, e);
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * The saved credentials, in the app's preferences.
     */
    public static class PrefsStorage implements Storage {
        public final SharedPreferences prefs;

        public PrefsStorage(Context context) {
            // A private preferences file named "xbase-acc-storage" holds the saved credentials.
            prefs = context.getSharedPreferences("xbase-acc-storage", Context.MODE_PRIVATE);
        }

        @Override
        public String getItem(String key) {
            return prefs.getString(key, null);
        }

        @Override
        public void setItem(String key, String value) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getItem right after sees the new value.
            prefs.edit().putString(key, value).apply();
        }

        @Override
        public void removeItem(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
