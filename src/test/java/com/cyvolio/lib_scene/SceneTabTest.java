/*
 * Drives the home screen's scene tab and the grouped-scene list it opens through Robolectric
 * against the server started in setUp, checking what each tap sends to the server and which route
 * or screen it opens. Before each test a fresh server starts, the app is reset, a token valid for
 * thirty days is written, and the start route is registered so every Bundle it receives lands in
 * the static list started, which tests read to see which scene was launched. Screens fill from
 * server answers on other threads, so helpers poll through await, which idles the main looper
 * until a condition holds or ten seconds pass. The row helper lays a list out at a fixed size so
 * rows get view holders that can be read and tapped.
 */
package com.cyvolio.lib_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_scene.scenetab.JumpSceneListActivity;
import com.cyvolio.lib_scene.scenetab.NewScenePageTitleView;
import com.cyvolio.lib_scene.scenetab.SceneFragment;
import com.cyvolio.lib_scene.scenetab.SceneListTabFragment;
import com.cyvolio.lib_scene.util.StartAnySceneUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The scene tab of the home screen (S1) and the grouped-scene list it opens (S2), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class SceneTabTest {
    /**
     * Started fresh before each test and stopped after it, so sessions, balances and received
     * requests never carry from one test to the next.
     */
    private StandInServer server;
    /**
     * Static because the route handlers registered in static code append to it; cleared in setUp
     * so index 0 is always this test's first launch.
     */
    static final List<Bundle> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        com.cyvolio.aichat.TestApp.reset();
        started.clear();
        // The expiry is thirty days ahead: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, which is
        // above the int limit of 2,147,483,647, so the L on 30 keeps the product in long instead
        // of letting it overflow.
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // Registered before any activity is built, so a launch from the very first tap is already
        // recorded.
        startScreenRecorded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The start screen (npc_list's, not in the build yet) stands as a route that records what it was given. */
    static void startScreenRecorded() {
        // The handler only appends the bundle and opens no screen, so tests read the launched
        // scene from the bundle's "sceneId".
        RouterManager.getInstance().register("game/start/scene", bundle -> started.add(bundle));
    }

    /**
     * Polls on the test thread: each pass idles the main looper so posted work runs, then checks
     * the condition, then sleeps 10 ms so background threads can deliver server answers. After ten
     * seconds the condition is asserted once more, so a late success still passes and a failure
     * reports "timed out".
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static HomeActivity sceneTab() {
        // setup() runs the activity through create, start and resume; the "type" extra is 0.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("type", 0)).setup().get();
        ((TabLayout) home.findViewById(com.cyvolio.aichat.R.id.tab_layout)).getTabAt(2).select();
        return home;
    }

    /** The home screen's scene tab (the NPC tab's first page is a scene list too). */
    private static SceneFragment tabScene(HomeActivity home) {
        // A fragment counts only when its view sits exactly three parents below view_pager, which
        // singles out the page hosted by the home pager from any other SceneFragment in the
        // manager.
        View pages = home.findViewById(com.cyvolio.aichat.R.id.view_pager);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneFragment && f.getView() != null && f.getView().getParent() instanceof View
                    && ((View) f.getView().getParent()).getParent() instanceof View
                    && ((View) ((View) f.getView().getParent()).getParent()).getParent() == pages) {
                return (SceneFragment) f;
            }
        }
        // Null while the page is not created yet; callers poll and treat null as not ready.
        return null;
    }

    /** The list of the filter page with this key, once it shows scenes. */
    private static RecyclerView scenes(HomeActivity home, String key) {
        // A one-element array lets the lambda hand back the list it found, since locals captured
        // by a lambda must stay effectively final.
        RecyclerView[] found = {null};
        await(() -> {
            SceneFragment tab = tabScene(home);
            if (tab == null) return false;
            for (Fragment t : tab.getChildFragmentManager().getFragments()) {
                // Pages are matched by their "key" argument; the empty key is the page listing all
                // scenes.
                if (t instanceof SceneListTabFragment && t.getView() != null && key.equals(t.getArguments().getString("key"))) {
                    RecyclerView list = t.getView().findViewById(R.id.rvGameNpcList);
                    // A list with an adapter but no items is still waiting for the server, so it
                    // is not taken and the poll goes on.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) found[0] = list;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View row(RecyclerView list, int position) {
        // Scrolling alone binds nothing under Robolectric; the exact 1080 by 4000 measure and
        // layout that follow force the list to create and bind the holder for this position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position still has no bound holder after layout.
        return holder == null ? null : holder.itemView;
    }

    /**
     * Reads every row's name in adapter order; a row that stays unbound makes row return null and
     * this throws.
     */
    private static List<String> names(RecyclerView list, int nameId) {
        List<String> out = new ArrayList<>();
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            out.add(((TextView) row(list, n).findViewById(nameId)).getText().toString());
        }
        return out;
    }

    /**
     * Depth-first walk that collects title views in layout order, so index 2 in the result is the
     * third title shown.
     */
    private static void titles(View v, List<NewScenePageTitleView> out) {
        if (v instanceof NewScenePageTitleView) out.add((NewScenePageTitleView) v);
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) titles(((ViewGroup) v).getChildAt(n), out);
        }
    }

    @Test
    public void theTabListsAllScenesAndAFreeUserStartsOneOrOpensItsGroupWhereLockedScenesStayShut() {
        // Mira has not played the first scene of the town group yet
        server.state().removeSession(601);
        HomeActivity home = sceneTab();
        RecyclerView all = scenes(home, "");
        // Row positions below follow this order: row 3 is "Old Town Square" and row 0 is an "Old
        // Town" group entry.
        assertEquals(List.of("Old Town", "Old Town", "Harbor Market", "Old Town Square"), names(all, R.id.tvGameNpcName));

        // a free user's tap asks the server whether the scene is free, then starts it
        row(all, 3).performClick();
        // The launch waits for the server's answer, so the test polls until the route has received
        // a bundle.
        await(() -> !started.isEmpty());
        assertEquals(204, started.get(0).getInt("sceneId"));
        assertEquals(204, server.last("/scene/check_scene_by_free").json().get("scene_id").getAsInt());

        // a scene of a group opens the group's list
        row(all, 0).performClick();
        // A group opens an activity rather than the route; after idling, the shadow application's
        // next started intent shows which one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent group = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(JumpSceneListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("town", group.getStringExtra("group"));

        // Built from the very intent captured above, so the list screen gets the "group" extra
        // "town".
        JumpSceneListActivity list = Robolectric.buildActivity(JumpSceneListActivity.class, group).setup().get();
        RecyclerView scenes = list.findViewById(R.id.rvGameSceneList);
        await(() -> scenes.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Rainy Library", "Midnight Train"), names(scenes, R.id.tvSceneName));
        row(scenes, 1).performClick();
        // The locked second scene only shows a toast; started staying at one entry proves it
        // launched nothing.
        assertEquals("请通过其它剧本解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(1, started.size());
        row(scenes, 0).performClick();
        // The unlocked first scene goes through the start route as the second recorded launch,
        // with id 201.
        await(() -> started.size() == 2);
        assertEquals(201, started.get(1).getInt("sceneId"));
    }

    @Test
    public void aMemberPicksAFilterAndSeesOnlyItsScenes() {
        boolean[] done = {false};
        // Loads the member data and hands it to UserVipLevelUtils before the home screen is built,
        // so the tab opens for a member.
        AccountHttpMethods.getInstance().accountUserMember().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                UserVipLevelUtils.INSTANCE.refreshUser(o.toString());
                done[0] = true;
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // Failure also ends the wait, so a failed request lets the test go on instead of
                // hanging in await.
                done[0] = true;
            }
        });
        await(() -> done[0]);
        HomeActivity home = sceneTab();
        // Waits until the tab and its all-scenes page show scenes before the filter titles are
        // collected.
        scenes(home, "");
        List<NewScenePageTitleView> tabs = new ArrayList<>();
        titles(tabScene(home).getView().findViewById(R.id.magic_indicator), tabs);
        // Four filter titles, with "Adventure" third in layout order.
        assertEquals(4, tabs.size());
        assertEquals("Adventure", ((TextView) tabs.get(2).findViewById(R.id.tvTitle)).getText().toString());

        tabs.get(2).performClick();
        // Polls until the page whose key is "adventure" shows items, then checks that it holds
        // only two of the four scenes.
        RecyclerView adventure = scenes(home, "adventure");
        assertEquals(List.of("Harbor Market", "Old Town Square"), names(adventure, R.id.tvGameNpcName));
    }

    @Test
    public void theChatTabsStartAnySceneButtonOpensOneOfTheListedScenes() {
        // The action route records into the same list, so a launch through either route is seen.
        RouterManager.getInstance().register("game/action/scene", bundle -> started.add(bundle));
        HomeActivity home = sceneTab();
        scenes(home, "");
        ((TabLayout) home.findViewById(com.cyvolio.aichat.R.id.tab_layout)).getTabAt(3).select();
        // The start button lives on the chat tab (index 3) and appears only after that tab's view
        // is built.
        await(() -> home.findViewById(com.cyvolio.chat_session.R.id.imgStartScene) != null);
        home.findViewById(com.cyvolio.chat_session.R.id.imgStartScene).performClick();
        await(() -> !started.isEmpty());
        // Any of the four listed scene ids is accepted, since which scene gets picked is not
        // fixed.
        assertTrue(List.of(201, 202, 203, 204).contains(started.get(0).getInt("sceneId")));
    }

    @Test
    public void startAnySceneOpensTheActionRouteOnlyForASceneTheStoryListNamesWhole() {
        List<Bundle> action = new ArrayList<>();
        RouterManager.getInstance().register("game/action/scene", action::add);
        // The story list names one scene, customId "harbor-action" with gosvr_id 203.
        Config.setValue(BaseConfigKey.CHAT_STORY_SCENE, "[{\"customId\":\"harbor-action\",\"gosvr_id\":203}]");
        // "harbor" is only part of the listed "harbor-action", so it takes the start route
        StartAnySceneUtils.INSTANCE.setData(List.of(JsonUtils.fromJson("{\"id\":205,\"customId\":\"harbor\"}", ChatSceneBean.class)));
        StartAnySceneUtils.INSTANCE.startAnyScene(ApplicationProvider.getApplicationContext());
        StartAnySceneUtils.INSTANCE.setData(List.of(JsonUtils.fromJson("{\"id\":203,\"customId\":\"harbor-action\"}", ChatSceneBean.class)));
        StartAnySceneUtils.INSTANCE.startAnyScene(ApplicationProvider.getApplicationContext());
        // Tally of the two calls: customId "harbor" (205) took the start route, "harbor-action"
        // (203) took the action route, and each route got exactly one bundle.
        assertEquals(1, started.size());
        assertEquals(205, started.get(0).getInt("sceneId"));
        assertEquals(1, action.size());
        assertEquals(203, action.get(0).getInt("sceneId"));
    }

    @Test
    public void aFreeUserWatchesTheTabsRewardedAdAndTheRewardReachesTheShownPower() {
        // Jun is no VIP: the server offers him a rewarded ad (10 power a view)
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, server.state().issueToken(20002).value);
        // Signs in as user 20002 with a token the server issues for that user.
        Config.setValue(BaseConfigKey.USER_ID, 20002L);
        // Balance of currency 1, read before the screen loads, is the power the page must show.
        long power = server.state().balance(20002, 1);
        HomeActivity home = sceneTab();
        TextView shownPower = home.findViewById(com.cyvolio.npc_list.R.id.tvMoneyPower);
        View[] promo = {null};
        // Ready once the ad picture is visible, has a click listener, and the power text reads
        // balance over 200, e.g. 40 shows "40/200".
        await(() -> {
            SceneFragment tab = tabScene(home);
            promo[0] = tab == null ? null : tab.requireView().findViewById(R.id.iv_ad_01);
            return promo[0] != null && promo[0].getVisibility() == View.VISIBLE && promo[0].hasOnClickListeners()
                    && shownPower.getText().toString().equals(power + "/200");
        });

        // a tap on the ad's picture plays the ad, which names the user and the server's ad view
        promo[0].performClick();
        // The ad the tap put on screen, read back through the test hooks of RewardedAd.
        RewardedAd watched = RewardedAd.getShownAdForTest();
        // The picture hides while its ad is playing.
        assertEquals(View.GONE, promo[0].getVisibility());
        assertEquals("20002", watched.getServerSideVerificationOptionsForTest().getUserId());
        // The custom data is a JSON object whose "uuid" is the id of the server's ad view record,
        // which must belong to user 20002.
        String uuid = com.google.gson.JsonParser.parseString(watched.getServerSideVerificationOptionsForTest().getCustomData())
                .getAsJsonObject().get("uuid").getAsString();
        assertEquals(20002, server.state().find("adViews", "uuid", uuid).get("user_id").getAsLong());

        // watched to the end: the server credits the view, the home page shows it, a fresh ad is offered
        int asked = server.received("/weilai/admobs/request_ad").size();
        assertTrue(RewardedAd.earnRewardForTest());
        assertEquals("领取奖励中", ShadowToast.getTextOfLatestToast());
        // The shown power rises by 10 once the server has credited the view, e.g. "40/200" becomes
        // "50/200".
        await(() -> shownPower.getText().toString().equals((power + 10) + "/200"));
        await(() -> promo[0].getVisibility() == View.VISIBLE && server.received("/weilai/admobs/request_ad").size() > asked);
        // The server's own balance agrees with what the page shows.
        assertEquals(power + 10, server.state().balance(20002, 1));
    }
}
