/*
 * Logs the method, URL, body and headers, then forwards the request and times chain.proceed. It
 * then logs the status, the elapsed milliseconds and a copy of the response body. A failed call is
 * logged and its exception is rethrown unchanged, and the response is returned as it was received.
 */
package com.cyvolio.library.net.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import timber.log.Timber;

/**
 * Logs each request and its response (status, time, body) through Timber.
 */
public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";
    /**
     * Caps the peeked copy at 64 KiB (65536 bytes); longer bodies are logged cut short.
     */
    private static final long MAX_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        // One-shot and duplex bodies can only be written once, so they are not read here and are
        // logged as empty.
        if (request.body() != null && !request.body().isOneShot() && !request.body().isDuplex()) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Timber.tag(TAG).d("--> %s %s %s\n%s", request.method(), request.url(), body, request.headers());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Timber.tag(TAG).d("<-- HTTP FAILED %s: %s", request.url(), e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String contentType = response.header("Content-Type", "");
        // A stream is not read here, it belongs to the caller.
        String respBody = contentType != null && contentType.contains("event-stream")
                ? "(stream)" : peek(response);
        Timber.tag(TAG).d("<-- %d %s (%dms)\n%s", response.code(), request.url(), tookMs, respBody);
        return response;
    }

    private static String peek(Response response) {
        try {
            // peekBody copies the body without consuming it, so the caller can still read it.
            ResponseBody peeked = response.peekBody(MAX_BODY);
            return peeked.string();
        } catch (IOException e) {
            // A failed peek only leaves the log line empty; the response itself is unaffected.
            return "";
        }
    }
}
