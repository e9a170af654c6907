/*
 * Asks the billing manager for product details of productQueries. An OK response passes the list
 * to onPaySuccess; any other response code becomes PAY_PARAM_ERROR with Play's debug message.
 */
package cloud.welsalia.sdk.task;

import cloud.welsalia.sdk.XbasePayErrorCode;
import cloud.welsalia.sdk.act.google.XbaseGoogleProductQuery;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Product details from Play for the queries given.
 */
public class GooglePlayQueryProductTask extends XbasePayTask {
    public List<XbaseGoogleProductQuery> productQueries;

    @Override
    public void execute() {
        boolean started = proxy.billingManager.queryProductDetails(productQueries, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onPaySuccess(list);
            } else {
                onPayError(XbasePayErrorCode.PAY_PARAM_ERROR, result.getDebugMessage());
            }
        });
        // A false return means the query was not started, so the task fails here as
        // PAY_SERVICE_NOT_READY.
        if (!started) {
            onPayError(XbasePayErrorCode.PAY_SERVICE_NOT_READY, "Google play service is not ready");
        }
    }
}
