// Stand-in for Google Play Billing (com.android.billingclient:billing): hears product details asked for.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> list);
}
