// Stand-in for Google Play Billing (com.android.billingclient:billing): a SKU as Play lists it (older API).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() { return sku; }

    public String getType() { return type; }

    @Override
    public String toString() { return "SkuDetails{" + sku + ", " + type + "}"; }
}
