/*
 * Opens the shop's own screens by their routes against the server started in setUp and checks both
 * the requests the app sends and the balances the server holds: the daily check-in, the daily free
 * power, the VIP level-up screen and the member tab's gifts. Each test reads balances first,
 * drives the screen through Shop's open, click and await helpers, then compares balances and
 * request counts. drawnFrom turns an ImageView's drawable back into its resource id, so the tests
 * can tell which gift and level images are showing.
 */
package com.cyvolio.lib_shop;

import static com.cyvolio.lib_shop.Shop.await;
import static com.cyvolio.lib_shop.Shop.click;
import static com.cyvolio.lib_shop.Shop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.lib_shop.dialog.VipChangeLevelActivity;
import com.cyvolio.lib_shop.task.GetRewardRecordsActivity;
import com.cyvolio.lib_shop.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The shop's own screens opened by their routes: daily tasks, free power, the VIP level-up. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    private StandInServer server;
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

    @Test
    public void theDailyCheckInIsCommittedDrawnAndListedInTheRewardHistory() {
        // Currency 1 holds power; the check-in reward is measured against this starting value.
        long power = server.state().balance(userId, 1);
        TaskActivity tasks = Shop.open("task/draw", null, TaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rvGoodsList);
        await(() -> row(list, R.id.tvTaskName, "Daily check-in") != null);
        click(row(list, R.id.tvTaskName, "Daily check-in").findViewById(R.id.llGetReward));
        await(() -> !server.received("/task/draw").isEmpty());
        // The tap commits the check-in event before the reward is drawn.
        assertEquals("daily_check_in", server.last("/event/commit").json().get("task_id").getAsString());
        await(() -> server.state().balance(userId, 1) == power + 20);
        // The reward toast ends with "*20", the amount given.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("*20"));

        GetRewardRecordsActivity history = Shop.open("get/draw/reward", null, GetRewardRecordsActivity.class);
        RecyclerView rows = history.findViewById(R.id.rvRecordList);
        await(() -> row(rows, R.id.tvRecordName, "Daily check-in") != null);
        // The history row shows the same 20 with a plus sign.
        assertEquals("+ 20", Shop.text(row(rows, R.id.tvRecordName, "Daily check-in"), R.id.tvChargeNum));
    }

    @Test
    public void theDailyFreePowerIsTakenOnce() {
        long power = server.state().balance(userId, 1);
        ShowGetPowerActivity first = Shop.open("show/get/power", null, ShowGetPowerActivity.class);
        // Just opening the screen takes the day's free power, 30.
        await(() -> server.state().balance(userId, 1) == power + 30);
        // taken today: the screen closes without asking again
        ShowGetPowerActivity second = Shop.open("show/get/power", null, ShowGetPowerActivity.class);
        // A second opening the same day finishes on its own.
        await(second::isFinishing);
        // One exchange request in all proves the second opening asked nothing.
        assertEquals(1, server.received("/mall/goods_exchange").size());
        assertEquals(power + 30, server.state().balance(userId, 1));
    }

    @Test
    public void theVipLevelUpScreenLeadsToTheShopsMemberTab() {
        Bundle page = new Bundle();
        // The shop opens first so that a shop screen exists for the level-up screen to switch.
        page.putInt("ShowPage", 0);
        SupplyShopTabActivity shop = Shop.open("supply/shop/list", page, SupplyShopTabActivity.class);
        Bundle level = new Bundle();
        level.putInt("vip_level", 2);
        VipChangeLevelActivity up = Shop.open("vip/change/level", level, VipChangeLevelActivity.class);
        click(up.findViewById(R.id.tvVipMemberRight));
        assertTrue(up.isFinishing());
        // The shop's pager moves to index 3, the member tab.
        await(() -> ((ViewPager2) shop.findViewById(R.id.viewPager)).getCurrentItem() == 3);
    }

    @Test
    public void theVipLevelUpScreenShowsTheLevelLeftBehindAboveLevelTwo() {
        Bundle level = new Bundle();
        level.putInt("vip_level", 4);
        VipChangeLevelActivity up = Shop.open("vip/change/level", level, VipChangeLevelActivity.class);
        // For level 4 the screen shows level 3's number image as the level left behind.
        assertEquals(com.cyvolio.lib_res.R.mipmap.icon_num_3, drawnFrom(up.findViewById(R.id.imgLastLevel)));
    }

    @Test
    public void theMemberTabShowsTheUsersVipProgressTheRightsPerLevelAndDrawsTheLevelsGiftOnce() {
        Bundle page = new Bundle();
        page.putInt("ShowPage", 3);
        SupplyShopTabActivity shop = Shop.open("supply/shop/list", page, SupplyShopTabActivity.class);
        androidx.fragment.app.Fragment member = Shop.page(shop, 3);
        // Level 1 comes from the member data loaded for the tab, so the test waits for it before
        // reading the tab.
        await(() -> com.cyvolio.common.utils.UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        await(() -> Shop.text(member.requireView(), R.id.tvVipExperienceTips).length() > 0);
        RecyclerView rights = Shop.page(shop, member.requireView().findViewById(R.id.viewPager), 0)
                .requireView().findViewById(R.id.rvGoodsList);
        await(() -> row(rights, R.id.tvEquityName, "Power +50") != null);

        // VIP 1's gift is there to take; its activity gift waits for its task
        ImageView gift = member.requireView().findViewById(R.id.imgExpGift);
        // VIP 1's gift shows as ready to take, while the activity gift stays disabled.
        await(() -> drawnFrom(gift) == com.cyvolio.lib_res.R.drawable.icon_vip_get_gift);
        assertEquals(com.cyvolio.lib_res.R.drawable.icon_vip_gift_un_able, drawnFrom(member.requireView().findViewById(R.id.imgActionExpGift)));
        long diamonds = server.state().balance(userId, 3);
        click(gift);
        await(() -> drawnFrom(gift) == com.cyvolio.lib_res.R.drawable.icon_vip_gift_finish);
        // A second tap on the finished gift sends nothing: one draw request for "vip1_gift" and 15
        // diamonds credited once.
        click(gift);
        assertEquals("[\"vip1_gift\"]", server.last("/task/draw").json().get("task_ids").toString());
        assertEquals(1, server.received("/task/draw").size());
        assertEquals(diamonds + 15, server.state().balance(userId, 3));
    }

    /**
     * 0 when the view has no drawable, otherwise the resource id Robolectric recorded for the
     * drawable.
     */
    private static int drawnFrom(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
