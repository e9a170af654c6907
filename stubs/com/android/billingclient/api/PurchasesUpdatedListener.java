// Stand-in for Google Play Billing (com.android.billingclient:billing): hears a purchase's outcome.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
