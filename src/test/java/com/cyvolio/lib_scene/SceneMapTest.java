/*
 * Covers the scene map screens under Robolectric on a 360dp × 1400dp screen, using a StandInServer
 * whose data holds the "old-town" map. The first test follows one path: the loading screen
 * downloads the map and forwards to the prologue, then to the cut-scene and the story chat route,
 * then to the map and a place's intro. setUp registers the "open/story/chat" route so its bundles
 * land in chats. The other tests cover three things: a retry once the network returns after a
 * failed request, the translation arithmetic of MapAnimationView and AnimationView on a generated
 * 1000x2000 picture, and the role change screen posting MapChangeUserEvent and storing the chosen
 * role.
 */
package com.cyvolio.lib_scene;

import static com.cyvolio.lib_scene.SceneTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AudioUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_scene.map.MapSceneDescActivity;
import com.cyvolio.lib_scene.map.SceneMapActivity;
import com.cyvolio.lib_scene.map.SceneMapLoadingActivity;
import com.cyvolio.lib_scene.map.animation.AnimationBean;
import com.cyvolio.lib_scene.map.animation.AnimationImageBean;
import com.cyvolio.lib_scene.map.animation.AnimationView;
import com.cyvolio.lib_scene.map.animation.MapAnimationView;
import com.cyvolio.lib_scene.map.npcchang.NpcChangeActivity;
import com.cyvolio.lib_scene.map.npcchang.NpcChangeBean;
import com.cyvolio.lib_scene.util.MapUtils;
import com.cyvolio.lib_scene.bean.MapChangeUserEvent;
import com.cyvolio.lib_scene.map.SceneMapStartBeforeActivity;
import com.cyvolio.lib_scene.map.prologue.MapPrologueActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import standin.server.StandInServer;

