/*
 * Queries skuList of skuType through querySKUDetails. OK hands the list to onPaySuccess, another
 * response code gives PAY_PARAM_ERROR, and a query that does not start gives
 * PAY_SERVICE_NOT_READY.
 */
package cloud.welsalia.sdk.task;

import cloud.welsalia.sdk.XbasePayErrorCode;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * SKU details from Play (the older API).
 */
public class GooglePlayQuerySkuTask extends XbasePayTask {
    /**
     * Both fields are passed to querySKUDetails unchanged, so set them before the task runs.
     */
    public List<String> skuList;
    public String skuType;

    @Override
    public void execute() {
        boolean started = proxy.billingManager.querySKUDetails(skuList, skuType, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onPaySuccess(list);
            } else {
                onPayError(XbasePayErrorCode.PAY_PARAM_ERROR, result.getDebugMessage());
            }
        });
        if (!started) {
            onPayError(XbasePayErrorCode.PAY_SERVICE_NOT_READY, "Google play service is not ready");
        }
    }
}
