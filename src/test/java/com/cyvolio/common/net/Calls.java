/*
 * Subscribes a NullAbleObserver to the given Observable and records which callback fired. It then
 * pumps the Robolectric main looper until one result arrives or 10 seconds of wall time pass.
 * Callers read success or fail afterwards, and both stay null on a timeout.
 */
package com.cyvolio.common.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.library.net.exception.ErrorMsgBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * Runs one HttpMethods call to its end on the test's main looper and keeps what the app's observer
 * was handed.
 */
final class Calls {
    Object success;
    ErrorMsgBean fail;

    static Calls run(Observable<Object> call) {
        Calls result = new Calls();
        call.subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                result.success = o;
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                result.fail = errorMsgBean;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.success == null && result.fail == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main thread, where the callbacks land. The short
            // sleep between pumps lets background network work move on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }
}
