/*
 * A Loading whose start, finish, error and cancel-listener callbacks all do nothing, for callers
 * that need a Loading but show no indicator.
 */
package com.cyvolio.common.net.loading;

import com.cyvolio.library.base.Loading;
import com.cyvolio.library.base.OnCancelListener;

public class SimpleLoading implements Loading {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setOnCancelListener(OnCancelListener onCancelListener) {

    }
}
