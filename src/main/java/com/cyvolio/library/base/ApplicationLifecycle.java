/*
 * Module hooks that BaseApplication calls in the order attachToBase, init, onCreate, afterInit,
 * and later onFirstActivityCreated. Outside the main process they run only when
 * enableMultipleProcesses returns true.
 */
package com.cyvolio.library.base;

import android.app.Activity;
import android.app.Application;

public interface ApplicationLifecycle {
    /**
     * 是否开启多进程,默认不开启
     */
    default boolean enableMultipleProcesses(){
        return false;
    }
    default void attachToBase(Application application) {
    }

    default void init(Application application) {
    }

    void onCreate(Application application);

    default void afterInit(Application application) {
    }

    /**
     * 应用中第一个Activity启动
     */
    default void onFirstActivityCreated(Activity activity) {
    }
}
