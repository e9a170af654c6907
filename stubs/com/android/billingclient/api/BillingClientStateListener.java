// Stand-in for Google Play Billing (com.android.billingclient:billing): hears the connection to Play.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
