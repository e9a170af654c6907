// Stand-in for Google Play Billing (com.android.billingclient:billing): the products to look up.
package com.android.billingclient.api;

import java.util.List;

/**
 * No checks happen here; Play Billing's build() rejects an empty product list and a product
 * without an id or type.
 */
public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> products) { this.products = products; return this; }

        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String id) { productId = id; return this; }

            public Builder setProductType(String type) { productType = type; return this; }

            public Product build() { return new Product(productId, productType); }
        }
    }
}
