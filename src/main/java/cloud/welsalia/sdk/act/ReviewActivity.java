/*
 * Shows a verification page in a WebView and reports its outcome to the UserTask whose id arrives
 * in the intent. In captcha mode the activity loads the URL itself and intercepts any navigation
 * starting with REDIRECT_URI, turning its query parameters into a JSON result. Otherwise it hands
 * the WebView to an XbaseUserReviewWebViewTask, which reports back through onReview over a weak
 * reference. Every outcome, including SSL failure and back, ends in deliveryReview, which calls
 * the task's onReview and finishes. In floating mode the WebView is sized from XbaseCustomConfig,
 * or from the REVIEW_WIN_SIZE defaults when the configured size is not positive.
 */
package cloud.welsalia.sdk.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.base.encrypt.Base64;
import cloud.welsalia.sdk.base.tools.PixelHelper;
import cloud.welsalia.sdk.base.tools.XbaseCustomConfig;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.review.XbaseReviewCallBack;
import cloud.welsalia.sdk.task.review.XbaseUserReviewWebViewTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ReviewActivity extends Activity implements XbaseReviewCallBack{
    /**
     * Computed once at class load by Base64.b from a fixed string; in captcha mode, any URL
     * beginning with this value is parsed as the result instead of being loaded.
     */
    public final static String REDIRECT_URI = Base64.b("eGxhY2NzZGswMTovL3hiYXNlLmNsb3VkL2NhbGxiYWNrP3N0YXRlPWhhcmJvcg==");

    /**
     * Boolean extra selecting captcha mode; review() defaults it to false.
     */
    public final static String EXTRA_IS_CAPTCHATOKEN = "ext:captcha_token";

    /**
     * 验证登陆界面的宽高
     */
    public static interface REVIEW_WIN_SIZE {
        /**
         * Fallback panel size in dp, used when XbaseCustomConfig gives a width or height of 0 or
         * less.
         */
        public static final float S_WIDTH = 314.8f;
        public static final float S_HEIGHT = 330.0f;
    }

    /**
     * Both extras are required; a missing task id (0) or an empty URL ends onCreate before any
     * view exists.
     */
    public static final String RV_EXTRA_TASKID = "ext:rv_extra:taskid";
    public static final String RV_EXTRA_URL = "ext:rv_extra:url";
    public WebView mWebView = null;
    public int mUserTaskId = 0;
    public boolean isCaptchaToken = false;
    public String mReviewUrl = "";

    /**
     * Only created in floating mode; it stays null when the WebView is the content view.
     */
    public LinearLayout mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extras are assigned inside the condition; short-circuiting means a null intent is
        // never read.
        if ((intent == null) ||
                ((mUserTaskId = intent.getIntExtra(RV_EXTRA_TASKID, 0)) == 0) ||
                (TextUtils.isEmpty(mReviewUrl = intent.getStringExtra(RV_EXTRA_URL)))) {
            finish();
            return;
        }

        isCaptchaToken = intent.getBooleanExtra(EXTRA_IS_CAPTCHATOKEN,false);

        // initView must run first, because it creates the mWebView that initWebView configures.
        initView();

        initWebView();

        XbaseLog.d("XLReviewActivity", "onCreate mReviewUrl " + mReviewUrl);
        XbaseLog.d("XLReviewActivity", "onCreate isCaptchaToken " + isCaptchaToken);


        // Cookies were just cleared in initWebView; captcha mode then re-enables cookies,
        // including third-party ones, and a failure there is only logged, so the page still loads.
        if(isCaptchaToken){
            try {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                CookieManager.getInstance().setAcceptCookie(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mWebView.loadUrl(mReviewUrl);
        }
        else{
            // The activity is held weakly, so the task does not keep a finished activity
            // reachable; its onReview routes back into deliveryReview.
            mWebTask = new XbaseUserReviewWebViewTask(XbaseApiClientProxy.ApiClientHolder.INSTANCE);
            mWebTask.bindView(mWebView);

            mWebTask.reviewUrl = mReviewUrl;
            mWebTask.callbackRef = new WeakReference<XbaseReviewCallBack>(this);
            mWebTask.execute();
        }

    }

    /**
     * Runs after every page load, and only in floating, non-captcha mode: it keeps the configured
     * width but swaps the fixed height set in initView for WRAP_CONTENT, so the panel follows the
     * page height.
     */
    private void adjustContentViewLayout() {
        // 验证登录窗口宽高适配
        if (!XbaseCustomConfig.xbase_review_panel_floating || isCaptchaToken) {
            return ;
        }

        int w = (int) PixelHelper.dp2px(getApplicationContext(), getWindowWidthDp());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(lp);
    }

    /**
     * A configured height above 0 wins; otherwise the default applies, e.g. a height of 0 gives
     * 330.0 dp.
     */
    private float getWindowHeightDp() {
        float height = XbaseCustomConfig.xbase_review_panel_height;
        if (height > 0) {
            return height;
        }

        return REVIEW_WIN_SIZE.S_HEIGHT;
    }

    /**
     * Same rule for width: a configured width of 0 gives 314.8 dp, which dp2px converts and the
     * caller truncates to int pixels.
     */
    private float getWindowWidthDp() {
        float width = XbaseCustomConfig.xbase_review_panel_width;
        if (width > 0) {
            return width;
        }

        return REVIEW_WIN_SIZE.S_WIDTH;
    }

    private void initView() {
        mWebView = new WebView(this);

        // Floating mode wraps a fixed-size WebView in a wrap-content LinearLayout; otherwise the
        // WebView fills the window.
        if (XbaseCustomConfig.xbase_review_panel_floating) {
            mContentView = new LinearLayout(this);

            int w = (int) PixelHelper.dp2px(getApplicationContext(), getWindowWidthDp());
            int h = (int) PixelHelper.dp2px(getApplicationContext(), getWindowHeightDp());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            mWebView.setLayoutParams(lp);

            LinearLayout.LayoutParams parentlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mContentView.setLayoutParams(parentlp);

            mContentView.addView(mWebView);
            setContentView(mContentView);
        } else {
            setContentView(mWebView);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebChromeClient(new XLWebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means the intercepted redirect is never loaded,
                // and every other link stays inside this WebView.
                if(isCaptchaToken && url.startsWith(REDIRECT_URI)){
                    onRecResult(url);
                }
                else{
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Refuses the page and reports CLIENT_SSL_ERROR, passing the constant's name as
                // parameters and an empty message.
                handler.cancel();
                deliveryReview(XbaseErrorCode.CLIENT_SSL_ERROR,
                        XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_SSL_ERROR), "");
                ReviewActivity.this.finish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only layout parameters change here; the posted Runnable applies them on the UI
                // thread.
                ReviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adjustContentViewLayout();
                    }
                });
            }
        });

        // Clears all cookies on every start, in both modes, before any URL is loaded.
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Turns the redirect query into a JSON result: captcha_token=abc with expires_in=300 gives
     * code 0, captcha_token "abc" and expires_in "300" as a string. Without a token, the code is
     * CLIENT_CAPTCHA_TOKEN_FAILED, carrying the error and error_description values, and
     * JSONObject.put leaves out any that are null.
     */
    private void onRecResult(String url){
        try {
            Uri tmpLinkUri = Uri.parse(url);

            String captchaToken = tmpLinkUri.getQueryParameter("captcha_token");
            String tmpExpiration = tmpLinkUri.getQueryParameter("expires_in");

            int errCode = XbaseErrorCode.SUCCESS;
            String errMessage = "";

            if (!TextUtils.isEmpty(captchaToken)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", errCode);
                jsonObject.put("captcha_token", captchaToken);
                jsonObject.put("expires_in", tmpExpiration);
                errMessage = jsonObject.toString();
            } else {
                errCode = XbaseErrorCode.CLIENT_CAPTCHA_TOKEN_FAILED;
                String errCodeString = tmpLinkUri.getQueryParameter("error");
                String errDescription = tmpLinkUri.getQueryParameter("error_description");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", errCode);
                jsonObject.put("error", errCodeString);
                jsonObject.put("error_description", errDescription);
                errMessage = jsonObject.toString();

            }

            // The JSON travels as errMessage with empty parameters; if parsing throws, the
            // exception is only logged and nothing is delivered, so the activity stays open.
            deliveryReview(errCode, "", errMessage);
        }
        catch (Exception e){
            e.printStackTrace();
            XbaseLog.e("ReviewActivity", "onRecResult exception");
        }
    }

    /**
     * Shows page alerts as a native dialog that can't be cancelled; returning true marks the alert
     * as handled, and confirm() lets the page's script continue once OK is tapped.
     */
    public final class XLWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ReviewActivity.this);
            AlertDialog dialog = builder.setTitle("提示").setMessage(
                    message.toString()).setCancelable(false).setPositiveButton(
                    android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).create();
            dialog.show();
            return true;
        }
    }

    /**
     * Starts the activity in review mode, never in captcha mode.
     */
    static public boolean review(Context context, int taskId, String url) {
        return review(context,taskId,url,false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; returns false only if
     * startActivity throws.
     */
    static public boolean review(Context context, int taskId, String url,boolean isCapCha) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(RV_EXTRA_TASKID, taskId);
        intent.putExtra(RV_EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_CAPTCHATOKEN, isCapCha);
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
        // Back does not call super; it reports CLIENT_REVIEW_CANCLE with the constant's name as
        // parameters and closes the activity.
        deliveryReview(XbaseErrorCode.CLIENT_REVIEW_CANCLE,
                XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_REVIEW_CANCLE), "");

        ReviewActivity.this.finish();
    }

    /**
     * Single exit point for results: if no task is registered under mUserTaskId, the result is
     * dropped, but the activity still finishes.
     */
    private  void deliveryReview(int errorCode,String parameters,String errMessage){
        UserTask userTask = XbaseApiClientProxy.ApiClientHolder.INSTANCE.getTask(mUserTaskId);
        if(null != userTask){
            userTask.onReview(errorCode,parameters, errMessage);
        }
        finish();
    }


    /**
     * Set only in review mode; stays null in captcha mode.
     */
    public XbaseUserReviewWebViewTask mWebTask;

    @Override
    public void onReview(int errCode, String parameters, String errMessage) {
        deliveryReview(errCode,parameters, errMessage);
    }
}
