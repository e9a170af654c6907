// Stand-in for Google Play Billing (com.android.billingclient:billing): a purchase of one product.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productId;
    private final String productType;
    private final String purchaseToken;
    private final int purchaseState;
    private final String profileId;
    volatile boolean acknowledged;

    Purchase(String productId, String productType, String purchaseToken, int purchaseState, String profileId) {
        this.profileId = profileId;
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }

    public List<String> getSkus() { return Collections.singletonList(productId); }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public String getPurchaseToken() { return purchaseToken; }

    /** Play signs the purchase data; here a digest of it stands for the signature. */
    public String getSignature() {
        return Integer.toHexString(getOriginalJson().hashCode());
    }

    /**
     * The JSON holds only the product id, token, state and profile id. Play's purchase JSON also
     * carries the order id, package, purchase time and acknowledged flag.
     */
    public String getOriginalJson() {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", purchaseToken);
            json.put("purchaseState", purchaseState);
            if (profileId != null) json.put("obfuscatedProfileId", profileId);
            return json.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    String getProductType() { return productType; }

    @Override
    public String toString() { return "Purchase{" + productId + ", " + purchaseToken + ", state " + purchaseState + "}"; }
}
