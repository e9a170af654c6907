/*
 * Checks two error paths of the common network layer under Robolectric, against a StandInServer
 * that is started and stopped around each test. One test sends a request with an access token the
 * server does not know. It expects both the observer's failure and a "logout" route opened with
 * the server's code and message. The other test shows an HttpErrorDialog and taps its email row
 * while Robolectric checks that started activities can be resolved.
 */
package com.cyvolio.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.dialog.HttpErrorDialog;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = CommonApplication.class)
public class HttpErrorInterceptorTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unauthorizedAnswerOpensTheLogoutRouteWithTheServersCode() {
        AtomicReference<Bundle> logout = new AtomicReference<>();
        // The handler only records the Bundle it is given when the "logout" route is opened, so
        // the asserts below can read its logoutCode and msg.
        RouterManager.getInstance().register("logout", bundle -> {
            logout.set(bundle);
            return null;
        });
        // a token the server does not know
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "token-from-an-old-session");

        // Calls.run blocks until the observer answers. The same 401 must reach both the observer's
        // onFail and the logout route.
        Calls call = Calls.run(AccountHttpMethods.getInstance().balanceDetail());

        assertNull(call.success);
        assertEquals(401, call.fail.getCode());
        assertNotNull(logout.get());
        assertEquals(401, logout.get().getInt("logoutCode"));
        assertEquals("token invalid", logout.get().getString("msg"));
    }

    @Test
    public void theErrorDialogsEmailRowOnADeviceWithoutAnEmailAppJustClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // starting an activity that nothing on the device handles throws, as on a device
        shadowOf(activity.getApplication()).checkActivities(true);
        HttpErrorDialog dialog = new HttpErrorDialog(activity, "00-trace-01");
        dialog.show();

        // No installed app can take the email intent here, so the click must still close the
        // dialog instead of failing the test with an exception.
        dialog.findViewById(R.id.clEmail).performClick();

        assertFalse(dialog.isShowing());
    }
}
