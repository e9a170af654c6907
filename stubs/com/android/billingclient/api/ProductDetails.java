// Stand-in for Google Play Billing (com.android.billingclient:billing): a product as Play lists it.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() { return productId; }

    /** Play's listing name; the stand-in lists the product under its id. */
    public String getName() { return productId; }

    public String getProductType() { return productType; }

    @Override
    public String toString() { return "ProductDetails{" + productId + ", " + productType + "}"; }
}
