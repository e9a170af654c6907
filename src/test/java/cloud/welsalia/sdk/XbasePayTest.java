/*
 * Checks the Google Play payment path of the SDK client. A pay call is refused with a zero return
 * until the billing service has been started. Once started, the call opens
 * GooglePlayBillingActivity, whose outcome reaches the Result callback. With no purchase on record
 * the payment ends as PAY_CANCEL and the in-app purchase query comes back empty. After
 * BillingClient.userBuys records a purchase, the same pay call returns that purchase's token.
 */
package cloud.welsalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cloud.welsalia.sdk.act.google.GooglePlayBillingActivity;
import cloud.welsalia.sdk.param.XbaseGooglePlayBillingParam;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class XbasePayTest extends SdkServerTest {

    /**
     * Drives one in-app payment to its end. The request must be accepted, shown by a nonzero
     * return, and idling the main looper lets the client start GooglePlayBillingActivity.
     * Robolectric only records started activities without creating them, so the activity is built
     * here from the very intent the client started. await then blocks until the callback fires.
     */
    private Result<String> pay(String productId) {
        XbaseGooglePlayBillingParam param = new XbaseGooglePlayBillingParam();
        param.productId = productId;
        param.productType = BillingClient.ProductType.INAPP;
        param.accountId = "10001";
        param.profileId = "order-1";
        Result<String> r = new Result<>();
        assertNotEquals(0, client.googlePlayPay(param, r));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(GooglePlayBillingActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(GooglePlayBillingActivity.class, launch).setup();
        return await(r);
    }

    @Test
    public void googlePlayPayAnswersUnpaid() {
        BillingClient.clearPurchases();
        Result<String> none = new Result<>();
        assertEquals(0, client.googlePlayPay(new XbaseGooglePlayBillingParam(), none));   // billing not started

        // The anonymous subclass's initializer passes the Result itself as the callback, so the
        // start call and its await fit in one expression.
        assertTrue(await(new Result<Object>() {{ client.userStartGooglePlayBillingService(false, this); }}).ok());
        Result<String> unpaid = pay("vip_month");
        assertEquals(XbasePayErrorCode.PAY_CANCEL, unpaid.error.getCode());
        Result<List<Purchase>> owned = new Result<>();
        client.queryGoolePurchases(BillingClient.ProductType.INAPP, owned);
        assertTrue(await(owned).value.isEmpty());

        // only the test's own purchase makes a paid one
        BillingClient.userBuys("vip_month", "gp-token-1");
        assertEquals("gp-token-1", pay("vip_month").value);
    }
}
