// Stand-in for Google Play Billing (com.android.billingclient:billing): hears an acknowledged purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
