/*
 * WeChat pay helper for UserWxPayTask and UserRetryPayTask. sendPayReq parses task.payInfo as JSON
 * and fails the task when there is no prepayid. When onlyOrderId is set it returns just the
 * prepayid; otherwise it builds a PayReq from the order's fields and sends it through the WeChat
 * SDK. toPayErrorCode maps WeChat's result code to this SDK's pay code.
 */
package cloud.welsalia.sdk.task.thirdpay;

import cloud.welsalia.sdk.XbasePayErrorCode;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.task.XbasePayTask;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: sends the order the business server made (payInfo: appid, partnerid, prepayid,
 * package, noncestr, timestamp, sign) to WeChat, with the task id as extData so the answer finds
 * the task; maps WeChat's answer to a pay code.
 */
public class WxPayHelper {

    /**
     * ERR_OK maps to 0, a user cancel maps to PAY_CANCEL, and every other code maps to PAY_FAILED.
     */
    public static int toPayErrorCode(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            return 0;
        }
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            return XbasePayErrorCode.PAY_CANCEL;
        }
        return XbasePayErrorCode.PAY_FAILED;
    }

    public static void sendPayReq(XbasePayTask task) {
        JsonObject order;
        // Unparsable JSON is treated the same as an order without prepayid.
        try {
            order = Utils.fromJson(task.payInfo, JsonObject.class);
        } catch (Exception e) {
            order = null;
        }
        if (order == null || !order.has("prepayid")) {
            task.onPayError(XbasePayErrorCode.PAY_ORDER_ERROR, "pay info has no order");
            return;
        }
        // With onlyOrderId, WeChat is not called at all and the task succeeds with the prepayid
        // string.
        if (task.onlyOrderId) {
            task.onPaySuccess(order.get("prepayid").getAsString());
            return;
        }
        PayReq req = new PayReq();
        req.appId = string(order, "appid");
        req.partnerId = string(order, "partnerid");
        req.prepayId = string(order, "prepayid");
        req.packageValue = string(order, "package");
        req.nonceStr = string(order, "noncestr");
        req.timeStamp = string(order, "timestamp");
        req.sign = string(order, "sign");
        // The task id is sent as a string; for example task 7 sends "7", which must match that
        // task's key in proxy.payTasks.
        req.extData = String.valueOf(task.taskId);
        IWXAPI api = WXAPIFactory.createWXAPI(task.proxy.context, req.appId);
        api.registerApp(req.appId);
        // A false return from sendReq fails the task. On true, the task stays registered until
        // WeChat's answer arrives.
        if (!api.sendReq(req)) {
            task.onPayError(XbasePayErrorCode.PAY_APP_NOT_INSTALLED, "wechat did not take the pay request");
        }
    }

    public static String string(JsonObject o, String key) {
        // Missing keys and JSON nulls both become "", so no PayReq field is set to null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
