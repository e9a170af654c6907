package cloud.welsalia.sdk.utils;

import cloud.welsalia.sdk.task.XbasePayTask;

/**
 * Registers a pay task under its id and runs it (on the proxy's handler).
 */
public class RunPayTaskRunnable implements Runnable {
    public final XbaseApiClientProxy proxy;
    public final XbasePayTask task;

    public RunPayTaskRunnable(XbaseApiClientProxy proxy, XbasePayTask task) {
        this.proxy = proxy;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (proxy.payTasks) {
            proxy.payTasks.put(task.taskId, task);
        }
        task.proxy = proxy;
        task.execute();
    }
}
