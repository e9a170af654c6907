/*
 * Obtains a captcha token for an action, either from a local cache or from the
 * "/v1/shield/captcha/init" endpoint. execute() checks the param, fills a CaptchaTokenReq and
 * rejects a phone number without "+" or an email without "@". It then looks up the cache in
 * SharedPreferences under a key built from that request, and only sends a POST when no unexpired
 * token is cached or a new one is forced. If the server answers with a URL, ReviewActivity runs a
 * review and the outcome comes back later through onReview, which caches the token under the same
 * key. execute() must therefore run before onReview, because it sets cacheKey.
 */
package cloud.welsalia.sdk.task.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.ReviewActivity;
import cloud.welsalia.sdk.auth.AuthApis;
import cloud.welsalia.sdk.auth.model.CaptchaTokenReq;
import cloud.welsalia.sdk.auth.model.CaptchaTokenRsp;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Options;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.param.XbaseRequireCaptchaTokenParam;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求人机校验令牌的任务
 */
public class UserCaptchaTokenTask extends UserTask {

    /**
     * Must be set before execute(); a null param fails with CLIENT_CAPTCHA_TOKEN_FAILED and no
     * request is made.
     */
    public XbaseRequireCaptchaTokenParam param;

    public CaptchaTokenRsp response;
    /**
     * A private preference file; every entry is keyed as cacheKey plus "captchatoken" or
     * "expiresat", the latter an epoch time in milliseconds.
     */
    public SharedPreferences prefs;
    /**
     * Set in execute() and reused by onReview, so a reviewed token lands under the same key as the
     * request that triggered it.
     */
    public String cacheKey;
    public UserCaptchaTokenTask(XbaseApiClientProxy clientProxy) {
        super(clientProxy);
        prefs = clientProxy.getContext().getSharedPreferences("xbase-acc-captcha-token", Context.MODE_PRIVATE);
    }
    @Override
    public boolean execute() {
        XbaseLog.v("UserCaptchaTokenTask", "execute call");

        ErrorException error = null;
        if (param == null) {
            error = new ErrorException(XbaseErrorCode.CLIENT_CAPTCHA_TOKEN_FAILED, XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_CAPTCHA_TOKEN_FAILED), "captcha param error");
            deliverError(error);
            return false;
        }

        CaptchaTokenReq req = new CaptchaTokenReq();
        req.setClient_id(XbaseApiClientProxy.ApiClientHolder.instance.apiClient.getClientID());
        req.setAction(param.action);

        // The fallback device id is written back into param, so it also feeds the cache key below.
        if (TextUtils.isEmpty(param.deviceId)) {
            param.deviceId = XbaseApiClient.getInstance().getDeviceID();
        }

        req.setDevice_id(param.deviceId);
        req.setCaptcha_token(param.captchaToken);


        HashMap<String, String> metaMap = param.meta2Map();

        String phone = metaMap.get("phone_number");

        if (!TextUtils.isEmpty(phone)) {
            // Only a non-empty phone value is checked; the email check below runs only if this one
            // passed, so at most one format error is reported.
            if (!phone.startsWith("+")) {
                //手机号必须带区号
                error = new ErrorException(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR, XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR), "phone number must have area code");
            }
        }

        if (error == null) {
            String email = metaMap.get("email");
            if (!TextUtils.isEmpty(email)) {
                if (!email.contains("@")) {
                    //邮箱格式不正确
                    error = new ErrorException(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR, XbaseErrorCode.getNameByCode(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR), "email format error");
                }
            }
        }

        if (error != null) {
            deliverError(error);
            return false;
        }

        req.setMeta(metaMap);
        req.setRedirect_uri(ReviewActivity.REDIRECT_URI);

        // Computed after meta and redirect_uri are set, so two requests that differ in action,
        // device, meta or token get separate cache entries.
        cacheKey = req.cacheKey();

        String token = prefs.getString(cacheKey + "captchatoken", "");
        long expiresat = prefs.getLong(cacheKey + "expiresat", 0);
        long cur = System.currentTimeMillis();
        // 如果没有指定重新请求则用缓存
        if (!param.forceRequestNew && cur < expiresat && !TextUtils.isEmpty(token)) {
            response = new CaptchaTokenRsp();
            response.setCaptcha_token(token);
            // Remaining milliseconds are turned into whole seconds, truncating: 119999 ms left
            // gives an expires_in of 119.
            response.setExpires_in(new Long((expiresat - cur)/1000).intValue());
            deliverResult(response);

            return true;
        }

        Options<CaptchaTokenRsp> options = new Options<>(CaptchaTokenRsp.class);
        if (!TextUtils.isEmpty(param.lang)) {
            options.header("Accept-Language", param.lang);
        }
        options
                .method("POST")
                .body(req)
                .withCredentials(false)
                .callback(new XbaseCallback<CaptchaTokenRsp>() {
                    @Override
                    public void onError(ErrorException error) {
                        response = null;
                        deliverError(error);
                    }

                    @Override
                    public void onSuccess(CaptchaTokenRsp captchaTokenRsp) {
                        response = captchaTokenRsp;
                        // A review URL means no token yet; nothing is cached here and the result
                        // arrives via onReview, matched by taskId.
                        if (response != null && !TextUtils.isEmpty(response.getUrl())) {
                            //需要审核
                            ReviewActivity.review(XbaseApiClientProxy.ApiClientHolder.instance.context, taskId, response.getUrl(), true);
                        } else {
                            if (response != null) {
                                prefs.edit().putString(cacheKey + "captchatoken", response.getCaptcha_token()).apply();
                                // The deadline is 50 s earlier than the server's: expires_in 600
                                // stores cur + 550000, with cur taken before the request was sent.
                                prefs.edit().putLong(cacheKey + "expiresat", cur + response.getExpires_in()*1000 - 50000).apply();
                            }
                            deliverResult(response);
                        }
                    }
                });
        // The call returns at once and the outcome reaches the callback, so true only means the
        // request was issued.
        AuthApis.instance.request("/v1/shield/captcha/init", options);
        return true;
    }

    @Override
    public void prepareFinish() {

    }

    @Override
    public void onReview(int reviewResult, String reviewToken, String reviewData) {

        // Zero means the review passed and reviewData holds the token JSON.
        if (reviewResult == 0) {
            try {
                JSONObject data = new JSONObject(reviewData);
                String returnedToken = data.optString("captcha_token");
                int expiresin = data.optInt("expires_in");
                response = new CaptchaTokenRsp();
                response.setCaptcha_token(returnedToken);
                response.setExpires_in(expiresin);
                prefs.edit().putString(cacheKey + "captchatoken", returnedToken).apply();
                prefs.edit().putLong(cacheKey + "expiresat", System.currentTimeMillis() + expiresin*1000 - 50000).apply();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if the JSON could not be parsed.
            deliverResult(response);
        } else {
            response = null;

            // Defaults that are used when reviewData is not valid JSON; reviewResult itself
            // becomes the numeric error code.
            String error = "captchaToken_error";
            String errorDescription = "";
            try {
                JSONObject data = new JSONObject(reviewData);
                errorDescription = data.optString("error_description");
                error = data.optString("error", "captchaToken_error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            deliverError(new ErrorException(reviewResult, error, errorDescription));
        }
    }
}
