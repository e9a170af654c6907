/*
 * Base Rx observer that passes each item to onSuccess and each failure to onFail. Throwables are
 * first converted by ErrorMessageFactory and shown as a toast unless their code is in the silent
 * set. An exception thrown inside onSuccess is sent through the same onError path.
 */
package com.cyvolio.common.net;

import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Arrays;
import java.util.List;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Error codes that reach onFail without a toast.
     */
    private static final List<Integer> noToastCode = Arrays.asList(0, -1, 3, 1101, 1001, 1102, 1103, 401, 404);


    @Override
    public void onComplete() {

    }

    /**
     * Left empty; subclasses can override it to run work on subscription.
     */
    @Override
    protected void onStart() {

    }

    @Override
    public void onError(Throwable e) {
        ErrorMsgBean errorMsg = ErrorMessageFactory.create(e);
        if (!noToastCode.contains(errorMsg.getCode())) {
            ToastUtils.showShort(("error code:" + errorMsg.getCode() + "  message:" + errorMsg.getMsg()));
        }
        onFail(errorMsg);
    }

    @Override
    public void onNext(T t) {
        try {
            onSuccess(t);
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(ErrorMsgBean t);
}
