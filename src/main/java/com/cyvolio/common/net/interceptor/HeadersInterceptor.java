/*
 * An OkHttp interceptor that copies the outgoing request, adds fixed client headers read from
 * Config and the app, then adds any caller-supplied headers and passes the rebuilt request down
 * the chain. Config must already hold the token, user id, channel and device id before any request
 * runs, because the casts and the null check here throw otherwise.
 */
package com.cyvolio.common.net.interceptor;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class HeadersInterceptor implements Interceptor {

    /**
     * Extra headers fixed at construction and applied to every request; null or empty means none
     * are added.
     */
    private final Map<String, String> headers;

    public HeadersInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.d("MyInterceptor HeadersInterceptor %s", chain.request().url());
        Request.Builder requestBuilder = chain.request()
                .newBuilder();

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside this one.
        requestBuilder.addHeader("authorization", (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN));//authorization值是token /* 认证使用这个字段 */
        requestBuilder.addHeader("platform", "an");
        // The value is cast to Long and unboxed, so a missing or non-Long user id throws before
        // the request is sent.
        requestBuilder.addHeader("userId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue() + "");
        requestBuilder.addHeader("channel", (String) Config.getValue(BaseConfigKey.APP_CHANNEL))
                .addHeader("client-version", APKUtil.getVersion(CommonApplication.getInstance()))
                .addHeader("Did", Objects.requireNonNull((String) Config.getValue(BaseConfigKey.DEVICE_ID)))
                .addHeader("X-Ts", System.currentTimeMillis() + "")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Currentversion", AppInfo.getVersionName())
                .addHeader("magic", "MTAwMDwvdmVyPg==");

        // The caller's headers go after the fixed ones; a duplicate name yields two header values,
        // not an override.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue()).build();
            }
        }

        return chain.proceed(requestBuilder.build());
    }
}
