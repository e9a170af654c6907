/*
 * Checks where the app goes at start-up, home or login, under Robolectric while a StandInServer
 * runs. Each test starts the server and resets TestApp. It then sets or leaves the stored access
 * token and expiry in Config before launching HomeActivity with a launcher intent, or before
 * opening the autoLogin route. Started activities are read off the application's shadow in order,
 * and when a login screen is expected it is built from that same intent. Teardown disconnects the
 * push service before the server stops. The expiry cases fall on either side of one day: 25 hours
 * left keeps the session and 23 hours goes to login.
 */
package com.cyvolio.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.lib_login.ui.LoginActivity;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.service.ServiceManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartLoginTest {
    /**
     * One hour in milliseconds, so 24 * HOUR is 86,400,000.
     */
    private static final long HOUR = 3600L * 1000;
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        com.cyvolio.aichat.TestApp.reset();
    }

    @After
    public void tearDown() {
        // the home screen opened the push connection: close it before the server goes
        ServiceManager.getInstance().getService(PitayaService.class).disConnect();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s without pumping the looper, so it only suits conditions
        // met off the main thread. The final assert fails the test if the condition is still
        // false.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void withoutATokenTheLauncherSendsTheUserToTheLoginScreen() {
        Robolectric.buildActivity(HomeActivity.class, launcher()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the task instead of stacking on
        // top of home.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_google), ((TextView) login.findViewById(R.id.tvLoginGoogle)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgTempLogin).getVisibility());
    }

    @Test
    public void withAValidTokenTheLauncherStaysOnTheHomeScreenAndItsTabs() {
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        // The expiry is set 30 days ahead, which is 30 * 24 * 3,600,000 ms.
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30 * 24 * HOUR);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // no login screen (a non-member may get the promotion pop-up once its picture has loaded)
        Intent next = shadowOf(app).getNextStartedActivity();
        // A null intent passes, and so does any started screen other than login, such as the
        // promotion pop-up.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(Integer.valueOf(0), LoginHelper.INSTANCE.getLoginStatus().getValue());
        // The home screen must have built all five of its tabs.
        assertEquals(5, ((TabLayout) home.findViewById(com.cyvolio.aichat.R.id.tab_layout)).getTabCount());
    }

    @Test
    public void guestLoginRegistersTheDeviceAndOpensHomeWithType9() throws Exception {
        // a token left from a session that has ended
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "old");
        // Only the old token is set, so the launcher still routes to login, and the login screen
        // is built from the next started intent.
        Robolectric.buildActivity(HomeActivity.class, launcher()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        login.findViewById(R.id.imgTempLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After a guest login the stored token is empty and the expiry is -1, so the old token is
        // not kept.
        assertEquals("", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        assertEquals(Long.valueOf(-1L), Config.getValue(BaseConfigKey.TOKEN_EXPIRES));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(9, home.getIntExtra("type", -1));
        // The device registration is sent in the background, so await polls the server's log until
        // the request appears.
        await(() -> !server.received("/client/device").isEmpty());
        assertEquals("an", server.last("/client/device").json().get("platform").getAsString());
    }

    @Test
    public void autoLoginKeepsASessionOnlyWithMoreThanADayLeft() {
        // 25 hours is one hour over a day, so autoLogin keeps the session and opens no login
        // screen.
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 25 * HOUR);
        RouterManager.getInstance().open(app, "autoLogin");
        shadowOf(Looper.getMainLooper()).idle();
        // no login screen (a non-member may get the promotion pop-up once its picture has loaded)
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(Integer.valueOf(0), LoginHelper.INSTANCE.getLoginStatus().getValue());

        // 23 hours is one hour short of a day, so the same route now starts the login screen.
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 23 * HOUR);
        RouterManager.getInstance().open(app, "autoLogin");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
