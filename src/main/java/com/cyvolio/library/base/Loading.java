/*
 * Loading view contract: show on onStart, hide on onFinish, report errors, accept cancellation
 * listener.
 */
package com.cyvolio.library.base;

public interface Loading {
    /**
     * 显示loading布局
     */
    void onStart();

    /**
     * 隐藏loading布局
     */
    void onFinish();

    void onError(Throwable throwable);

    void setOnCancelListener(OnCancelListener onCancelListener);
}
