package cloud.welsalia.sdk.task.thirdpay;

import cloud.welsalia.sdk.task.XbasePayTask;

/**
 * Pays again for an order already made (payInfo of the earlier attempt).
 */
public class UserRetryPayTask extends XbasePayTask {
    @Override
    public void execute() {
        WxPayHelper.sendPayReq(this);
    }
}
