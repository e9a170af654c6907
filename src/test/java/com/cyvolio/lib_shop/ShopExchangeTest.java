/*
 * Tests the shop's exchange tab: goods bought with diamonds, redeem codes and a scene unlocked
 * with gold, each driven through the real screens against the server started in setUp. Every test
 * first sets balances on the server, opens the shop by its route through Shop, taps through rows
 * and dialogs, then checks both what the app sent and the balances the server holds afterwards.
 * Shop.await polls until the server's answers reach the screen.
 */
package com.cyvolio.lib_shop;

import static com.cyvolio.lib_shop.Shop.await;
import static com.cyvolio.lib_shop.Shop.click;
import static com.cyvolio.lib_shop.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The shop's exchange tab: goods bought with diamonds, and redeem codes. */
@RunWith(RobolectricTestRunner.class)
public class ShopExchangeTest {
    /**
     * A new server per test, stopped in tearDown, so balances and used codes never carry over
     * between tests.
     */
    private StandInServer server;
    /**
     * The signed-in main user's id, used to read and set that user's balances on the server.
     */
    private long userId;

    @Before
    public void setUp() {
        server = StandInServer.start();
        userId = Shop.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The exchange tab's own sub-page at this position. */
    private Fragment subPage(int position) {
        // "ShowPage" 1 opens the shop on its exchange tab; that tab holds a pager of its own whose
        // pages the tests reach by position, 0 for goods and 2 for redeem codes.
        Bundle extras = new Bundle();
        extras.putInt("ShowPage", 1);
        SupplyShopTabActivity shop = Shop.open("supply/shop/list", extras, SupplyShopTabActivity.class);
        Fragment goods = Shop.page(shop, 1);
        return Shop.page(shop, goods.requireView().findViewById(R.id.viewPager), position);
    }

    @Test
    public void exchangingDiamondsForGoldChangesBothBalances() {
        // Currency 3 holds the diamonds, set to 100 so the purchase can be paid.
        server.state().setBalance(userId, 3, 100);
        long gold = server.state().balance(userId, 2);
        Fragment page = subPage(0);
        RecyclerView list = page.requireView().findViewById(R.id.rvGoodsList);
        // The goods list fills from the server's answer, so the row is polled for before it is
        // tapped.
        await(() -> row(list, R.id.tvGoodsNameNum, "Gold x50*50") != null);
        click(row(list, R.id.tvGoodsNameNum, "Gold x50*50"));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertNotNull(buy);
        click(buy.findViewById(R.id.tvSure));
        await(() -> !server.received("/mall/goods_exchange").isEmpty());
        JsonObject sent = server.last("/mall/goods_exchange").json();
        assertEquals(703, sent.get("goods_id").getAsInt());
        await(() -> server.state().balance(userId, 2) == gold + 50);
        // 100 diamonds before, 95 after: 50 gold costs 5 diamonds.
        assertEquals(95, server.state().balance(userId, 3));
        // Records page 1 lists consumption, where the spend must show up.
        RecyclerView spent = Shop.records(1);
        await(() -> row(spent, R.id.tvRecordName, "50 gold for tools") != null);
    }

    @Test
    public void withoutTheRateItemTheTappedGoodsOwnRateOpensTheBuyDialog() {
        // Goods 11000005 is removed before the shop loads, so the buy dialog must open from the
        // tapped goods alone.
        server.state().array("goods").remove(server.state().find("goods", "goods_id", 11000005));
        server.state().setBalance(userId, 3, 100);
        long gold = server.state().balance(userId, 2);
        RecyclerView list = subPage(0).requireView().findViewById(R.id.rvGoodsList);
        await(() -> row(list, R.id.tvGoodsNameNum, "Gold x50*50") != null);
        click(row(list, R.id.tvGoodsNameNum, "Gold x50*50"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        await(() -> server.state().balance(userId, 2) == gold + 50);
        assertEquals(703, server.last("/mall/goods_exchange").json().get("goods_id").getAsInt());
    }

    @Test
    public void anAmountTooLargeForAnIntIsCappedAtTheBalance() {
        // 100 diamonds and no gold, so the gold afterwards shows exactly what the exchange gave.
        server.state().setBalance(userId, 3, 100);
        server.state().setBalance(userId, 2, 0);
        RecyclerView list = subPage(0).requireView().findViewById(R.id.rvGoodsList);
        await(() -> row(list, R.id.tvGoodsNameNum, "Gold x50*50") != null);
        click(row(list, R.id.tvGoodsNameNum, "Gold x50*50"));
        Dialog buy = ShadowDialog.getLatestDialog();
        EditText amount = buy.findViewById(R.id.editNum);
        // 99,999,999,999 is more than the int maximum 2,147,483,647, so the field cannot hold it
        // as an int.
        amount.setText("99999999999");
        // the cap is the 100 diamonds held
        assertEquals("100", amount.getText().toString());
        click(buy.findViewById(R.id.tvSure));
        // At 5 diamonds per 50 gold, the capped 100 diamonds buy 100 / 5 * 50 = 1000 gold.
        await(() -> server.state().balance(userId, 2) == 1000);
        assertEquals(100, server.last("/mall/goods_exchange").json().get("exchange_num").getAsInt());
    }

    @Test
    public void aRedeemCodeGivingOnlyExperienceIsRedeemed() {
        // The code gives no currency (amount 0) and only 5 experience points.
        JsonObject code = new JsonObject();
        code.addProperty("code", "EXP5");
        code.addProperty("currency", 0);
        code.addProperty("amount", 0);
        code.addProperty("exp", 5);
        server.state().array("redeemCodes").add(code);
        View root = subPage(2).requireView();
        EditText input = root.findViewById(R.id.etInput);
        input.setText("EXP5");
        click(root.findViewById(R.id.tvSearch));
        // The exchange button enables only after the lookup has found the code.
        await(() -> root.findViewById(R.id.tvExchange).isEnabled());
        click(root.findViewById(R.id.tvExchange));
        // A cleared input marks a completed redemption.
        await(() -> input.getText().length() == 0);
        // The server marks the code consumed even though it credited no currency.
        assertTrue(server.state().find("redeemCodes", "code", "EXP5").has("consumedBy"));
    }

    @Test
    public void aRedeemCodeIsAcceptedOnceAndAWrongOneRefused() {
        long gold = server.state().balance(userId, 2);
        Fragment page = subPage(2);
        View root = page.requireView();
        EditText input = root.findViewById(R.id.etInput);

        input.setText("NOSUCH");
        click(root.findViewById(R.id.tvSearch));
        await(() -> "redeem code not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A code that was not found leaves the exchange button disabled.
        assertFalse(root.findViewById(R.id.tvExchange).isEnabled());

        input.setText("GOLD100");
        click(root.findViewById(R.id.tvSearch));
        await(() -> root.findViewById(R.id.tvExchange).isEnabled());
        click(root.findViewById(R.id.tvExchange));
        await(() -> input.getText().length() == 0);
        // GOLD100 adds 100 gold to the balance read at the start.
        assertEquals(gold + 100, server.state().balance(userId, 2));

        // a second use is refused by the server and credits nothing
        input.setText("GOLD100");
        click(root.findViewById(R.id.tvSearch));
        await(() -> "redeem code already used".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.state().balance(userId, 2) == gold + 100);
        // Records page 2 lists exchanges, where the redeemed code must show up.
        RecyclerView redeemed = Shop.records(2);
        await(() -> row(redeemed, R.id.tvRecordCode, "GOLD100") != null);
    }

    @Test
    public void aSceneIsUnlockedWithGold() {
        // Currency 2 holds the gold, set to 100 to pay for the unlock.
        server.state().setBalance(userId, 2, 100);
        Bundle extras = new Bundle();
        extras.putInt("ShowPage", 2);
        SupplyShopTabActivity shop = Shop.open("supply/shop/list", extras, SupplyShopTabActivity.class);
        // Harbor Market asks VIP 1, which Mira's charges give her
        await(() -> com.cyvolio.common.utils.UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        Fragment scenes = Shop.page(shop, 2);
        RecyclerView list = Shop.page(shop, scenes.requireView().findViewById(R.id.viewPager), 0).requireView().findViewById(R.id.rvGameNpcList);
        await(() -> row(list, R.id.tvGameNpcName, "Harbor Market") != null);
        click(row(list, R.id.tvGameNpcName, "Harbor Market"));
        Dialog unlock = ShadowDialog.getLatestDialog();
        // The unlock dialog fills in after it opens, so its button text is polled for.
        await(() -> "解锁".equals(Shop.text(unlock.getWindow().getDecorView(), R.id.tvUnlock)));
        click(unlock.findViewById(R.id.clLockScene));
        await(() -> unlock.findViewById(R.id.clUnLockScene).getVisibility() == View.VISIBLE);
        assertEquals("harbor-action", server.last("/scene/purchase").json().get("customId").getAsString());
        // 100 gold before, 70 after: the unlock cost 30 gold.
        assertEquals(70, server.state().balance(userId, 2));
    }
}
