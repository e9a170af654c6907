/*
 * Adds task to proxy.taskManager, then calls execute only when canRun() allows it; a task that
 * cannot run yet stays registered.
 */
package cloud.welsalia.sdk.utils;

import cloud.welsalia.sdk.task.UserTask;

/**
 * Registers a task and runs it (on the proxy's handler).
 */
public class RunUserTaskRunnable implements Runnable {
    public final XbaseApiClientProxy proxy;
    public final UserTask task;

    public RunUserTaskRunnable(XbaseApiClientProxy proxy, UserTask task) {
        this.proxy = proxy;
        this.task = task;
    }

    @Override
    public void run() {
        proxy.taskManager.addTask(task);
        if (task.canRun()) {
            task.execute();
        }
    }
}
