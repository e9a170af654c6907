/*
 * Shows the change-password or forget-password web page in a full-screen WebView and reports its
 * outcome to a waiting UserTask. show() starts the activity with a task id, a type and an optional
 * locale as extras. onCreate checks those extras, configures the WebView, clears all cookies, then
 * creates the matching view task, binds it to the WebView and runs it. The SSL-failure and back
 * paths report through callback, which finds the UserTask by id in
 * XbaseApiClientProxy.ApiClientHolder.INSTANCE, delivers an ErrorException and finishes.
 */
package cloud.welsalia.sdk.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.other.UserChangePasswordViewTask;
import cloud.welsalia.sdk.task.other.UserForgetPasswordViewTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public class ForgetOrChangePasswordActivity extends Activity {
    /**
     * Intent extra keys; PS_ACTIVITY_CHANGE and PS_ACTIVITY_FORGET are the two values accepted
     * under PS_ACTIVITY_TYPE.
     */
    public final static String PS_ACTIVITY_TASKID = "xbase_ps_activity_taskid";
    public final static String PS_ACTIVITY_TYPE = "xbase_ps_activity_type";
    public final static String PS_ACTIVITY_LOCALE = "xbase_ps_activity_locale";
    public final static String PS_ACTIVITY_CHANGE = "xbase_ps_activity_change";
    public final static String PS_ACTIVITY_FORGET = "xbase_ps_activity_forget";

    public WebView mWebView = null;
    /**
     * 0 marks a missing task id and makes onCreate finish at once.
     */
    public int mTaskId = 0;
    public String mType = "";
    public String mLocale = "";

    public String TAG = "ForgetOrChangePasswordActivity";

    /**
     * A page closing its own window ends the activity without delivering anything to the task.
     */
    final public class MyWebChromeClient extends WebChromeClient {
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            finish();
        }
    }
    /**
     * Hands the result to the task registered under mTaskId; if no task is found, the result is
     * dropped, but the activity still finishes.
     */
    public void callback(ErrorException ee) {
        UserTask userTask = XbaseApiClientProxy.ApiClientHolder.INSTANCE.getTask(mTaskId);
        if(null != userTask){
            userTask.deliverResult(ee);
        }

        ForgetOrChangePasswordActivity.this.finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XbaseLog.v(TAG, "onCreate");

        Intent intent = getIntent();
        mTaskId = intent.getIntExtra(PS_ACTIVITY_TASKID, 0);
        mType = intent.getStringExtra(PS_ACTIVITY_TYPE);
        mLocale = intent.getStringExtra(PS_ACTIVITY_LOCALE);

        // With no task id or no type, there is nobody to report to and no page to choose, so the
        // activity closes before creating any view.
        if ((mTaskId == 0) || TextUtils.isEmpty(mType)) {
            this.finish();
            return;
        }

        mWebView = new WebView(this);
        setContentView(mWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new MyWebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so navigation never
                // leaves the activity for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page with the bad certificate; the failure is then
                // reported as CLIENT_SSL_ERROR, with the constant's name as both messages.
                handler.cancel();

                callback(new ErrorException(XbaseErrorCode.CLIENT_SSL_ERROR,
                        XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_SSL_ERROR),
                        XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_SSL_ERROR)));

                ForgetOrChangePasswordActivity.this.finish();
            }
        });

        // Every start wipes all WebView cookies, so the password page opens without cookies from
        // an earlier session.
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // A type matching neither constant loads no page, and the activity stays open until back
        // is pressed.
        if (PS_ACTIVITY_CHANGE.equals(mType)) {
            UserChangePasswordViewTask changePasswordViewTask =new  UserChangePasswordViewTask(XbaseApiClientProxy.ApiClientHolder.INSTANCE);

            // Each task is reset and bound to this WebView before execute; the locale from the
            // intent overrides the task's own only when non-empty.
            changePasswordViewTask.reset();
            changePasswordViewTask.bindView(mWebView);
            if(!TextUtils.isEmpty(mLocale)){
                changePasswordViewTask.locale = mLocale;
            }

            changePasswordViewTask.execute();

        } else if (PS_ACTIVITY_FORGET.equals(mType)) {
            UserForgetPasswordViewTask changePasswordViewTask =new  UserForgetPasswordViewTask(XbaseApiClientProxy.ApiClientHolder.INSTANCE);
            changePasswordViewTask.reset();
            changePasswordViewTask.bindView(mWebView);
            if(!TextUtils.isEmpty(mLocale)){
                changePasswordViewTask.locale = mLocale;
            }
            changePasswordViewTask.execute();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context; returns false only if
     * startActivity throws.
     */
    static public boolean show(Context context, int taskId, String type, String locale) {
        Intent intent = new Intent(context, ForgetOrChangePasswordActivity.class);
        intent.putExtra(PS_ACTIVITY_TASKID, taskId);
        intent.putExtra(PS_ACTIVITY_TYPE, type);
        intent.putExtra(PS_ACTIVITY_LOCALE, locale);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it reports CLIENT_USER_MODIFY_PS_CANCEL to the task, and
        // callback then finishes the activity.
        callback(new ErrorException(XbaseErrorCode.CLIENT_USER_MODIFY_PS_CANCEL,
                XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_USER_MODIFY_PS_CANCEL),
                XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_USER_MODIFY_PS_CANCEL)));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
