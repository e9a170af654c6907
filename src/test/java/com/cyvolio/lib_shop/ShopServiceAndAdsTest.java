/*
 * Checks, under Robolectric and with a fresh StandInServer for each test, what the shop module
 * hands to callers outside it. The ShopService dialogs report the user's choice through a Boolean
 * callback, and the ad manager built through IWeilaiAD is filled from the server. Each test signs
 * a user in first, because the dialog path and the ad request both depend on who is signed in and
 * on the level the server reports.
 */
package com.cyvolio.lib_shop;

import static com.cyvolio.lib_shop.Shop.await;
import static com.cyvolio.lib_shop.Shop.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_shop.admob.ADMobManager;
import com.cyvolio.lib_shop.idl.IWeilaiAD;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** What the shop offers other modules: ShopService's dialogs, and the ads behind IWeilaiAD. */
@RunWith(RobolectricTestRunner.class)
public class ShopServiceAndAdsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A new server per test keeps recorded requests and account state from carrying over
        // between tests; tearDown stops it.
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNoPowerAndNoGoldDialogsReportTheUsersChoice() {
        ShopService shop = ServiceManager.INSTANCE.get(ShopService.class);
        List<Boolean> answers = new ArrayList<>();
        // Jun, a free user (level 0), gets the offer page instead of the dialog
        Shop.signIn(server, 20002);
        // For a level 0 user no dialog is built, so the call returns null and starts
        // ImageActionActivity with from=3 instead. Idling the main looper lets that start be
        // recorded before it is read.
        assertNull(shop.showNoEnoughPowerDialog(answers::add));
        Shop.idle();
        Intent offer = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ImageActionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(3, offer.getIntExtra("from", 0));

        // Opening the shop on page 3 with the default user signed in is what loads the membership
        // level. The await below holds until that level reads 1, so the next call shows a real
        // dialog and does not open the offer page.
        Shop.signIn(server);
        Bundle extras = new Bundle();
        extras.putInt("ShowPage", 3);
        Shop.open("supply/shop/list", extras, SupplyShopTabActivity.class);
        // Mira's charges make her VIP 1, which the VIP tab learns from the server
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 1);
        // The chat power cost set here is what the dialog prints before the slash, hence the check
        // for the "60/" prefix.
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, 60);

        Dialog power = (Dialog) shop.showNoEnoughPowerDialog(answers::add);
        assertTrue(power.isShowing());
        assertTrue(Shop.text(power.getWindow().getDecorView(), R.id.tvPowerNum).startsWith("60/"));
        // The get-power tap closes the dialog and reports true, and the later cancel tap reports
        // false, so the list ends as [true, false] in tap order. The first call, which opened the
        // offer page, added nothing.
        click(power.findViewById(R.id.tvGetPower));
        assertFalse(power.isShowing());

        shop.showNoEnoughGoldDialog(120, answers::add);
        // The gold dialog is read back as the latest dialog Robolectric has tracked, not from the
        // call's result.
        Dialog gold = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("120", Shop.text(gold.getWindow().getDecorView(), R.id.tvPowerNum));
        click(gold.findViewById(R.id.tvCancel));
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void theAdsStartAndTakeTheirUnitsFromTheServer() {
        // Jun is no VIP: the server gives him ads
        Shop.signIn(server, 20002);
        IWeilaiAD ads = ShopModule.provideWeilaiAD();
        // InitADMobs builds the manager asynchronously, so GetADModMananger is polled until it is
        // non-null before GetADInfo asks the server for this user's units.
        ads.InitADMobs();
        await(() -> ads.GetADModMananger() != null);
        ads.GetADInfo();
        ADMobManager manager = ads.GetADModMananger();
        // the manager is the app's one: it holds what an earlier answer gave until Jun's comes
        await(() -> {
            // The rewarded unit's uuid must match an ad view the server recorded for user 20002.
            // That match, and not just a non-null unit, shows that the manager now holds this
            // user's answer.
            JsonObject view = server.state().find("adViews", "uuid", manager.GetADID_rewarded().m_uuid);
            return view != null && view.get("user_id").getAsLong() == 20002;
        });
        assertEquals("standin-rewarded", manager.GetADID_rewarded().m_aid);
        assertEquals("standin-banner", manager.GetADID_banner());
        // The request_ad body carries the signed-in user's id, and the units asserted above came
        // back for that id.
        assertEquals(20002, server.last("/weilai/admobs/request_ad").json().get("user_id").getAsLong());
    }
}
