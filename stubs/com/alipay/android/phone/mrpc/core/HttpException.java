// Stand-in for Alipay's RPC library (com.alipay.android.phone.mrpc.core): an HTTP failure of its
// client; the SDK only tells it apart from other failures.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
