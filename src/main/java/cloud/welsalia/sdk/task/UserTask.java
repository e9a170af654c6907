/*
 * Base class for SDK tasks that run one operation and report back to a caller. Each instance takes
 * a unique id from a shared counter. Subclasses implement execute and prepareFinish. Every
 * delivery method first calls prepareFinish, then posts an XbaseApiClientProxyRunnable to
 * proxy.handler carrying the result or error and a flag saying whether to remove the task. reset
 * returns a task to TS_UNDO and registers it again with the proxy's task manager.
 */
package cloud.welsalia.sdk.task;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.review.XbaseReviewCallBack;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public abstract class UserTask implements XbaseReviewCallBack {

    public enum TASKSTATE {
        TS_UNDO,        //未运行
        TS_DOING,       //执行中
        TS_DONE,        //已完成
        TS_CANCELED;    //已取消
    }


    /**
     * Set once in the constructor from nextTaskId, so the first task gets 1000000, the next
     * 1000001, and so on.
     */
    public int taskId;
    /**
     * The id handed to callers and activities; it is the task id.
     */
    public int processId;
    public TASKSTATE state = TASKSTATE.TS_UNDO;     //任务状态
    public XbaseApiClientProxy proxy;
    public XbaseCallback callback = null;
    public boolean enabled = true;
    public String desc = "";
    public String name = "";
    /**
     * Shared by all tasks and read and incremented only under the UserTask.class lock in the
     * constructor.
     */
    public static int nextTaskId = 1000000;

    public UserTask(XbaseApiClientProxy proxy) {
        this.proxy = proxy;
        // The lock keeps the read and the increment together, so tasks built on different threads
        // never get the same id.
        synchronized (UserTask.class) { taskId = nextTaskId++; }
    }

    public abstract boolean execute();

    public void assignProcessId() {
        processId = taskId;
    }

    public synchronized void setCallback(XbaseCallback if_callback) {
        callback = if_callback;
    }


    public abstract void prepareFinish();

    public void deliverResult(final Object result) {
        // prepareFinish runs on the calling thread before the post, and the task is always posted
        // with the remove flag true.
        prepareFinish();
        proxy.handler.post(new XbaseApiClientProxy.XbaseApiClientProxyRunnable(proxy, this, result, true));
    }

    public void reset() {
        this.state = TASKSTATE.TS_UNDO;
        // The callback is cleared, so setCallback must be called again before the task reports
        // anything.
        this.callback = null;
        // The task is stored under the same taskId key, replacing any entry already held for that
        // id.
        proxy.taskManager.addTask(this);
    }

    // A code of 0 is delivered as a successful result, anything else as an ErrorException
    public final void deliverError(int code, boolean isRemoveTask) {
        // Because code 0 goes through deliverResult, it is always posted with the remove flag
        // true, even when isRemoveTask is false.
        String msg = XbaseErrorCode.getErrorDesc(code);
        if (code == 0) {
            deliverResult(null);
            return;
        }
        String errorTag = XbaseErrorCode.getNameByCode(code);
        ErrorException exp = new ErrorException(code, errorTag, msg);
        prepareFinish();
        proxy.handler.post(new XbaseApiClientProxy.XbaseApiClientProxyRunnable(proxy, this, exp, isRemoveTask));
    }

    public final void deliverError(ErrorException error) {
        prepareFinish();
        // Unlike the int overload, this one always asks for removal.
        proxy.handler.post(new XbaseApiClientProxy.XbaseApiClientProxyRunnable(proxy, this, error, true));
    }

    @Override
    public void onReview(int retCode, String retMsg, String creditKey) {

    }

    public boolean canRun() {
        // By default every task may run; subclasses can override this to hold a task back.
        return true;
    }
}
