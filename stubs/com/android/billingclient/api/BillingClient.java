// Stand-in for Google Play Billing (com.android.billingclient:billing) and the Play Store behind it. The connection
// succeeds and any product asked for is listed, but nothing is ever paid: a purchase screen answers
// USER_CANCELED unless a test's own call said the user buys that product (userBuys). Bought purchases
// are then owned (queryPurchasesAsync) until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String PRODUCT_DETAILS = "fff";
    }

    private static final Map<String, String> BUYS = new ConcurrentHashMap<>();
    /**
     * Both lists are static, so purchases and planned buys outlive each client and each test until
     * clearPurchases runs.
     */
    private static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();

    /** Test hook: on its next purchase screen for productId the user pays, the purchase getting this token. */
    public static void userBuys(String productId, String purchaseToken) {
        BUYS.put(productId, purchaseToken);
    }

    /** Test hook: forget every purchase. */
    public static void clearPurchases() {
        BUYS.clear();
        OWNED.clear();
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * In this stub this records nothing and build() checks nothing, unlike Play Billing, whose
         * builder throws unless pending purchases are enabled.
         */
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // In this stub the client is ready at once and OK arrives on the calling thread before
        // startConnection returns, unlike Play Billing, which binds to the Play service and
        // reports later.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        boolean known = FeatureType.PRODUCT_DETAILS.equals(feature) || FeatureType.SUBSCRIPTIONS.equals(feature);
        return result(!ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : known ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            // In this stub every product asked for is listed, even when the client is
            // disconnected, unlike Play, which lists only products it knows.
            list.add(new ProductDetails(p.productId, p.productType));
        }
        l.onProductDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            list.add(new SkuDetails(sku, params.type));
        }
        l.onSkuDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), list);
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : OWNED) {
            if (type.equals(p.getProductType())) list.add(p);
        }
        l.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.productType, l);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        String productId = params.productId();
        String token = productId == null ? null : BUYS.remove(productId);
        // Play shows its purchase screen after this call returns; the outcome arrives on the main thread later.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "user did not pay"), null);
            } else {
                Purchase p = new Purchase(productId, params.productType(), token, Purchase.PurchaseState.PURCHASED, params.profileId);
                OWNED.add(p);
                List<Purchase> bought = new ArrayList<>();
                bought.add(p);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean removed = OWNED.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        l.onConsumeResponse(result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : OWNED) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                p.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        l.onAcknowledgePurchaseResponse(result(code, ""));
    }
}
