// Stand-in for Google Play Billing (com.android.billingclient:billing): hears a consumed purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
