package cloud.welsalia.sdk.task.thirdpay;

import cloud.welsalia.sdk.task.XbasePayTask;

/**
 * A WeChat pay; WeChat's answer comes back through XbaseApiClient.acceptWxPayResult.
 */
public class UserWxPayTask extends XbasePayTask {
    @Override
    public void execute() {
        WxPayHelper.sendPayReq(this);
    }
}
