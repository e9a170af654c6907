/*
 * For a GET, collects the URL's query parameters into a sorted map, passes them to dynamic() and
 * writes back the entries whose value differs from the URL's. For a FormBody request, rebuilds the
 * whole form from what dynamic() returns. Any other request, such as one with a JSON body, goes
 * through unchanged. The three flags are only read through getters in this class, so subclasses
 * set them and use them in dynamic().
 */
package com.cyvolio.library.net.interceptor.base;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds parameters computed per request (timestamp, access token, sign) to the query of a GET or
 * to a form POST. Subclasses compute them in dynamic() from the request's own sorted parameters.
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {
    protected boolean isTimeStamp = false;
    protected boolean isAccessToken = false;
    protected boolean isSign = false;

    public boolean isTimeStamp() {
        return isTimeStamp;
    }

    public boolean isAccessToken() {
        return isAccessToken;
    }

    public boolean isSign() {
        return isSign;
    }

    /**
     * Gets the request's parameters, sorted by name, and returns them with the added ones.
     */
    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> treeMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            TreeMap<String, String> params = new TreeMap<>();
            // queryParameterNames holds each name once, and queryParameter returns its first
            // value, so a repeated name reaches dynamic() with its first value only.
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                // Entries equal to the URL's value are left as they are. Entries that dynamic()
                // removes stay in the URL, because nothing here deletes a parameter. A null value
                // is not skipped and is written as a bare name.
                if (entry.getValue() != null && entry.getValue().equals(url.queryParameter(entry.getKey()))) {
                    continue;
                }
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(builder.build()).build();
        } else if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            TreeMap<String, String> params = new TreeMap<>();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
            FormBody.Builder builder = new FormBody.Builder();
            // The new form holds only what dynamic() returns, in sorted key order, so a key
            // dropped from the map disappears from the body.
            for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            // The same verb is passed again so that the rebuilt form replaces the original body.
            request = request.newBuilder().method(request.method(), builder.build()).build();
        }
        return chain.proceed(request);
    }
}