/** The scene map (S3): its resources are downloaded, then the first visit plays the prologue. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class SceneMapTest {
    private StandInServer server;
    private Application app;
    /**
     * The list is static because the route handler appends to it on every open; setUp clears it so
     * each test sees only its own chats.
     */
    private static final List<Bundle> chats = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // lib_chat's story chat is not in the build yet
        chats.clear();
        // The handler records each bundle instead of opening a screen, so the test can read the
        // scene id the chat was started with.
        RouterManager.getInstance().register("open/story/chat", bundle -> chats.add(bundle));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLoadingScreenDownloadsTheMapAndAFirstVisitPlaysItsPrologue() {
        Bundle extras = new Bundle();
        extras.putString("mapId", "old-town");
        RouterManager.getInstance().open(app, "scene/map/loading", extras);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading activity is built from the intent the route started, so it receives the
        // mapId extra.
        SceneMapLoadingActivity loading = Robolectric.buildActivity(SceneMapLoadingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The loading screen finishes itself once it has moved on. The prologue JSON found on disk
        // shows the map's resources were downloaded and unpacked under the map's folder.
        await(loading::isFinishing);
        assertTrue(new File(FileUtil.getAppExternalStorageDirectory(), "/resources/map/old-town/story/old-town_prologue.json").isFile());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MapPrologueActivity.class.getName(), next.getComponent().getClassName());

        MapPrologueActivity prologue = Robolectric.buildActivity(MapPrologueActivity.class, next).setup().get();
        TextView tips = prologue.findViewById(R.id.tvTips);
        // the start button counts once the animation is over and the scene's answer has reached the
        // screen (idling moves only the looper's clock: the answer comes on the network's time)
        await(() -> {
            // Each round moves the looper's clock 500 ms so the animation can end. sceneId, read
            // by reflection, stays 0 until the scene detail request has been answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "开启聊天".contentEquals(tips.getText()) && sceneId(prologue) != 0;
        });
        // The prologue asked the server about the scene by its custom id, "old-town-square".
        assertEquals("old-town-square", server.last("/scene/detail").json().get("customId").getAsString());

        // the start button leads to the cut-scene before the map's first scene, then to its chat
        prologue.findViewById(R.id.clStartScene).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent before = shadowOf(prologue).getNextStartedActivity();
        assertEquals(SceneMapStartBeforeActivity.class.getName(), before.getComponent().getClassName());
        // 204 is the scene id the prologue got back from the scene detail request.
        assertEquals(204, before.getIntExtra("sceneId", -1));
        ActivityController<SceneMapStartBeforeActivity> cutScreen = Robolectric.buildActivity(SceneMapStartBeforeActivity.class, before).setup();
        SceneMapStartBeforeActivity cut = cutScreen.get();
        await(() -> {
            // The start button becomes visible only after the cut-scene's own timing, so the clock
            // is advanced 200 ms per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return cut.findViewById(R.id.clStartScene).getVisibility() == View.VISIBLE;
        });
        assertEquals("Old Town Square", ((TextView) cut.findViewById(R.id.tvNpcName)).getText().toString());
        // leaving the cut-scene mutes the sound; coming back brings its volume back
        int volume = AudioUtils.getInstance().getStreamVolume();
        // A non-zero starting volume is needed for the mute to be observable; the stop lowers it
        // to 0, and resuming must bring back exactly the earlier value.
        assertTrue(volume > 0);
        cutScreen.pause().stop();
        assertEquals(0, AudioUtils.getInstance().getStreamVolume());
        cutScreen.restart().start().resume();
        assertEquals(volume, AudioUtils.getInstance().getStreamVolume());
        cut.findViewById(R.id.clStartScene).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cut-scene's start button opens the story chat route with the same scene id, 204,
        // which the registered handler recorded.
        assertEquals(204, chats.get(0).getInt("sceneId"));

        // the map shows its places; the first is open and a tap on it opens its intro
        Bundle mapExtras = new Bundle();
        mapExtras.putString("mapId", "old-town");
        RouterManager.getInstance().open(app, "scene/xinyue/map", mapExtras);
        shadowOf(Looper.getMainLooper()).idle();
        SceneMapActivity map = Robolectric.buildActivity(SceneMapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A place counts as open once its cover, the view tagged "square_close", has faded to
            // alpha 0. The tap then goes to the view tagged "square" in the click layer.
            View cover = map.findViewById(R.id.animation).findViewWithTag("square_close");
            return cover != null && cover.getAlpha() == 0f;
        });
        map.findViewById(R.id.clClick).findViewWithTag("square").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent placeIntro = shadowOf(map).getNextStartedActivity();
        assertEquals(MapSceneDescActivity.class.getName(), placeIntro.getComponent().getClassName());

        // the intro shows the place's scene and starts it through the same cut-scene
        MapSceneDescActivity intro = Robolectric.buildActivity(MapSceneDescActivity.class, placeIntro).setup().get();
        TextView title = intro.findViewById(R.id.tvSceneTitle);
        await(() -> "Old Town Square".contentEquals(title.getText()));
        intro.findViewById(R.id.clStartScene).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(intro).getNextStartedActivity();
        assertEquals(SceneMapStartBeforeActivity.class.getName(), again.getComponent().getClassName());
        // The place's tag, "square", travels to the cut-scene as addr1.
        assertEquals("square", again.getStringExtra("addr1"));
    }

    @Test
    public void theLoadingScreenAsksForTheMapAgainWhenTheNetworkComesBackAfterItsFirstAskFailed() {
        boolean[] refused = {false};
        server.addHandler(ex -> {
            // Only the first /chat/map_info request fails with 500. Every later request, and every
            // other path, returns false here and gets the server's normal answer.
            if (refused[0] || !"/chat/map_info".equals(ex.path())) return false;
            refused[0] = true;
            ex.fail(500, "busy");
            return true;
        });
        Bundle extras = new Bundle();
        extras.putString("mapId", "old-town");
        RouterManager.getInstance().open(app, "scene/map/loading", extras);
        shadowOf(Looper.getMainLooper()).idle();
        SceneMapLoadingActivity loading = Robolectric.buildActivity(SceneMapLoadingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> refused[0]);
        // The cast exposes setValue. Going from false to true is an offline-to-online change,
        // which makes the loading screen ask for the map again and then finish.
        MutableLiveData<Boolean> online = (MutableLiveData<Boolean>) NetworkHelper.getIsNetworkAvailable();
        online.setValue(false);
        online.setValue(true);
        await(loading::isFinishing);
        assertEquals(MapPrologueActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapPicturesMoveByTheSizeOfTheirLoadedBackground() throws Exception {
        // a 1000x2000 background picture in a map's folder
        File png = new File(FileUtil.getZipPath("/resources/map/", "tall-town", "map/bk", "png"));
        png.getParentFile().mkdirs();
        // ImageIO writes a real 1000x2000 PNG at the path getZipPath gives for the map's "map/bk"
        // picture, so the views load a picture of known size.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1000, 2000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        int exactly = View.MeasureSpec.EXACTLY;

        // the map moves a picture to x 500 of the background, which puts that point mid-screen
        MapAnimationView map = new MapAnimationView(app);
        map.setMapId("tall-town");
        // Both views are measured to exactly 360 × 1400 pixels, the sizes the expected
        // translations below are worked from.
        map.measure(View.MeasureSpec.makeMeasureSpec(360, exactly), View.MeasureSpec.makeMeasureSpec(1400, exactly));
        AnimationImageBean bk = new AnimationImageBean();
        bk.setTag("map_bk");
        bk.setPath("map/bk");
        AnimationImageBean mover = new AnimationImageBean();
        mover.setTag("mover");
        mover.setPath("map/bk");
        AnimationBean toX = new AnimationBean();
        toX.setAnimationType("translationX");
        toX.setDuration(10);
        toX.setValues(List.of(-500f));
        mover.setAnimationList(List.of(toX));
        // The mover's translationX value of -500 is a point on the background. The view shifts it
        // by half the screen width, so on a screen 360 pixels wide the result is -500 + 180 =
        // -320.
        map.showAnimation2(List.of(bk, mover), null);
        ImageView moved = (ImageView) map.getViewBugTag("mover");
        await(() -> moved.getDrawable() != null && ((ImageView) map.getViewBugTag("map_bk")).getDrawable() != null);
        // Advancing 500 ms lets the 10 ms animation reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(-500 + DensityUtil.getScreenWidth(app) / 2, moved.getTranslationX(), 0.5f);

        // the cut-scene's background pans and comes to rest with the picture's centre mid-view
        AnimationView cut = new AnimationView(app);
        cut.measure(View.MeasureSpec.makeMeasureSpec(360, exactly), View.MeasureSpec.makeMeasureSpec(1400, exactly));
        AnimationImageBean bg = new AnimationImageBean();
        bg.setImgResource(png.getPath());
        cut.showAnimation2(List.of(bg));
        ImageView shown = (ImageView) cut.getViewByIndex(0);
        await(() -> shown.getDrawable() != null);
        cut.translationBgAnimator(shown);
        // After ten seconds the pan is at rest with the picture's centre on the view's centre. X
        // is 360/2 − 1000/2 = 180 − 500 = −320, and Y is 1400/2 − 2000/2 = 700 − 1000 = −300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(180 - 500, shown.getTranslationX(), 0.5f);
        assertEquals(700 - 1000, shown.getTranslationY(), 0.5f);
    }

    /** The scene the prologue starts, 0 until the server's answer about it has arrived. */
    private static int sceneId(MapPrologueActivity prologue) {
        try {
            // sceneId is private, so it is read by reflection. A lookup failure becomes an
            // AssertionError, so a renamed field fails the test instead of reading as 0.
            java.lang.reflect.Field f = MapPrologueActivity.class.getDeclaredField("sceneId");
            f.setAccessible(true);
            return f.getInt(prologue);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the map hears from the role change screen. */
    public static class RoleChoices {
        final List<Integer> chosen = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(MapChangeUserEvent e) {
            chosen.add(e.getRoleId());
        }
    }

    @Test
    public void theRoleChangeScreenListsAMapLinesUnlockedRolesAndStoresTheChosenOne() {
        // Three roles on the same line, and only 102 and 104 have unlock set to 1. The adapter's
        // count of 2 below shows the locked role 101 is left out.
        List<NpcChangeBean> roles = JsonUtils.fromJson("[{\"role_id\":102,\"role_name\":\"Kai\",\"line\":\"Old Town\",\"unlock\":1},"
                + "{\"role_id\":104,\"role_name\":\"Ren\",\"line\":\"Old Town\",\"unlock\":1},"
                + "{\"role_id\":101,\"role_name\":\"Lin\",\"line\":\"Old Town\",\"unlock\":0}]",
                new com.google.gson.reflect.TypeToken<List<NpcChangeBean>>() {
                });
        Bundle extras = new Bundle();
        extras.putString("mapId", "old-town");
        extras.putInt("currentRoleId", 102);
        extras.putParcelableArrayList("roleInfoString", new ArrayList<>(roles));
        RouterManager.getInstance().open(app, "map/npc/change", extras);
        shadowOf(Looper.getMainLooper()).idle();
        NpcChangeActivity change = Robolectric.buildActivity(NpcChangeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        androidx.viewpager.widget.ViewPager cards = change.findViewById(R.id.cardViewPager);
        assertEquals(2, cards.getAdapter().getCount());
        RoleChoices listener = new RoleChoices();
        List<Integer> chosen = listener.chosen;
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            // Page 1 is the second unlocked card, role 104. The one-second idle lets the page
            // change settle before the confirm button is clicked.
            cards.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            change.findViewById(R.id.clSure).performClick();
            assertEquals(List.of(104), chosen);
            // Confirming both posts the event and stores 104 as old-town's current role.
            assertEquals(104L, MapUtils.getMapCurrentRole("old-town"));
        } finally {
            // Unregistering in finally keeps the listener off the default bus even when an
            // assertion fails.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
    }
}
