package com.cyvolio.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.lib_login.ui.LoginActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class HomePushTest {

    @Test
    public void theHomeScreenConnectsThePushAndGetsAPushedMessage() throws Exception {
        // The reset must come before the activity is built, so the screen registers with fresh
        // singletons and not with those of an earlier test.
        TestApp.reset();
        StandInServer server = StandInServer.start();
        // The polling loop reads this list on the test thread while the tree may add to it from
        // another thread, so it needs a thread-safe list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Only HomeActivity's tag is kept, so other logging cannot end the wait below.
                if ("HomeActivity".equals(tag)) logged.add(message);
            }
        };
        // The tree is planted before the screen starts so no early line is missed, and uprooted in
        // `finally` so later tests do not feed this list.
        Timber.plant(tree);
        try {
            Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
            // 7 × 86,400 × 1000 ms puts the expiry a week ahead, well over a day, unlike the two
            // hours of the second test.
            Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 7L * 86400 * 1000);
            // setup() runs the activity up to resumed, and idling the main looper then runs the
            // work it posted, which opens the push connection.
            Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("type", 0)).setup();
            shadowOf(Looper.getMainLooper()).idle();

            // the push connection was opened with the stored token
            assertTrue(server.push().awaitConnected(10000));
            server.push().push(3, "{\"sessionId\":7}");
            // The wait ends on the first HomeActivity line of any content, or after 10 s polling
            // every 20 ms; the assertion then needs the exact pushed line among those logged.
            long end = System.currentTimeMillis() + 10000;
            while (logged.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertTrue(logged.toString(), logged.contains("push 3: {\"sessionId\":7}"));
        } finally {
            // The push service is disconnected before the server stops, so its connection does not
            // outlive the server into the next test.
            ServiceManager.getInstance().getService(PitayaService.class).disConnect();
            Timber.uproot(tree);
            server.stop();
        }
    }

    @Test
    public void eightFailedReconnectsForceALoginCheck() throws Exception {
        TestApp.reset();
        // The property is cleared in `finally`, so other tests keep the default reconnect delay.
        System.setProperty("standin.pitaya.reconnectDelayMs", "500");   // 8 tries take seconds, the start does not
        StandInServer server = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        try {
            // logged in long ago: less than a day left
            Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
            // 2 × 3600 × 1000 ms leaves two hours, less than a day, which makes the repeated
            // failures lead to a login check.
            Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 2L * 3600 * 1000);
            // Refusing before the activity is built makes every attempt fail, including the first.
            server.push().refuseConnections(true);
            Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("type", 0)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Right after start-up no screen has been started yet, so the login screen comes only
            // from the failures.
            assertNull(shadowOf(app).getNextStartedActivity());

            long end = System.currentTimeMillis() + 30000;
            // peek does not consume the intent, so getNextStartedActivity below still gets it;
            // idling each round lets main-thread posts from the reconnect loop run.
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The server counted at least eight refused attempts before the login screen was
            // opened.
            assertTrue(server.push().refusedCount() >= 8);
        } finally {
            System.clearProperty("standin.pitaya.reconnectDelayMs");
            ServiceManager.getInstance().getService(PitayaService.class).disConnect();
            server.stop();
        }
    }
}
