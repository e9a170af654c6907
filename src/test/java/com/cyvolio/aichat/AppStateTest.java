/*
 * Checks app-level state around HomeActivity against a StandInServer. A signed-in token and a
 * locally preferred chat model are seeded in Config. Opening home then fetches the user's
 * preference from the server, switches the stored model to the server's choice with a toast, and
 * logs a foreground usage event. Pausing and stopping home logs a background usage event that
 * carries a duration. Events are captured by a Timber tree planted for this test and filtered on
 * the ShuShuEvent tag.
 */
package com.cyvolio.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    /**
     * Checks the condition every 20 ms for up to 10 seconds, idling the main looper each round so
     * posted callbacks run, and finally asserts it. This lets answers that arrive later still be
     * seen.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theForegroundSyncsTheChatModelAndTheBackgroundReportsHowLongTheAppWasUsed() throws Exception {
        TestApp.reset();
        StandInServer server = StandInServer.start();
        List<String> events = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("ShuShuEvent".equals(tag)) events.add(message);
            }
        };
        Timber.plant(tree);
        try {
            Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
            // The token expires 30 days ahead: 30 × 86400 × 1000 = 2,592,000,000 ms. The 30L keeps
            // this in long, since the value exceeds the int range.
            Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 86400 * 1000);
            // The local preference starts at story-fast, so only the sync can change it.
            Config.setValue(BaseConfigKey.USER_PREFERENCE, "story-fast");
            // The cached model list maps each name to its title, and the toast shows Deep, the
            // title of story-deep.
            Config.setValue(BaseConfigKey.CHAT_MODELS,
                    "[{\"name\":\"story-fast\",\"title\":\"Fast\"},{\"name\":\"story-deep\",\"title\":\"Deep\"}]");

            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            // the server keeps the user's model "story-deep": the app takes it and says so
            await(() -> "story-deep".equals(Config.getValue(BaseConfigKey.USER_PREFERENCE)));
            assertEquals("当前模型为:Deep", ShadowToast.getTextOfLatestToast());
            assertFalse(server.received("/chat/get_user_preference").isEmpty());
            // The events list is passed as the failure message, so a miss shows everything that
            // was logged.
            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("event foreground_appuse")));

            home.pause().stop();
            await(() -> events.stream().anyMatch(e -> e.startsWith("event background_appuse") && e.contains("duration=")));
        } finally {
            // Runs even when an assertion fails, so the push connection, the planted tree and the
            // server do not outlive this test.
            ServiceManager.getInstance().getService(PitayaService.class).disConnect();
            Timber.uproot(tree);
            server.stop();
        }
    }
}
