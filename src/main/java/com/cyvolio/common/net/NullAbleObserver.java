package com.cyvolio.common.net;

import com.cyvolio.library.net.exception.ErrorMsgBean;

import io.reactivex.rxjava3.observers.DisposableObserver;

import timber.log.Timber;

/**
 * Observer of the HttpMethods calls: onSuccess gets each response (its JSON text), onFail the
 * failure as an ErrorMsgBean. Unlike BaseObserver it shows no toast; onFail is optional.
 */
public abstract class NullAbleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        // An exception thrown in onSuccess goes to onError, so onFail receives it.
        try {
            onSuccess(t);
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorMsgBean errorMsg = ErrorMessageFactory.create(e);
        Timber.tag("NullAbleObserver").w("onFail code:%d msg:%s", errorMsg.getCode(), errorMsg.getMsg());
        onFail(errorMsg);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected void onFail(ErrorMsgBean errorMsgBean) {

    }
}
