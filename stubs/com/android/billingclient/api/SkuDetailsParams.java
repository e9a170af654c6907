// Stand-in for Google Play Billing (com.android.billingclient:billing): the SKUs to look up (older API).
package com.android.billingclient.api;

import java.util.List;

/**
 * A null SKU list or type is kept here, while Play Billing's build() throws.
 */
public class SkuDetailsParams {
    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<String> skus;
        private String type;

        public Builder setSkusList(List<String> skus) { this.skus = skus; return this; }

        public Builder setType(String type) { this.type = type; return this; }

        public SkuDetailsParams build() { return new SkuDetailsParams(skus, type); }
    }
}
