/*
 * Keeps the status code and message as separate fields, plus an optional error body, so a catch
 * site can branch on the code without parsing the message. As an IOException, it passes through
 * OkHttp's chain the same way a network failure does.
 */
package com.cyvolio.library.net.exception;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * An HTTP status the app does not accept, thrown from an interceptor so that the call fails.
 */
public class HttpStatusException extends IOException {
    private final int code;
    private final String msg;
    @Nullable
    private final ResponseBody errorBody;

    public HttpStatusException(int code, String msg) {
        this(code, msg, null, null);
    }

    public HttpStatusException(int code, String msg, @Nullable ResponseBody errorBody, @Nullable Throwable cause) {
        // The message reads code:msg, so 404 with "Not Found" gives 404:Not Found.
        super(code + ":" + msg, cause);
        this.code = code;
        this.msg = msg;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Nullable
    public ResponseBody getErrorBody() {
        return errorBody;
    }
}
