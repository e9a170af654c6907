// Stand-in for Google Play Billing (com.android.billingclient:billing): hears the purchases asked for.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
