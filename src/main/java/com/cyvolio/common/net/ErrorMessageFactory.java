package com.cyvolio.common.net;

import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.net.exception.HttpStatusException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a failure of a request into the code and message the observers hand to onFail. An HTTP
 * status keeps its code; a failure without a status gets -1.
 */
public class ErrorMessageFactory {

    public static ErrorMsgBean create(Throwable e) {
        if (e instanceof HttpStatusException) {
            HttpStatusException statusException = (HttpStatusException) e;
            return new ErrorMsgBean(statusException.getCode(), statusException.getMsg());
        }
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            return new ErrorMsgBean(httpException.code(), httpException.message());
        }
        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ErrorMsgBean(-1, "网络连接失败");
        }
        if (e instanceof IOException) {
            return new ErrorMsgBean(-1, e.getMessage());
        }
        return new ErrorMsgBean(-1, e == null ? "" : String.valueOf(e.getMessage()));
    }
}
