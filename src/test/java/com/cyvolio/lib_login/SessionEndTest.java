/*
 * Tests the three ways a session ends: the server refuses the token, the account is deleted, or
 * the service is stopped. setUp stores an access token and a future expiry in Config, so each
 * launch starts logged in. Each test then changes the server's state or opens a route, and waits
 * for the app to start LoginActivity. awaitLoginPage returns the login intent. Its extras
 * (logoutCode, msg, status_url) are checked and then passed to a LoginActivity the test builds
 * itself, to see what that page shows.
 */
package com.cyvolio.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.lib_api.LoginStatusService;
import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.lib_login.ui.LoginActivity;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import razerdp.widget.QuickPopup;
import standin.server.StandInServer;

/**
 * How a session ends: the server refuses the token, the user deletes the account, the service is
 * stopped. Each starts from the launcher with a stored login, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        com.cyvolio.aichat.TestApp.reset();
        // The expiry is 30 days ahead: 30 × 86400 × 1000 = 2,592,000,000 ms. The 30L keeps the
        // product in long arithmetic, where int would overflow.
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 86400 * 1000);
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a connection opened during one test does
        // not carry into the next.
        ServiceManager.getInstance().getService(PitayaService.class).disConnect();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, 20 ms per round, running the main looper's posted work each
        // time, then asserts once more so a timeout fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private HomeActivity startFromLauncher() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits for the login page and returns the intent that opened it. */
    private Intent awaitLoginPage() throws InterruptedException {
        Intent intent;
        do {
            // Each round waits for any started intent and takes it from the queue. An
            // ImageActionActivity intent loops back to wait for the next one, and any other class
            // ends the loop and must be LoginActivity.
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            intent = shadowOf(app).getNextStartedActivity();
            // the home tab's promotion pop-up for users without VIP may open first
        } while (com.cyvolio.lib_shop.ImageActionActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRefusedTokenLogsOutWithTheServersMessageAndObserversSeeIt() throws Exception {
        List<Integer> seen = new CopyOnWriteArrayList<>();
        // observeForever has no lifecycle owner, so the observer stays registered for the whole
        // test and records every status posted from launch on.
        ServiceManager.getInstance().getService(LoginStatusService.class).getLoginStatus().observeForever(seen::add);
        // Marking the seeded token expired on the server before launch means the app's first
        // authenticated request is refused.
        server.state().expireToken("seed-token-mira");

        // the first call of the session (the model preference, on coming to the foreground) gets 401
        startFromLauncher();
        Intent loginIntent = awaitLoginPage();

        // The -1 default makes a missing logoutCode fail the check; 100013 is the code the refusal
        // carries.
        assertEquals(100013, loginIntent.getIntExtra("logoutCode", -1));
        // Logging out resets the stored token to an empty string and the expiry to -1.
        assertEquals("", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        assertEquals(Long.valueOf(-1L), Config.getValue(BaseConfigKey.TOKEN_EXPIRES));
        assertTrue(seen.toString(), seen.contains(LoginHelper.USER_STATE_LOGIN_OUT));

        Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The login page shows the intent's msg extra, then "#", then the logout code, as one
        // toast.
        assertEquals(loginIntent.getStringExtra("msg") + "#100013", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToTheLoginPage() throws Exception {
        HomeActivity home = startFromLauncher();
        // A valid stored token keeps the launcher on home, so no other activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());

        RouterManager.getInstance().open(home, "delete_user");
        awaitLoginPage();

        // After deletion the server has no user 10001, and the app resets the stored user id to
        // -1.
        assertNull(server.state().user(10001));
        assertEquals("", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        assertEquals(Long.valueOf(-1L), Config.getValue(BaseConfigKey.USER_ID));
    }

    @Test
    public void aStoppedServiceShowsItsNoticeOnTheLoginPage() throws Exception {
        // The flag is set before launch, so the app's first check already sees the service as
        // stopped.
        server.state().object("stopService").addProperty("stopped", true);

        startFromLauncher();
        Intent loginIntent = awaitLoginPage();
        // The notice's address is the server's base URL with "/client/stop_notice" appended.
        assertEquals(server.url() + "/client/stop_notice", loginIntent.getStringExtra("status_url"));

        Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        // field.get(null) works because upgradeDialog is static; it is private, so setAccessible
        // is needed to read it.
        Field field = LoginActivity.class.getDeclaredField("upgradeDialog");
        field.setAccessible(true);
        await(() -> {
            try {
                QuickPopup popup = (QuickPopup) field.get(null);
                return popup != null && popup.isShowing();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        QuickPopup popup = (QuickPopup) field.get(null);
        assertEquals("Service paused", ((TextView) popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        // The pop-up is held in a static field that outlives this activity, so it is dismissed
        // before the next test runs.
        popup.dismiss();
    }
}
