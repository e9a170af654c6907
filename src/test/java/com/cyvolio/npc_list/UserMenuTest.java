/*
 * Tests the left menu opened from the NPC page's user head, for the user with id 10001. It covers
 * the menu's header, its links and entries, the account deletion dialog, and a limited-time reward
 * that can be taken once. openMenu waits for the answers the menu's contents depend on before
 * laying the menu out. tapEntry clicks a grid entry by its label, and limitedTimeGifts opens and
 * lays out the reward list. setUp writes Config values that each test's app start then finds.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.aichat.TestApp;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.dialog.LimitTimeGiftDialog;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.menu.MenuManager;
import com.cyvolio.npc_list.menu.feedback.FeedBackActivity;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * No screen qualifier here, since NpcHome.menu lays the menu out at a fixed pixel size.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMenuTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // what the login stored
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        Config.setValue(BaseConfigKey.USER_NAME, "Mira");
    }

    @After
    public void tearDown() {
        // Hides the menu through the MenuManager singleton before the server stops.
        MenuManager.INSTANCE.hideBottom(null);
        server.stop();
    }

    private View openMenu(NpcHome app) throws Exception {
        // The header's VIP text is checked against level 1, so this waits until UserVipLevelUtils
        // holds that level.
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        // the page adds the free-power and limited-time entries to the menu when their answers come
        await(() -> !server.received("/mall/free_strength").isEmpty() && !server.received("/mall/get_activity_new").isEmpty());
        // A 300 ms wall-clock settle after both answers arrive. await keeps idling the looper
        // meanwhile, so the entries those answers add are in place before the menu is laid out.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        return app.menu();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapEntry(View root, String name) {
        TestApp.forgetTaps(); // a second tap within 300 ms would count as a double tap
        // Only bound grid children are searched, so the entry must lie within the laid-out area,
        // and the label must match exactly.
        RecyclerView grid = root.findViewById(R.id.rvOpenAction);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(text(item, R.id.tvActionName))) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Thrown when no bound entry carries that label.
        throw new AssertionError("no entry " + name);
    }

    /** The gift list the menu's limited-time entry opens, laid out. */
    private static RecyclerView limitedTimeGifts(View menu) throws Exception {
        tapEntry(menu, "限时领取");
        // The dialog appears after the tap's work runs, so the wait checks both its type and that
        // it is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof LimitTimeGiftDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.cyvolio.lib_shop.R.id.rvMoneyContents);
        // The dialog's list gets an exact 900 by 2400 px layout so its rows are bound for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 2400);
        return list;
    }

    @Test
    public void aLimitedTimeRewardIsTakenOnceAndThenShowsTaken() throws Exception {
        // Mira bought the starter bag: the limited-time entry opens the gift list
        server.state().user(10001).add("boughtGoods", com.google.gson.JsonParser.parseString("[901]"));
        // The type 1 balance is read before the app starts, as the base for the +50 check after
        // the reward is taken.
        long power = server.state().balance(10001, 1);
        NpcHome app = NpcHome.start();
        // Waits until the app has stored that the bag was bought, before the menu is opened.
        await(() -> Boolean.TRUE.equals(Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE)));
        TextView take = limitedTimeGifts(openMenu(app)).getChildAt(0).findViewById(com.cyvolio.lib_shop.R.id.tvGetMoney);
        assertTrue(take.isEnabled());
        take.performClick();
        // The button's label and enabled state change only after the server answers, so both are
        // awaited.
        await(() -> "已领取".equals(take.getText().toString()) && !take.isEnabled());
        assertEquals(power + 50, server.state().balance(10001, 1));
        ShadowDialog.getLatestDialog().dismiss();

        // A second opening rebuilds the gift list. Row 0 stays taken and disabled while row 1 is
        // still takeable, and the server saw one draw request, so the taken state comes from the
        // loaded data and not from another draw.
        RecyclerView again = limitedTimeGifts(openMenu(app));
        assertEquals("已领取", text(again.getChildAt(0), com.cyvolio.lib_shop.R.id.tvGetMoney));
        assertFalse(again.getChildAt(0).findViewById(com.cyvolio.lib_shop.R.id.tvGetMoney).isEnabled());
        assertTrue(again.getChildAt(1).findViewById(com.cyvolio.lib_shop.R.id.tvGetMoney).isEnabled());
        assertEquals(1, server.received("/mall/draw_activity").size());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theLeftMenuShowsTheUserAndOpensItsEntriesAndDialogs() throws Exception {
        NpcHome app = NpcHome.start();
        View root = openMenu(app);
        assertEquals("Mira", text(root, R.id.tvUserName));
        // The menu shows the id with no space after the colon; the delete dialog below uses a
        // space.
        assertEquals("UID:10001", text(root, R.id.tvUserId));
        assertEquals("VIP 1", text(root, R.id.tvUserVipLevel));

        root.findViewById(R.id.imgEditUserInfo).performClick();
        Intent edit = shadowOf(app.home).getNextStartedActivity();
        assertEquals(SetUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit icon opens the user info screen with index 1.
        assertEquals(1, edit.getExtras().getInt("index"));

        root.findViewById(R.id.tvPrivacyAgreement).performClick();
        // toUri(0) flattens the intent into one string so the page name can be found in it.
        assertTrue(shadowOf(app.home).getNextStartedActivity().toUri(0).contains("policy.html"));

        tapEntry(root, "客服电报");
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join.isShowing());
        join.findViewById(R.id.tvAgree).performClick();
        Intent telegram = shadowOf(app.home).getNextStartedActivity();
        // Agreeing in the join dialog starts an ACTION_VIEW intent for a web link.
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertTrue(telegram.getDataString().startsWith("https://t.me/"));
        join.dismiss();

        tapEntry(root, "问题反馈");
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app.home).getNextStartedActivity().getComponent().getClassName());

        // Cleared here because the delete tap goes through no tapEntry.
        TestApp.forgetTaps();
        root.findViewById(R.id.tvDeleteUser).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        // The dialog's layout is read through its window's decor view.
        assertEquals("UID: 10001", text(delete.getWindow().getDecorView(), R.id.tvUserId));
        delete.findViewById(R.id.tvSure).performClick();
        // Confirming sends /user/delete; only the request's arrival is checked.
        await(() -> !server.received("/user/delete").isEmpty());
    }
}
