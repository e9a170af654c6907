package cloud.welsalia.sdk.task.other;

import cloud.welsalia.sdk.act.ForgetOrChangePasswordActivity;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * Opens the forget- or change-password page (pageName is the page's type) in the language given.
 */
public class UserForgetOrChangePasswordTask extends UserTask {
    public String pageName;
    public String language;

    public UserForgetOrChangePasswordTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public boolean execute() {
        state = TASKSTATE.TS_DOING;
        return ForgetOrChangePasswordActivity.show(proxy.context, taskId, pageName, language);
    }

    @Override
    public void prepareFinish() {
    }
}
