package com.cyvolio.library.net.exception;

/**
 * A failed request as the observers see it: an error code and a message to show.
 */
public class ErrorMsgBean {
    private final int code;
    private final String msg;

    public ErrorMsgBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorMsgBean{code=" + code + ", msg='" + msg + "'}";
    }
}
