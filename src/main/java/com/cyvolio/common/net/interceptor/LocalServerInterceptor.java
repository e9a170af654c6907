package com.cyvolio.common.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Points requests at the server named by the system property {@code aichat.server}
 * (e.g. "http://127.0.0.1:8080"). Scheme, host and port are taken from the setting; path and query
 * stay as the caller wrote them. Without the setting requests go out unchanged.
 */
public class LocalServerInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "aichat.server";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = redirect(request.url());
        if (target == request.url()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }

    /**
     * The same rewrite for a single URL; returns the given url itself when the setting is absent.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
