// Stand-in for Google Play Billing (com.android.billingclient:billing): hears SKU details asked for.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> list);
}
