/*
 * Finishes Google Play Billing purchases once they complete: one-time in-app products are consumed
 * so they can be bought again, and subscriptions are acknowledged. Both methods act only on
 * purchases in the PURCHASED state. Each sends the purchase token through the BillingClient given
 * at construction. Results come back asynchronously on a listener and are only logged.
 */
package cloud.welsalia.sdk.act.google;

import cloud.welsalia.sdk.base.XbaseLog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public class PurchaseConsumer  {

  public static final String TAG = PurchaseConsumer.class.getSimpleName();

  /**
   * Shared by both methods. Its calls return at once and report their outcome later through the
   * listeners.
   */
  public BillingClient mBillingClient;

  public PurchaseConsumer(BillingClient billingClient) {
    this.mBillingClient = billingClient;
  }

  /**
   * A purchase that is pending or in an unspecified state returns before any request is built, so
   * nothing is consumed until its state is PURCHASED.
   */
  public void consumeInapp(Purchase purchase) {
    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
      return;
    }

    ConsumeParams consumeParams =
        ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.getPurchaseToken())
            .build();

    ConsumeResponseListener listener = new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String s) {
        XbaseLog.d(TAG, "inapp consume purchase result::::"+billingResult.getResponseCode()+"; "+billingResult.getDebugMessage());
        // Only OK is treated as success. Any other code is just logged above, and no retry is made
        // here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          XbaseLog.d(TAG, "inapp consume success======");
        }
      }
    };
    XbaseLog.d(TAG, "inapp consume purchase::::"+purchase.toString());
    mBillingClient.consumeAsync(consumeParams, listener);
  }

  /**
   * Subscriptions are acknowledged rather than consumed. A purchase that is not PURCHASED, or is
   * already acknowledged, sends no request.
   */
  public  void consumeSubs(Purchase purchase) {
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
      if (!purchase.isAcknowledged()) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        XbaseLog.d(TAG, "sub consume purchase::::"+purchase.toString());
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
          @Override
          public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            XbaseLog.d(TAG, "sub consume purchase result::::"+billingResult.getResponseCode()+"; "+billingResult.getDebugMessage());
            // As with consumption, a non-OK code is only logged and nothing is retried.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              XbaseLog.d(TAG, "sub consume success======");
            }
          }
        });
      }
    }

  }

}
