package cloud.welsalia.sdk.config;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The hosts the SDK talks to (values carry their scheme). When the system property "aichat.server"
 * is set, every request of the SDK's HTTP client goes to that server instead: scheme, host and port
 * are replaced, path and query kept.
 */
public class XbaseHostConfig {
    public static final String SERVER_PROPERTY = "aichat.server";

    public String mApiOrigin;
    public String mStaticResMainHost;
    public String mPayOrigin;
    public String mPayGateWayOrigin;

    /**
     * Takes the non-empty values of other.
     */
    public void copy(XbaseHostConfig other) {
        if (other == null) {
            return;
        }
        if (other.mApiOrigin != null && !other.mApiOrigin.isEmpty()) {
            mApiOrigin = other.mApiOrigin;
        }
        if (other.mStaticResMainHost != null && !other.mStaticResMainHost.isEmpty()) {
            mStaticResMainHost = other.mStaticResMainHost;
        }
        if (other.mPayOrigin != null && !other.mPayOrigin.isEmpty()) {
            mPayOrigin = other.mPayOrigin;
        }
        if (other.mPayGateWayOrigin != null && !other.mPayGateWayOrigin.isEmpty()) {
            mPayGateWayOrigin = other.mPayGateWayOrigin;
        }
    }

    /**
     * The URL as it is sent: unchanged unless "aichat.server" names a server.
     */
    public static HttpUrl pick(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /**
     * Applies pick to every request of an OkHttp client.
     */
    public static final Interceptor HOST_PICKER = chain -> {
        Request request = chain.request();
        HttpUrl url = pick(request.url());
        return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
    };
}
