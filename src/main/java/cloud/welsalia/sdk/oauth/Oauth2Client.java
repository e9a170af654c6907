package cloud.welsalia.sdk.oauth;

import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.auth.AuthConst;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.base.tools.XbaseToolUtils;
import cloud.welsalia.sdk.device.business.XLDeviceID;
import cloud.welsalia.sdk.utils.ExchangeInterface;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class Oauth2Client implements OauthClient
{
    public final Lock lock = new ReentrantLock();
    public String storageKey;
    public Credentials credentials;
    public OkHttpClient httpClient;
    public Config config;
    public static AtomicBoolean refreshRunning = new AtomicBoolean(false);
    public static LinkedBlockingQueue<RequestEnv> pendingRequests = new LinkedBlockingQueue<>(1000);
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static final class Oauth2ClientHolder {
        public static final Oauth2Client instance = new Oauth2Client();
    }

    public static Oauth2Client getInstance() {
        return Oauth2ClientHolder.instance;
    }

    public static <T> Options<T> createOptions(Class<T> classOfT) {
        return new Options<>(classOfT);
    }

    public final boolean isApiUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.startsWith(this.config.authHost) || url.startsWith("/");
        }
    }

    public final Request.Builder buildRequest(String url, Options options) {
        RequestBody requestBody = null;
        if (url.startsWith("/")) {
            url = XbaseApiClientProxy.getInstance().mApiOrigin + url;
        }

        if (options.getBody() != null) {
            String jsonBody = "";
            if (options.getBody() instanceof String) { // is string
                jsonBody = (String) options.getBody();
                try {
                    requestBody = RequestBody.create((MediaType)null, jsonBody.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else { // is object
                jsonBody = Utils.toJson(options.getBody());
                requestBody = RequestBody.create(jsonMediaType, jsonBody);
            }

            XbaseLog.d("Oauth2Client", "url:::" + url);
        }

        return new Request.Builder()
                .url(url)
                .method(options.getMethod(), requestBody);
    }

    public <T> T execute2(String url, Options<T> options) throws ErrorException {
        if (options == null) {
            options = new Options<>(null);
        }

        Map<String, String> realHeaders = this.applyDefaultHeaders(options);
        String realUrl = url;

        if (options.isWithCredentials()) {
            realHeaders.put("Authorization", "Bearer " + this.getAccessToken());
        } else {
            if (!url.contains("client_id=")) {
                if (url.contains("?")) {
                    realUrl = url + "&client_id=" + this.config.clientId;
                } else {
                    realUrl = url + "?client_id=" + this.config.clientId;
                }
            }
        }

        Headers headers = Headers.of(sanitizeHeaders(realHeaders));
        Request.Builder builder = this.buildRequest(realUrl, options);
        builder.headers(headers);
        Request request = builder.build();
        Response response = null;
        try {
            response = this.httpClient.newCall(request).execute();
        } catch (IOException e) {
            throw this.toErrorException(e, realUrl);
        }

        return this.handleResponse(realUrl, response, options.getClassOfT());
    }

    public Map<String, String> buildDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        try {
            // User-Agent
            String userId = getUserId();
            XbaseToolUtils.putIgnoreCaseKeyValueForMap("User-Agent", this.config.buildUserAgent(this.config.clientId, userId), headers);
            // Device-Id
            XbaseToolUtils.putIgnoreCaseKeyValueForMap("X-Device-Id", XLDeviceID.getDeviceId(), headers);
            // Accept-Language
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String acceptLanguage = language;
            if("zh".equals(language) && "TW".equals(country)){
                acceptLanguage +=  "-" + country;
            }
            acceptLanguage = XbaseToolUtils.convertOldLang(acceptLanguage);
            XbaseToolUtils.putIgnoreCaseKeyValueForMap("Accept-Language", acceptLanguage, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    @Override
    public void request(String url, Options options) {
        // proxy callback
        Runner callbackRunner = options.callbackRunner;
        XbaseCallback oldCallback = options.getCallback();
        XbaseCallback newCallback = new XbaseCallback() {
            @Override
            public void onError(ErrorException e) {
                if (callbackRunner != null) {
                    callbackRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            oldCallback.onError(e);
                        }
                    });
                } else {
                    oldCallback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (callbackRunner != null) {
                    callbackRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            oldCallback.onSuccess(data);
                        }
                    });
                } else {
                    oldCallback.onSuccess(data);
                }
            }
        };
        options.callbackRunner(null);
        options.callback(newCallback);


        // divide two case: with or without credentials
        XbaseLog.d("Oauth2Client", "Oauth2client reuqest url: " + url);
        if (options.isWithCredentials()) {
            // revoke requests skip the token refresh and use the current access token
            if(url.contains(AuthConst.AUTH_REVOKE_URL)){
                String accessToken = "";
                if (this.credentials != null) {
                    accessToken = this.credentials.accessToken;
                }
                if (accessToken != null && !accessToken.isEmpty() && accessToken != "") {
                    options.header("Authorization", "Bearer " + this.credentials.accessToken);
                    requestAsync(url, options);
                } else {
                    ErrorException exception = new ErrorException("unauthenticated", "no access token", url);
                    options.getCallback().onError(exception);
                    ExchangeInterface.dispatchError(exception);
                }
            } else {
                String accessToken = "";
                try {
                    accessToken = getLocalAccessToken(false);
                } catch (ErrorException exception) {
                    options.getCallback().onError(exception);
                    return;
                }

                if (accessToken != "") {
                    options.header("Authorization", "Bearer " + accessToken);
                    requestAsync(url, options);
                } else {
                    // token expired: queue the request until the refresh thread has a new token
                    RequestEnv requestEnv = new RequestEnv(url, options);
                    try {
                        pendingRequests.offer(requestEnv, 30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ErrorException exception = new ErrorException("unauthenticated", "insert refresh_token queue error", url);
                        options.getCallback().onError(exception);
                    }
                    if (refreshRunning.compareAndSet(false, true)) {
                        OauthRunnable oauthRunnable = new OauthRunnable();
                        Thread oauthWorkThread = new Thread(oauthRunnable);

                        oauthWorkThread.start();
                    }
                }
            }
        } else {
            if (!url.contains("client_id=")) {
                if (url.contains("?")) {
                    url = url + "&client_id=" + this.config.clientId;
                } else {
                    url = url + "?client_id=" + this.config.clientId;
                }
            }
            requestAsync(url, options);
        }
    }

    public String getAccessToken() {
        if (this.credentials == null) {
            XbaseLog.d("Oauth2Client", "getAccessToken: credentials is null");
            ErrorException exception = new ErrorException("unauthenticated", "credentials is null");
            ExchangeInterface.dispatchError(exception);
            throw exception;
        } else {
            if (this.credentials.isExpired()) {
                if (this.config.refreshTokenParam.equals("refresh_token") && this.credentials.refreshToken == null) {
                    XbaseLog.d("Oauth2Client", "getAccessToken: refreshToken is null");
                    ErrorException exception = new ErrorException("unauthenticated", "refresh token not found");
                    ExchangeInterface.dispatchError(exception);
                    throw exception;
                } else {
                    this.refreshToken(0);
                }
            }
        }

        if (this.credentials == null) {
            XbaseLog.d("Oauth2Client", "getAccessToken: credentials is null====");
            ErrorException exception = new ErrorException("unauthenticated", "credentials is null");
            ExchangeInterface.dispatchError(exception);
            throw exception;
        } else {
            return this.credentials.accessToken;
        }
    }

    public String getAccessToken(boolean withBearer) {
        String accessToken = getAccessToken();
        return withBearer ? "Bearer " + accessToken : accessToken;
    }

    public <T> T requestSync(String url, Options<T> options) throws ErrorException {
        return execute2(url, options);
    }

    public Map<String, String> getCommonHeader() {
        return buildDefaultHeaders();
    }

    // lock
    public final void refreshTokenSync(int action) {
        this.lock.lock();

        try {
            if (this.credentials != null  && (this.credentials.isExpired() || action > 0)) {
                XbaseLog.d("Oauth2Client", "refreshTokenSync start");
                Credentials newCredentials = this.requestToken(this.credentials.refreshToken, action);
                newCredentials.initExpiresAt();
                this.credentials = newCredentials;
                this.config.storage.setItem(this.storageKey, Utils.toJson(newCredentials));
            } else {
                XbaseLog.d("Oauth2Client", String.format("refreshTokenSync: action: %d, not refresh, credentials: %s",
                        action, this.credentials == null ? "null" : "present"));
            }
        } catch (ErrorException exception) {
            XbaseLog.e("Oauth2Client", "refreshTokenSync error: " + exception.toString());
            // clear expired credientials
            if ("invalid_grant".equals(exception.getError())) {
                this.credentials = null;
                this.config.storage.removeItem(this.storageKey);

                ExchangeInterface.dispatchError(exception);

                throw new ErrorException("invalid_grant", exception.getErrorDescription());
            } else {
                ExchangeInterface.dispatchError(exception);

                throw exception;
            }
        } finally {
            this.lock.unlock();
        }
    }

    public String getLocalAccessToken(boolean ignoreExpired) {
        if (this.credentials == null) {
            XbaseLog.d("Oauth2Client", "getLocalAccessToken: credentials is null");
            ErrorException exception = new ErrorException("unauthenticated", "credentials is null");
            ExchangeInterface.dispatchError(exception);
            throw exception;
        } else {
            if (this.credentials.isExpired()) {
                if (this.config.refreshTokenParam.equals("refresh_token") && this.credentials.refreshToken == null) {
                    XbaseLog.d("Oauth2Client", "getLocalAccessToken: refresh token is null");
                    ErrorException exception = new ErrorException("unauthenticated", "refresh token not found");
                    ExchangeInterface.dispatchError(exception);
                    throw exception;
                } else {
                    if (ignoreExpired) {
                        return this.credentials.accessToken;
                    }

                    return "";
                }
            }
        }

        if (this.credentials == null) {
            XbaseLog.d("Oauth2Client", "getLocalAccessToken: credentials is null===");
            ErrorException exception = new ErrorException("unauthenticated", "credentials is null");
            ExchangeInterface.dispatchError(exception);
            throw exception;
        }

        return this.credentials.accessToken;
    }

    public final Credentials requestToken(String refreshToken, int action) throws ErrorException {
        JsonObject json = new JsonObject();
        json.addProperty("client_id", this.config.clientId);
        json.addProperty("client_secret", this.config.getClientSecret());
        json.addProperty("grant_type", this.config.refreshTokenParam);
        if (this.config.refreshTokenParam.equals("refresh_token")) {
            json.addProperty("refresh_token", refreshToken);
        }

        Options<Credentials> options = new Options(Credentials.class)
                .method("POST").body(json);

        if (action != 0) {
            options.header("x-action", String.valueOf(action));
        }

        return this.execute2(this.config.tokenPath, options);
    }

    public void setCredentials(Credentials newCredentials) {
        XbaseLog.d("Oauth2Client", "oauth2client setCredentials====");
        if (newCredentials == null) {
            XbaseLog.d("Oauth2Client", "oauth2client setCredentials null====");
            this.credentials = null;
            this.config.storage.removeItem(this.storageKey);
        } else {
            XbaseLog.d("Oauth2Client", "oauth2client setCredentials: userId=" + newCredentials.userId);
            newCredentials.initExpiresAt();
            this.credentials = newCredentials;
            this.config.storage.setItem(this.storageKey, Utils.toJson(newCredentials));

            // trigger after login
            XbaseApiClientProxy.ApiClientHolder.instance.dispatchEvent("login-success", null);
        }
    }

    public final ErrorException toErrorException(Exception ex, String url) {
        ErrorException exception = null;
        int errorCode = 0;
        String message = ex.getMessage();

        if (ex instanceof NoRouteToHostException) {
            errorCode = XbaseErrorCode.CLIENT_NO_ROUTE_TO_HOST;
        } else if (ex instanceof ConnectException) {
            errorCode = XbaseErrorCode.CLIENT_CONNECT_FAIL;
        } else if (ex instanceof PortUnreachableException) {
            errorCode = XbaseErrorCode.CLIENT_PORT_UNREACHABLE;
        } else if (ex instanceof SocketException) {
            errorCode = XbaseErrorCode.CLIENT_SOCK_EXCEPTION;
        } else if (ex instanceof SSLException) {
            errorCode = XbaseErrorCode.CLIENT_SSL_ERROR;
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = XbaseErrorCode.CLIENT_SOCK_TIME_OUT;
        } else if (ex instanceof UnknownHostException) {
            errorCode = XbaseErrorCode.CLIENT_UNKNOWN_HOST;
        } else if (ex instanceof JSONException) {
            errorCode = XbaseErrorCode.CLIENT_UNPACKAGE_ERROR;
        } else if (ex instanceof HttpException) {
            errorCode = XbaseErrorCode.CLIENT_HTTP_ERROR;
        } else {
            errorCode = XbaseErrorCode.UNREACHABLE;
        }
        String errorId = XbaseErrorCode.getNameByCode(errorCode);

        exception = new ErrorException(errorCode, errorId, message);

        return exception.ErrorURI(url);
    }

    public final <T> T handleResponse(String url, Response response, Class<T> classOfT) throws ErrorException {
        if (response == null) {
            throw new ErrorException("unreachable", "response is null", url);
        }

        int statusCode = 200;
        String responseBodyString = null;
        boolean isApiUrl = this.isApiUrl(url);
        if (isApiUrl) {
            XbaseLog.v("Oauth2Client", "Objects.requireNonNull url: " + url);
        }

        try {
            statusCode = response.code();
            responseBodyString = Objects.requireNonNull(response.body()).string();
            if (isApiUrl) {
                XbaseLog.d("Oauth2Client", "Objects.requireNonNull code: " + statusCode);
            }
        } catch (Exception e) {
            XbaseLog.d("Oauth2Client", "Objects.requireNonNull error: " + e.getMessage() + ", code: " + statusCode);
            throw toErrorException(e,  url);
        }
        if (isApiUrl) {
            XbaseLog.d("Oauth2Client", String.format("url: %s, code: %d", url, statusCode));
        }

        // throw exception
        if (responseBodyString.isEmpty()) {
            throw new ErrorException("unreachable", "response body is null - code " + statusCode, url);
        }

        // success
        if (statusCode == 200) {
            if (null == classOfT) {
                return null;
            }

            // do not parse if it return string
            if (String.class.equals(classOfT)) {
                return (T) responseBodyString;
            }

            return (!void.class.equals(classOfT) && !Void.class.equals(classOfT)) ?
                    Utils.fromJson(responseBodyString, classOfT) : null;
        }

        ErrorException.Error error = null;
        try {
            error = Utils.fromJson(responseBodyString, ErrorException.Error.class);
        } catch (Exception e) {
            XbaseLog.e("Oauth2Client", String.format("parse error, url: %s, responseBodyString: %s, errmsg: %s",
                    url, responseBodyString, e.getMessage()));
            throw toErrorException(e, url);
        }

        // set url to exception
        throw new ErrorException(error).ErrorURI(url);
    }

    public final Map<String, String> applyDefaultHeaders(Options options) {
        Map<String, String> defHeaders = buildDefaultHeaders();

        Map<String, String> headers = options.getHeaders();
        //----------------- The values of the Http header no need to be automatically converted to lowercase
        String userAgent = XbaseToolUtils.getValueByIgnoreCaseKeyFromMap("User-Agent", headers);
        if (null ==  userAgent) {
            XbaseToolUtils.putIgnoreCaseKeyValueForMap("User-Agent", defHeaders.get("User-Agent"), headers);
        }
        XbaseToolUtils.putIgnoreCaseKeyValueForMap("X-Device-Id", defHeaders.get("X-Device-Id"), headers);
        String acceptLanguage = XbaseToolUtils.getValueByIgnoreCaseKeyFromMap("Accept-Language", headers);
        acceptLanguage = TextUtils.isEmpty(acceptLanguage) ? defHeaders.get("Accept-Language")
                : XbaseToolUtils.convertOldLang(acceptLanguage);
        XbaseToolUtils.putIgnoreCaseKeyValueForMap("Accept-Language", acceptLanguage, headers);
        return headers;
    }

    public final Map<String, String> sanitizeHeaders(Map<String, String> oldMap) {
        Map<String, String> newHeaders = new HashMap<>();
        if (oldMap != null) {
            for (Map.Entry<String, String> entry : oldMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                String key = entry.getKey().trim();
                String value = entry.getValue().trim();
                StringBuilder keyBuilder = new StringBuilder(key);
                StringBuilder valueBuilder = new StringBuilder(value);

                int length = key.length();
                for (int i = 0; i < length; i++) {
                    char c = key.charAt(i);
                    // Header name prohibits CTL and space.
                    // CTL: US-ASCII 0-31 and 127
                    if (c <= '\u0020' || c >= '\u007f') {
                        keyBuilder.replace(i, i + 1, "*");
                    }
                }

                length = value.length();
                for (int i = 0; i < length; i++) {
                    char c = value.charAt(i);
                    // Header value prohibits CTL except HT.
                    // HT: Horizontal Tab, its value is 9.
                    if ((c <= '\u001f' && c != '\u0009') || c >= '\u007f') {
                        valueBuilder.replace(i, i + 1, "*");
                    }
                }
                newHeaders.put(keyBuilder.toString(), valueBuilder.toString());
            }
        }

        return newHeaders;
    }

    public final void refreshToken(int action) {
        try {
            XbaseLog.d("Oauth2Client", "refreshToken start: action=" + action);
            this.refreshTokenSync(action);
        } catch (ErrorException exception) {
            exception.printStackTrace();
            if (!"unreachable".equals(exception.getError()) && !"internal".equals(exception.getError())) {
                throw exception;
            } else {
                this.refreshTokenSync(action);
            }
        }
    }

    // callback
    public final <T> void requestAsync(final String url, final Options<T> options) {
        final XbaseCallback<T> callback = options.getCallback();

        Request.Builder builder = this.buildRequest(url, options);
        Map<String,String> tmpHeaders = this.applyDefaultHeaders(options);
        XbaseLog.d("Oauth2Client", "headers: " + tmpHeaders.keySet().toString());

        tmpHeaders = this.sanitizeHeaders(tmpHeaders);
        Headers headers = Headers.of(tmpHeaders);
        builder.headers(headers);

        Request request = builder.build();
        Callback okHttpCallback = new Callback() {
            public void onFailure(Call call, IOException ex) {
                XbaseLog.d("Oauth2Client", String.format("url: %s, IOException response error: %s",
                        new Object[]{url, ex.getMessage()}));
                callback.onError(Oauth2Client.this.toErrorException(ex, url));
            }

            public void onResponse(Call call, Response response) {
                try {
                    T resp = Oauth2Client.this.handleResponse(url, response, options.getClassOfT());
                    callback.onSuccess(resp);
                } catch (ErrorException errorException) {
                    XbaseLog.d("Oauth2Client", String.format("url: %s, response error: %s",
                            new Object[]{url, errorException.toString()}));
                    callback.onError(errorException);

                    if (Oauth2Client.this.isApiUrl(url)) {
                        ExchangeInterface.dispatchError(errorException);
                    }
                } catch (Exception exception) {
                    XbaseLog.d("Oauth2Client", String.format("url: %s, unreachable response error: %s",
                            new Object[]{url, exception.toString()}));
                    callback.onError(new ErrorException("unreachable", exception.toString()));
                }
            }
        };
        this.httpClient.newCall(request).enqueue(okHttpCallback);
    }

    public class OauthRunnable implements Runnable {
        @Override
        public void run() {
            String accessToken[] = new String[1];
            ErrorException errTokenException[] = new ErrorException[1];
            XbaseLog.d("Oauth2Client", "OauthRunnable get accesstoken start");

            try {
                accessToken[0] = getAccessToken();
            } catch (ErrorException exception) {
                errTokenException[0] = exception;
            }
            XbaseLog.d("Oauth2Client", "OauthRunnable get accesstoken end");

            // clear pending queue
            RequestEnv requestEnv;
            while((requestEnv = pendingRequests.poll()) != null) {
                XbaseCallback callback = requestEnv.options.getCallback();

                if (errTokenException[0] != null 
                        && errTokenException[0].getError() != null  
                        && !errTokenException[0].getError().isEmpty()) {
                    callback.onError(errTokenException[0]);
                } else {
                    if (accessToken[0] != null && !accessToken[0].isEmpty()  && accessToken[0] != "") {
                        requestEnv.options.header("Authorization", "Bearer " + accessToken[0]);
                        requestAsync(requestEnv.url, requestEnv.options);

                        continue;
                    } else {
                        ErrorException exception = new ErrorException("unauthenticated", "no access token", requestEnv.url);
                        callback.onError(exception);
                        ExchangeInterface.dispatchError(exception);
                    }
                }

                // 出错时继续通知队列中的其余请求
                continue;
            }

            refreshRunning.set(false);
            if (!pendingRequests.isEmpty() && refreshRunning.compareAndSet(false, true)) {
                new Thread(new OauthRunnable()).start();
            }
        }
    }

    public String getUserId() {
        String userId = "";

        if (this.credentials != null) {
            if (!TextUtils.isEmpty(this.credentials.userId)) {
                userId = this.credentials.userId;
            } else {
                if (!TextUtils.isEmpty(this.credentials.sub)) {
                    userId = this.credentials.sub;
                }
            }
        }

        return userId;
    }
}
