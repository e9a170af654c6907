/*
 * Connects to Google Play Billing, queries products and past purchases, launches a purchase and
 * reports its outcome to the XbasePayTask set as receiver. init builds the BillingClient once,
 * with this object as both purchase listener and connection listener, so setup and purchase
 * answers come back to onBillingSetupFinished and onPurchasesUpdated. serviceReady tracks the
 * connection and gates every query. launchBillingFlow needs init to have run first. A bought
 * purchase's token waits in purchaseToken until fireResult2Receiver hands it to the receiver and
 * clears it.
 */
package cloud.welsalia.sdk.act.google;

import android.app.Activity;
import android.content.Context;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.XbasePayErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.XbasePayTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to Google Play Billing. A purchase's outcome goes to the pay task that launched
 * it (receiver): its purchase token when bought (the purchase is then consumed or acknowledged),
 * else a pay error.
 */
public class GooglePlayBillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String TAG = "GooglePlayBillingManager";

    public final Context context;
    public BillingClient billingClient;
    public PurchaseConsumer purchaseConsumer;
    public XbaseCallback<Object> initCallback;
    /**
     * Written by the setup and disconnect callbacks and read by isServiceReady; volatile, so a
     * write is seen across threads.
     */
    public volatile boolean serviceReady;
    /**
     * The pay task awaiting the current purchase, or null. A finishing result clears it, so one
     * outcome reaches one task.
     */
    public XbasePayTask receiver;
    /**
     * Token of the last PURCHASED item in an update. It is held until fireResult2Receiver passes
     * it on with code 0 and resets it to null.
     */
    public String purchaseToken;

    public GooglePlayBillingManager(Context context) {
        this.context = context;
    }

    /**
     * Connects to Play; the callback hears the setup's response code (onSuccess when OK). A ready
     * connection answers at once unless reconnect asks for a new one.
     */
    public void init(boolean reconnect, XbaseCallback<Object> callback) {
        // Stored before anything else so onBillingSetupFinished reports to it; a newer init
        // replaces it, and the earlier callback then hears nothing.
        initCallback = callback;
        // A live connection answers OK at once without touching the client; reconnect=true skips
        // this and starts a fresh connection.
        if (serviceReady && !reconnect) {
            if (callback != null) {
                callback.onSuccess(BillingClient.BillingResponseCode.OK);
            }
            return;
        }
        // The client and its PurchaseConsumer are built once; later inits reuse them and only call
        // startConnection again.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
            purchaseConsumer = new PurchaseConsumer(billingClient);
        }
        billingClient.startConnection(this);
    }

    public void unInit() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // The client object is kept, so a later init starts a connection on the same client.
        serviceReady = false;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Readiness is set before the callback runs, so the callback can query right away.
        serviceReady = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        XbaseLog.d(TAG, "billing setup: " + result.getResponseCode());
        if (initCallback == null) {
            return;
        }
        if (serviceReady) {
            initCallback.onSuccess(result.getResponseCode());
        } else {
            // Any non-OK setup answer becomes PAY_SERVICE_NOT_READY, with Play's debug message as
            // the description.
            int code = XbasePayErrorCode.PAY_SERVICE_NOT_READY;
            initCallback.onError(new ErrorException(code, XbaseErrorCode.getNameByCode(code), result.getDebugMessage()));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only clears the flag. Queries then return false or a disconnected answer until init
        // connects again.
        serviceReady = false;
    }

    public boolean isServiceReady() {
        // True only when setup answered OK, a client exists and the client itself reports ready.
        return serviceReady && billingClient != null && billingClient.isReady();
    }

    public boolean isFeatureSupported(String feature) {
        return isServiceReady()
                && billingClient.isFeatureSupported(feature).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public boolean queryProductDetails(List<XbaseGoogleProductQuery> queries, ProductDetailsResponseListener listener) {
        // False means the listener is never called; true means it will hear asynchronously. Each
        // query becomes one product in a single request.
        if (!isServiceReady()) {
            return false;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (XbaseGoogleProductQuery q : queries) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(q.productId).setProductType(q.productType).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
        return true;
    }

    public boolean querySKUDetails(List<String> skuList, String skuType, SkuDetailsResponseListener listener) {
        // Same contract for the older SKU query, with one type for every SKU in the list.
        if (!isServiceReady()) {
            return false;
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build(), listener);
        return true;
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        if (!isServiceReady()) {
            // When not ready the listener is still answered, at once on this thread, with
            // SERVICE_DISCONNECTED and an empty list.
            listener.onQueryPurchasesResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Google play service is not ready").build(), new ArrayList<>());
            return;
        }
        billingClient.queryPurchasesAsync(type, listener);
    }

    /**
     * Finishes what was bought and not yet consumed or acknowledged.
     */
    public void queryPurchases() {
        // The two types are queried separately; each returned purchase goes to the consumer call
        // matching its type.
        queryPurchasesAsync(BillingClient.ProductType.INAPP, (result, purchases) -> {
            for (Purchase p : purchases) {
                purchaseConsumer.consumeInapp(p);
            }
        });
        queryPurchasesAsync(BillingClient.ProductType.SUBS, (result, purchases) -> {
            for (Purchase p : purchases) {
                purchaseConsumer.consumeSubs(p);
            }
        });
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        // A launch that fails at once is routed through onPurchasesUpdated with no purchases, so
        // the receiver gets PAY_CANCEL or PAY_FAILED as for a failed purchase.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onPurchasesUpdated(result, null);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int response = result.getResponseCode();
        // Example: OK with one PURCHASED and one PENDING item and purchaseToken null beforehand
        // keeps the first item's token, consumes it and reports success. A PENDING-only update
        // leaves the token null and falls through to PAY_FAILED. With several PURCHASED items, the
        // last token wins.
        if (response == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            for (Purchase p : purchases) {
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchaseToken = p.getPurchaseToken();
                    purchaseConsumer.consumeInapp(p);
                }
            }
            if (purchaseToken != null) {
                fireResult2Receiver(0, null, true);
                return;
            }
        }
        // USER_CANCELED maps to PAY_CANCEL. Every other code maps to PAY_FAILED, including OK with
        // nothing purchased. The message carries Play's code and debug message.
        int code = response == BillingClient.BillingResponseCode.USER_CANCELED
                ? XbasePayErrorCode.PAY_CANCEL : XbasePayErrorCode.PAY_FAILED;
        fireResult2Receiver(code, new ErrorException(code, XbaseErrorCode.getNameByCode(code),
                "google billing result " + response + ": " + result.getDebugMessage()), true);
    }

    /**
     * Hands a result to the task that launched the purchase (0: bought, with the purchase token).
     */
    public void fireResult2Receiver(int code, ErrorException error, boolean finish) {
        // Read once into a local so the task is still at hand after the field is cleared.
        XbasePayTask task = receiver;
        if (task == null) {
            XbaseLog.d(TAG, "no billing task for result " + code);
            return;
        }
        // finish=false would keep the receiver for further results; every call here passes true.
        if (finish) {
            receiver = null;
        }
        // On success the token is taken and cleared so the next purchase starts empty. On error
        // the description comes from the error, or from XbaseErrorCode's text for the code when
        // there is no error.
        if (code == 0) {
            String token = purchaseToken;
            purchaseToken = null;
            task.onPaySuccess(token);
        } else {
            task.onPayError(code, error == null ? XbaseErrorCode.getErrorDesc(code) : error.getErrorDescription());
        }
    }
}
