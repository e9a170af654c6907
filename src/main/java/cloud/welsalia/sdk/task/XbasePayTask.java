/*
 * Base of the pay and billing tasks. A task gets an id from assignTaskId, RunPayTaskRunnable
 * registers it in proxy.payTasks and calls execute, and onPaySuccess or onPayError removes it and
 * posts the result to callback on proxy.handler. The public fields carry the inputs that
 * subclasses read.
 */
package cloud.welsalia.sdk.task;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.param.XbaseGooglePlayBillingParam;
import cloud.welsalia.sdk.param.XbasePayParam;
import cloud.welsalia.sdk.param.XbasePayUrlParam;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * A pay or billing task, registered in proxy.payTasks under its id while it runs; its result goes
 * to the callback on the main thread.
 */
public abstract class XbasePayTask {
    /**
     * Counter shared by every pay task; it is read and incremented only under the class lock in
     * assignTaskId, so ids start at 1 and each call gets the next one.
     */
    public static int nextTaskId = 1;

    public int taskId;
    public XbaseApiClientProxy proxy;
    public XbaseCallback callback;
    public XbaseGooglePlayBillingParam billingParam;
    public XbasePayUrlParam payUrlParam;
    public XbasePayParam payParam;
    public String payInfo;
    public boolean onlyOrderId;

    public void assignTaskId() {
        synchronized (XbasePayTask.class) {
            taskId = nextTaskId++;
        }
    }

    public abstract void execute();

    public void onPaySuccess(Object result) {
        // finish runs first, so the task is out of payTasks before the callback can run. The
        // callback is read under this object's lock, the same lock startPayTask holds when it sets
        // it.
        finish();
        XbaseCallback cb;
        synchronized (this) {
            cb = callback;
        }
        if (cb != null) {
            proxy.handler.post(() -> cb.onSuccess(result));
        }
    }

    public void onPayError(int code, String desc) {
        finish();
        XbaseCallback cb;
        synchronized (this) {
            cb = callback;
        }
        // A null callback still finishes the task. The error carries the code, the code's name
        // from XbaseErrorCode, and desc.
        if (cb != null) {
            ErrorException error = new ErrorException(code, XbaseErrorCode.getNameByCode(code), desc);
            proxy.handler.post(() -> cb.onError(error));
        }
    }

    public void finish() {
        synchronized (proxy.payTasks) {
            proxy.payTasks.remove(taskId);
        }
    }
}
