/*
 * Web task that shows a review page and passes its outcome to a review callback. buildParams gives
 * the page the review URL and device id, and getUrl points at the captcha page on the static
 * resource host. handleResult parses the page's JSON reply and calls the callback once, through a
 * weak reference. It then clears the reference, so any later reply reaches no one.
 */
package cloud.welsalia.sdk.task.review;

import android.webkit.WebView;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.device.business.XLDeviceID;
import cloud.welsalia.sdk.task.webview.UserBaseWebViewTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XbaseUserReviewWebViewTask extends UserBaseWebViewTask {

    /**
     * Only an roErrorCode of 0 reads roData.creditkey; any other code reports an empty creditKey.
     * If roErrorCode or, on success, roData or creditkey is missing, CLIENT_REVIEW_FAILURE is
     * reported with its SDK description.
     */
    @Override
    public void handleResult(String result) {
        // The whole raw reply is written to the verbose log before parsing.
        XbaseLog.v("UserReviewWebViewTask", "member review nativeRecvOperationResult result = " + result);
        String creditKey;
        try {
            JSONObject o = new JSONObject(result);
            // getInt throws JSONException when roErrorCode is missing, which sends control to the
            // catch block below.
            int errorCode = o.getInt("roErrorCode");
            String errorDesc = o.optString("roErrorDesc");
            creditKey = "";
            if (errorCode == 0) {
                JSONObject data = o.getJSONObject("roData");
                creditKey = data.getString("creditkey");
            }
            // If the callback has been garbage collected, get returns null and the result is
            // dropped without notice.
            XbaseReviewCallBack callback = callbackRef.get();
            if (callback != null) {
                callback.onReview(errorCode, errorDesc, creditKey);
            }
            // Clearing after the first reply means a second reply finds a null referent and is
            // ignored.
            callbackRef.clear();
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported as CLIENT_REVIEW_FAILURE, so the caller always hears
            // back once while the referent lives.
            int errorCode = XbaseErrorCode.CLIENT_REVIEW_FAILURE;
            String desc = XbaseErrorCode.getErrorDesc(errorCode);
            creditKey = "";
            XbaseReviewCallBack callback = callbackRef.get();
            if (callback != null) {
                callback.onReview(errorCode, desc, creditKey);
            }
            callbackRef.clear();
        }
    }

    /**
     * Must be set before handleResult runs, because handleResult calls get on it without a null
     * check.
     */
    public WeakReference<XbaseReviewCallBack> callbackRef;
    public String reviewUrl;

    public XbaseUserReviewWebViewTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void bindView(WebView webView) {
        super.bindView(webView);
    }

    @Override
    public String getUrl() {
        return String.format("%s/xlcaptcha/android.html", XbaseApiClientProxy.getInitParam().mStaticResMainHost);
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> m = new HashMap<>();
        // The credit key starts empty; the page returns the real key in roData.creditkey.
        m.put("creditkey", "");
        m.put("reviewurl", reviewUrl);
        m.put("deviceid", XLDeviceID.getDeviceId());
        m.put("flowid", "111111");
        return m;
    }
}
