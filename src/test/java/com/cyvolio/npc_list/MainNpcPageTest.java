/*
 * Starts the home screen through NpcHome against a fresh StandInServer for each test and checks
 * what it shows from the server. This covers the three balances, the VIP badge, the tab titles
 * across a level change, and the upgrade popup from the server's version check. Replies arrive
 * after the page shows, so checks poll with NpcHome.await or idle the main looper before reading
 * views. User 10001 is the account whose balances and charge points the server holds here.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.view.ScaleTransitionPagerTitleView;
import com.cyvolio.npc_list.dialog.AppUpgradeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import razerdp.widget.QuickPopup;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainNpcPageTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts the view found under root to TextView, so a missing id or a view of another type fails
     * here with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theNpcPageShowsTheBalancesAndTheVipLevelTheServerHolds() throws Exception {
        // Kind 1 is shown as current/max on the power label and kind 2 on the gold label; both are
        // set before the screen loads them.
        server.state().setBalance(10001, 1, 150);
        server.state().setBalance(10001, 2, 4321);
        NpcHome app = NpcHome.start();
        View page = app.page.requireView();
        await(() -> "150/200".equals(text(page, R.id.tvMoneyPower)));
        assertEquals("4321", text(page, R.id.tvMoneyGold));
        // The diamond value 30 is not set in this test; it is the value the server already holds
        // for user 10001.
        assertEquals("30", text(page, R.id.tvMoneyDiamond));
        // Mira's 120 points make VIP 1
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        ImageView level = page.findViewById(R.id.imgUserLevel);
        assertEquals(View.VISIBLE, level.getVisibility());
        // The expected badge colour is read from the level-1 icon drawable itself. The badge is
        // then polled until its drawable has that colour, since the level arrives after the page
        // shows.
        int one = ((GradientDrawable) ContextCompat.getDrawable(app.home, com.cyvolio.lib_res.R.mipmap.icon_num_1)).getColor().getDefaultColor();
        await(() -> ((GradientDrawable) level.getDrawable()).getColor().getDefaultColor() == one);
    }

    /**
     * Collects title views depth-first in child order; it does not descend into a title view's own
     * children.
     */
    private static void titles(View view, List<ScaleTransitionPagerTitleView> out) {
        if (view instanceof ScaleTransitionPagerTitleView) {
            out.add((ScaleTransitionPagerTitleView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The page's tab titles ("剧情", "角色"), as the navigator holds them now. */
    private static List<ScaleTransitionPagerTitleView> tabs(View page) {
        List<ScaleTransitionPagerTitleView> out = new ArrayList<>();
        // Each call collects the titles anew, because the navigator rebuilds its title views when
        // the level changes and a list taken earlier would hold the old views.
        titles(page.findViewById(R.id.magic_indicator), out);
        return out;
    }

    @Test
    public void theTabStaysSelectedWhenTheVipLevelChangesAndTheFirstTabStaysOpen() throws Exception {
        NpcHome app = NpcHome.start();
        View page = app.page.requireView();
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        // Idling after the level settles lets the tabs built for that level attach before one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tabs(page).get(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Mira's points are gone; a draw (as the free power dialog posts it) reloads her membership
        server.state().user(10001).addProperty("chargePoint", 0);
        EventBus.getDefault().post(new DrawActionBean());
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the rebuilt tabs still mark the page shown, and the first tab, never locked, leads back
        List<ScaleTransitionPagerTitleView> tabs = tabs(page);
        // 0xFF212121 is the selected-title colour: tab 1 keeps it after the rebuild and tab 0 does
        // not.
        assertEquals(0xFF212121, tabs.get(1).getCurrentTextColor());
        assertNotEquals(0xFF212121, tabs.get(0).getCurrentTextColor());
        tabs.get(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    /** Waits for the version check's update popup (AppUpgradeManager's static field) to show. */
    private static QuickPopup shownUpgradePopup() throws Exception {
        // The popup is held in a private static field, so it is read reflectively, and
        // field.get(null) works because the field is static.
        Field field = AppUpgradeManager.class.getDeclaredField("upgradeDialog");
        field.setAccessible(true);
        await(() -> {
            try {
                QuickPopup popup = (QuickPopup) field.get(null);
                return popup != null && popup.isShowing();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The field is read again after the wait, because the lambda can only return whether the
        // popup is showing.
        return (QuickPopup) field.get(null);
    }

    @Test
    public void withoutPlayTheUpdateFallsBackToTheVersionCheckAndItsPopupLeadsToTheStore() throws Exception {
        // A minimum version of 99.0.0 is above the app's own, so the version check must ask for
        // the update.
        server.state().object("appVersion").addProperty("mini_version", "99.0.0");
        NpcHome app = NpcHome.start();
        // Play's in-app update answers nothing here: the app asks the server's version check
        await(() -> !server.received("/client/client_version").isEmpty());
        // The version request's body must carry platform 2.
        assertEquals(2, server.last("/client/client_version").json().get("platform").getAsInt());
        QuickPopup popup = shownUpgradePopup();
        // Agreeing must start an ACTION_VIEW intent on the store's app-details page; disagreeing
        // afterwards closes the popup once the looper runs.
        popup.getContentView().findViewById(R.id.tvAgree).performClick();
        Intent store = shadowOf(app.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        popup.getContentView().findViewById(R.id.tvDisagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void aMinimumVersionOneSegmentLongerThanTheAppsStillAsksForTheUpdate() throws Exception {
        // Appending ".1" to the app's version turns, for example, 1.2.3 into 1.2.3.1. That version
        // is one segment longer with the same prefix, and it must still count as newer than the
        // app.
        server.state().object("appVersion").addProperty("mini_version", AppInfo.getVersionName() + ".1");
        NpcHome.start();
        QuickPopup popup = shownUpgradePopup();
        popup.getContentView().findViewById(R.id.tvDisagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
