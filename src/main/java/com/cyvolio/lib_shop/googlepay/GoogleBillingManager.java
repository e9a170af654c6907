/*
 * Holds one shared BillingClient and the GoogleBillingListener that currently receives purchase
 * updates. createClient must run before getBillingClient is used, because until then the client is
 * null. It builds the client with the application context and pending purchases enabled, then
 * connects. A successful connection posts QueryPurchasesAsync and installs the listener given to
 * createClient. GoogleBillHelper later replaces that listener each time a payment panel opens.
 */
package com.cyvolio.lib_shop.googlepay;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cyvolio.common.bean.QueryPurchasesAsync;
import com.cyvolio.common.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GoogleBillingManager {

    private static GoogleBillingManager instance;
    private BillingClient billingClient;
    private GoogleBillingListener billingListener;

    private GoogleBillingManager() {

    }

    /**
     * The instance is created on the first call; later calls return the same one.
     */
    public static GoogleBillingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    public void createClient(Context context,GoogleBillingListener googleBillingListener) {
        // A client that exists but is not ready is not reused; a new one is built and connected in
        // its place.
        if (context == null || isReady()) {
            return;
        }

        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {




                        // Updates that arrive before any listener is set are dropped.
                        if (billingListener != null) {

                            billingListener.onPurchasesUpdated(billingResult,purchases);
                        }
                    }
                })
                .build();

        startConn(googleBillingListener);
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    private void startConn(GoogleBillingListener googleBillingListener) {
        if (isReady()) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("GoogleBillingManager").e("连接成功，可以开始操作了~~~" );
                    //连接成功后，查询未消耗的商品。
                    EventBus.getDefault().post(new QueryPurchasesAsync());

                    // The createClient listener is installed only after a successful setup, so a
                    // failed setup leaves the previous listener in place.
                    setBillingListener(googleBillingListener);

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnection is only logged and shown as a toast. A later createClient call
                // builds and connects a new client once isReady reports false.
                Timber.tag("GoogleBillingManager").e("连接失败" );
                ToastUtils.showShort("连接失败");
            }
        });
    }

    /**
     * The client reference is kept after ending the connection, so isReady reports false and the
     * next createClient call builds a new client.
     */
    public void endConn() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
}
