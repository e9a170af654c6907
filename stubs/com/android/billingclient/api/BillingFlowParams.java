// Stand-in for Google Play Billing (com.android.billingclient:billing): what one purchase screen sells.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final String accountId;
    final String profileId;
    final SkuDetails skuDetails;
    final List<ProductDetailsParams> productDetailsParams;
    /**
     * The stub's launchBillingFlow never reads the account id, the offer token or the subscription
     * update, so no old subscription is replaced as Play would replace it.
     */
    final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(Builder b) {
        accountId = b.accountId;
        profileId = b.profileId;
        skuDetails = b.skuDetails;
        productDetailsParams = b.productDetailsParams;
        subscriptionUpdateParams = b.subscriptionUpdateParams;
    }

    /** The product sold (first of the list, or the SKU). */
    String productId() {
        if (productDetailsParams != null && !productDetailsParams.isEmpty()) {
            return productDetailsParams.get(0).productDetails.getProductId();
        }
        return skuDetails == null ? null : skuDetails.getSku();
    }

    String productType() {
        if (productDetailsParams != null && !productDetailsParams.isEmpty()) {
            return productDetailsParams.get(0).productDetails.getProductType();
        }
        return skuDetails == null ? null : skuDetails.getType();
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String accountId;
        private String profileId;
        private SkuDetails skuDetails;
        private List<ProductDetailsParams> productDetailsParams;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        public Builder setObfuscatedAccountId(String id) { accountId = id; return this; }

        public Builder setObfuscatedProfileId(String id) { profileId = id; return this; }

        public Builder setSkuDetails(SkuDetails details) { skuDetails = details; return this; }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { productDetailsParams = list; return this; }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { subscriptionUpdateParams = params; return this; }

        /**
         * In this stub build() accepts a flow with no product, unlike Play Billing, which throws
         * IllegalArgumentException. Such a flow then always ends in USER_CANCELED.
         */
        public BillingFlowParams build() { return new BillingFlowParams(this); }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }

            public Builder setOfferToken(String token) { offerToken = token; return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
        }
    }

    public static class SubscriptionUpdateParams {
        final String oldPurchaseToken;
        final int prorationMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int prorationMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.prorationMode = prorationMode;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private String oldPurchaseToken;
            private int prorationMode;

            public Builder setOldSkuPurchaseToken(String token) { oldPurchaseToken = token; return this; }

            public Builder setReplaceSkusProrationMode(int mode) { prorationMode = mode; return this; }

            public Builder setOldPurchaseToken(String token) { oldPurchaseToken = token; return this; }

            public Builder setReplaceProrationMode(int mode) { prorationMode = mode; return this; }

            public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(oldPurchaseToken, prorationMode); }
        }
    }
}
