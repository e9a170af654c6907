/*
 * Drives the shop activity, opened through the router with a ShowPage extra, against a
 * StandInServer and the test BillingClient, whose queued purchases are cleared before and after
 * each test. Each purchase test follows one path. A tap on a goods row makes the server create an
 * order. The billing client then either answers cancelled, in which case no check_order is sent
 * and the balance stays, or returns the purchase queued by userBuys. Its token goes to
 * check_order, and the credit then shows in the server balance and on screen. Replies and UI
 * updates land after the tap, so the checks poll with await or drain the looper with idle.
 */
package com.cyvolio.lib_shop;

import static com.cyvolio.lib_shop.Shop.await;
import static com.cyvolio.lib_shop.Shop.click;
import static com.cyvolio.lib_shop.Shop.idle;
import static com.cyvolio.lib_shop.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.cyvolio.lib_shop.memberinfo.MemberInfoFragment;
import com.cyvolio.lib_shop.rechargerecords.ShopRecordFragment;
import com.cyvolio.lib_shop.sceneshop.ShopSceneFragment;
import com.cyvolio.lib_shop.shopgoods.ShopChargeListFragment;
import com.cyvolio.lib_shop.shopgoods.ShopGiftBagListFragment;
import com.cyvolio.lib_shop.shopgoods.SupplyShopGoodsFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The shop screen (route supply/shop/list): its five tabs, and buying diamonds through Play. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabsAndRechargeTest {
    private StandInServer server;
    /**
     * Id of the user setUp signs in; the balances below are set and read for this id.
     */
    private long userId;

    @Before
    public void setUp() {
        server = StandInServer.start();
        userId = Shop.signIn(server);
        // With no purchase queued, the first tap in every test meets a cancelled answer. Clearing
        // again in tearDown keeps one test's userBuys from reaching the next.
        BillingClient.clearPurchases();
    }

    @After
    public void tearDown() {
        BillingClient.clearPurchases();
        server.stop();
    }

    /**
     * The ShowPage extra travels in the router Bundle to the activity; most tests here open on
     * page 0, the charge list.
     */
    private SupplyShopTabActivity openShop(int page) {
        Bundle extras = new Bundle();
        extras.putInt("ShowPage", page);
        return Shop.open("supply/shop/list", extras, SupplyShopTabActivity.class);
    }

    @Test
    public void theShopShowsItsFiveTabsAndTheServersBalances() {
        // Kind 2 is the balance the gold label shows. It is set before the screen opens so that
        // the first load reads 4321.
        server.state().setBalance(userId, 2, 4321);
        SupplyShopTabActivity shop = openShop(0);
        // Each page index maps to one fragment type in tab order, so reordering the tabs breaks
        // these checks.
        await(() -> "4321".equals(Shop.text(shop.getWindow().getDecorView(), R.id.tvMoneyGold)));
        assertTrue(Shop.page(shop, 0) instanceof ShopChargeListFragment);
        assertTrue(Shop.page(shop, 1) instanceof SupplyShopGoodsFragment);
        assertTrue(Shop.page(shop, 2) instanceof ShopSceneFragment);
        assertTrue(Shop.page(shop, 3) instanceof MemberInfoFragment);
        assertTrue(Shop.page(shop, 4) instanceof ShopRecordFragment);
    }

    @Test
    public void aDiamondRechargeStaysUnpaidUntilTheUserPaysThenTheServerVerifiesAndCreditsIt() {
        SupplyShopTabActivity shop = openShop(0);
        // Kind 3 is the balance the diamond label shows later. Its starting value is kept so the
        // credit can be checked as a difference.
        long before = server.state().balance(userId, 3);
        RecyclerView list = Shop.page(shop, 0).requireView().findViewById(R.id.rvGoodsList);
        // The row exists only after the goods list has loaded from the server, so it is found by
        // its name text rather than by position.
        await(() -> row(list, R.id.tvGoodsNameNum, "60 diamonds") != null);

        // Play answers "cancelled": the order is made on the server but never checked nor credited
        click(row(list, R.id.tvGoodsNameNum, "60 diamonds"));
        await(() -> !server.received("/charge/create_order").isEmpty());
        // Idling after create_order lets the cancelled billing answer be handled. The empty
        // check_order list then means no check was made, not that one is still pending.
        idle();
        assertTrue(server.received("/charge/check_order").isEmpty());
        assertEquals(before, server.state().balance(userId, 3));

        // Queues a purchase for goods 801 with token "token-801"; the next purchase flow the tap
        // starts returns it.
        BillingClient.userBuys("801", "token-801");
        idle();
        // Unlike the gift-bag test, which calls TestApp.forgetTaps before a repeat tap, this test
        // waits 600 ms of wall time before tapping the same row again.
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new RuntimeException(e); }
        click(row(list, R.id.tvGoodsNameNum, "60 diamonds"));
        await(() -> !server.received("/charge/check_order").isEmpty());
        // check_order carries the purchase token as transactionId; only after it is sent does the
        // server balance move.
        JsonObject check = server.last("/charge/check_order").json();
        assertEquals("token-801", check.get("transactionId").getAsString());
        // The balance must rise by exactly the 60 diamonds, and the diamond label must show the
        // same sum. For example, a starting balance of 30 must reach 90 in both places.
        await(() -> server.state().balance(userId, 3) == before + 60);
        await(() -> String.valueOf(before + 60).equals(Shop.text(shop.getWindow().getDecorView(), R.id.tvMoneyDiamond)));
        // Shop.records(0) gives the recharge-records list, where a row for the paid order must
        // appear after the credit.
        RecyclerView records = Shop.records(0);
        await(() -> row(records, R.id.tvChargeNum, "99") != null);
    }

    @Test
    public void thePromotionPopUpSellsTheStarterBagOnceTheUserPays() {
        // Jun has never paid: the server offers him the starter bag
        long jun = Shop.signIn(server, 20002);
        long before = server.state().balance(jun, 3);
        Bundle from = new Bundle();
        from.putInt("from", 1);
        // The same ImageActionActivity that the no-power path opens with from=3 is opened here
        // with from=1, through the router.
        ImageActionActivity promo = Shop.open("image/action/dialog", from, ImageActionActivity.class);
        // a tap counts once the offer has arrived
        await(() -> {
            // Tapping inside the poll means a tap made before the offer has loaded does no harm;
            // the loop stops once a tap has produced an order.
            click(promo.findViewById(R.id.centerView));
            return !server.received("/charge/create_order").isEmpty();
        });
        idle();
        // Goods 901 is the starter bag the server offered. With the billing answer cancelled,
        // check_order stays unsent.
        assertEquals(901, server.last("/charge/create_order").json().get("goods_id").getAsInt());
        assertTrue(server.received("/charge/check_order").isEmpty());

        BillingClient.userBuys("901", "token-901");
        click(promo.findViewById(R.id.centerView));
        // After the paid tap the screen finishes; by then check_order must carry the token and the
        // balance must have risen by 300.
        await(promo::isFinishing);
        assertEquals("token-901", server.last("/charge/check_order").json().get("transactionId").getAsString());
        assertEquals(before + 300, server.state().balance(jun, 3));
    }

    @Test
    public void giftBagsComeFromTheServerAndOneWithinTheDiamondCapIsBoughtThroughPlay() {
        SupplyShopTabActivity shop = openShop(0);
        // no tab or route shows the gift-bag list: it stands in the shop screen whose Play flow it uses
        ShopGiftBagListFragment bags = ShopGiftBagListFragment.getInstance("gift");
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        shop.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bags).commitNow();
        RecyclerView list = bags.requireView().findViewById(R.id.rvGoodsList);
        await(() -> row(list, R.id.tvGoodsNameNum, "Trial bag") != null);
        // The price label is read from the row found by name, so it cannot be confused with
        // another bag's price.
        assertEquals("$0.99", Shop.text(row(list, R.id.tvGoodsNameNum, "Trial bag"), R.id.tvBuyCharge));
        long before = server.state().balance(userId, 3);

        // 300 diamonds would take Mira past 100: the limit dialog, no order
        click(row(list, R.id.tvGoodsNameNum, "Starter bag"));
        // The cap check comes before any order: the limit dialog is the latest one shown and
        // create_order is still empty.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cyvolio.lib_shop.dialog.BuyGoodsLimiDialog);
        assertTrue(server.received("/charge/create_order").isEmpty());

        // Play answers "cancelled": the order is made, never checked
        com.cyvolio.aichat.TestApp.forgetTaps();
        click(row(list, R.id.tvGoodsNameNum, "Trial bag"));
        await(() -> !server.received("/charge/create_order").isEmpty());
        // Goods 903 is the trial bag; on the paid tap its token reaches check_order and the
        // balance rises by 50.
        assertEquals(903, server.last("/charge/create_order").json().get("goods_id").getAsInt());
        idle();
        assertTrue(server.received("/charge/check_order").isEmpty());

        BillingClient.userBuys("903", "token-903");
        com.cyvolio.aichat.TestApp.forgetTaps();
        click(row(list, R.id.tvGoodsNameNum, "Trial bag"));
        await(() -> !server.received("/charge/check_order").isEmpty());
        assertEquals("token-903", server.last("/charge/check_order").json().get("transactionId").getAsString());
        await(() -> server.state().balance(userId, 3) == before + 50);
    }
}
