/*
 * Lets the request run first, then turns failing status codes into HttpStatusException after
 * user-facing feedback. A 404 shows a toast and an error dialog. A 401 opens the "logout" route
 * when a token is stored. A 503 whose body holds {"code":3 opens that route with a status URL, and
 * any other non-200/206 code shows the error dialog. A 200 or 206, or a 401 from the logout URL,
 * is returned unchanged.
 */
package com.cyvolio.common.net.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.HttpStatusException;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import timber.log.Timber;

public class HttpErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.d("MyInterceptor HttpErrorInterceptor %s", chain.request().url());
        // The status can only be checked after the rest of the chain has produced a response.
        Response originalResponse = chain.proceed(chain.request());
        Timber.d("MyInterceptor HttpErrorInterceptor response code: " + originalResponse.code() + " ,response url: " + originalResponse.request().url());
        if (originalResponse.code() == 404) {
            // 404错误
            ToastUtils.showShort("网络错误:404");
            HttpStatusException e = new HttpStatusException(404, "404");
            Headers headers = originalResponse.headers();
            String traceId = "";
            // When several traceparent headers exist, the last one wins; with none, the dialog
            // gets an empty trace id.
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                if ("traceparent".equals( headers.name(i) )) {
                    traceId = headers.value(i);
                }
            }
            NetErrorDialogManager.INSTANCE.showHttpError(traceId);
            originalResponse.close();
            throw e;
        } else if (originalResponse.code() == 401) {
            // A 401 from the logout call itself is excluded, so logging out cannot re-open the
            // logout route; that response falls through and is returned as is.
            if (!originalResponse.request().url().toString().contains("/user/logout")) {
                // peekBody reads at most 1024*1024 = 1,048,576 bytes without consuming the body.
                String response = originalResponse.peekBody(1024 * 1024).string();
                String token = (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
                if (!TextUtils.isEmpty(token)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        Bundle bundle = new Bundle();
                        bundle.putInt("logoutCode", code);
                        bundle.putString("msg", msg);
                        RouterManager.getInstance().open(CommonApplication.getInstance(), "logout", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                originalResponse.close();
                throw new HttpStatusException(401, "401");
            }
        } else if (originalResponse.code() != 200 && originalResponse.code() != 206) {
            ResponseBody errorBody = originalResponse.peekBody(1024 * 1024);//最大读取1M
            String msg = null;
            try {
                String errorMsg = errorBody.string();
                msg = JsonUtils.getString("msg", JsonUtils.fromJsonString(errorMsg));
                String statusUrl = JsonUtils.getString("status_url",JsonUtils.fromJsonString(errorMsg));
                String token = (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN);

                // A plain substring test, so any code whose digits start with 3, e.g. 3, 30 or
                // 301, matches.
                if (originalResponse.code() == 503 && errorMsg.contains("{\"code\":3")) {
                    if (!TextUtils.isEmpty(token) &&
                            !originalResponse.request().url().toString().contains("/user/logout")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("status_url",statusUrl);
                        RouterManager.getInstance().open(CommonApplication.getInstance(), "logout", bundle);
                    }
                } else {
                    Headers headers = originalResponse.headers();

                    String traceId = "";
                    int count = headers.size();
                    for (int i = 0; i < count; i++) {
                        if ("traceparent".equals( headers.name(i) )) {
                            traceId = headers.value(i);
                        }
                    }
                    NetErrorDialogManager.INSTANCE.showHttpError(traceId);
                }
            } catch (Exception ignored) {

            }

            // Falls back to the HTTP reason phrase, e.g. "Service Unavailable".
            if (TextUtils.isEmpty(msg)) {
                msg = originalResponse.message();
            }

            originalResponse.close();
            // The peeked body is attached so callers can still read the error payload after the
            // response is closed.
            throw new HttpStatusException(originalResponse.code(), msg, errorBody, null);
        }

        return originalResponse;
    }
}
