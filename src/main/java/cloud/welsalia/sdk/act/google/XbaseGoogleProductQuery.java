/*
 * Holds one product id and type for GooglePlayBillingManager.queryProductDetails, which turns each
 * into one Play product in its request. The Builder collects the two values, and build copies them
 * into a new query.
 */
package cloud.welsalia.sdk.act.google;

/**
 * One product to look up at Play: its id and type ("inapp"/"subs").
 */
public class XbaseGoogleProductQuery {
    public final String productId;
    public final String productType;

    public XbaseGoogleProductQuery(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String productId;
        public String productType;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Fields never set stay null; build does no checking.
         */
        public XbaseGoogleProductQuery build() {
            return new XbaseGoogleProductQuery(productId, productType);
        }
    }
}
