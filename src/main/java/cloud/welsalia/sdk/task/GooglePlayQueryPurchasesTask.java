/*
 * Asks the billing manager for the user's purchases of purchaseType. An OK response passes them to
 * onPaySuccess; every other response code is reported as PAY_SERVICE_NOT_READY with Play's debug
 * message.
 */
package cloud.welsalia.sdk.task;

import cloud.welsalia.sdk.XbasePayErrorCode;

import com.android.billingclient.api.BillingClient;

/**
 * The user's purchases of a type ("inapp"/"subs") as Play knows them.
 */
public class GooglePlayQueryPurchasesTask extends XbasePayTask {
    public String purchaseType;

    @Override
    public void execute() {
        proxy.billingManager.queryPurchasesAsync(purchaseType, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onPaySuccess(purchases);
            } else {
                onPayError(XbasePayErrorCode.PAY_SERVICE_NOT_READY, result.getDebugMessage());
            }
        });
    }
}
