/*
 * Drives the login screen end to end under Robolectric against a StandInServer started afresh for
 * every test. Each test reaches the login page through the launcher's HomeActivity, taps its
 * controls, and then checks the request the server last received and the values written to Config.
 * Server answers arrive off the main thread, so await polls a condition while draining the main
 * looper, and tap sleeps before each click so the buttons' repeat-tap guard accepts it. setUp
 * calls TestApp.reset before each test, and tearDown disconnects the PitayaService before stopping
 * the server.
 */
package com.cyvolio.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import cloud.welsalia.sdk.XbaseApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.common.Preferences;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.lib_login.ui.LoginActivity;
import com.cyvolio.lib_login.ui.dialog.InvitedCenterDialog;
import com.cyvolio.lib_login.ui.dialog.NoAgreeDialog;
import com.cyvolio.lib_login.ui.dialog.PhoneLoginDialog;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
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
        // Runs after every test, failed ones included, so a connection a test opened does not
        // carry into the next one.
        ServiceManager.getInstance().getService(PitayaService.class).disConnect();
        server.stop();
    }

    /** Waits for the stand-in server's answer to reach the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds, so the loop makes about 500 rounds at most: each sleeps 20
        // ms and then runs whatever the network callbacks have posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking once more after the loop turns a timeout into a test failure, while a condition
        // met on the final round still passes.
        assertTrue(done.getAsBoolean());
    }

    /** The app's start without a stored login: the launcher sends the user to the login screen. */
    private LoginActivity openLogin() {
        // With no stored login, building the launcher activity makes it start LoginActivity, which
        // the application's started-activity queue records.
        Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login activity is built from the same intent the home screen sent, so any extras on
        // it reach the login page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** A tap the login buttons take: they drop a second tap within 300 ms of the last one. */
    private static void tap(android.view.View view) throws InterruptedException {
        // 350 ms is longer than the 300 ms window, so each of several taps in one test is
        // accepted.
        Thread.sleep(350);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHomeOpenedWithType9() throws InterruptedException {
        await(() -> {
            // skips what was started on the way (the Google sign-in screen)
            Intent next;
            // Intents with no component or for another class are removed from the queue. The
            // HomeActivity intent is only peeked, so it is still there for the type check below.
            // An empty queue makes the condition false and await tries again.
            while ((next = shadowOf(app).peekNextStartedActivity()) != null && (next.getComponent() == null
                    || !HomeActivity.class.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null;
        });
        // The default of -1 makes a missing "type" extra fail instead of passing by chance.
        assertEquals(9, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void anUntickedAgreementStopsTheLoginUntilTheUserAccepts() throws Exception {
        LoginActivity login = openLogin();
        CheckBox check = login.findViewById(R.id.checkAgree);
        assertFalse(check.isChecked());

        // With the box unticked, the invite button shows NoAgreeDialog instead of the invite
        // dialog. Accepting it ticks the box and stores USER_PROTOCOL as true, so the second tap
        // reaches InvitedCenterDialog.
        tap(login.findViewById(R.id.tvInvitedLogin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoAgreeDialog);
        dialog.findViewById(R.id.tvFinish).performClick();
        assertTrue(check.isChecked());
        assertEquals(Boolean.TRUE, Config.getValue(BaseConfigKey.USER_PROTOCOL));

        tap(login.findViewById(R.id.tvInvitedLogin));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InvitedCenterDialog);
    }

    @Test
    public void anInviteCodeLogsInAndOpensHome() throws Exception {
        LoginActivity login = openLogin();
        // Tapping viewAgree ticks the agreement first, so the invite button opens its dialog
        // directly.
        tap(login.findViewById(R.id.viewAgree));
        tap(login.findViewById(R.id.tvInvitedLogin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editContent)).setText("WELCOME42");
        dialog.findViewById(R.id.tvFinish).performClick();

        assertHomeOpenedWithType9();
        // The invite code goes to /user/login unchanged, in the field named md5.
        assertEquals("WELCOME42", server.last("/user/login").json().get("md5").getAsString());
        // The stored access token must be one the server issued; token() is null for any other
        // value.
        assertNotNull(server.state().token(Config.getValue(BaseConfigKey.ACCESS_TOKEN)));
        assertEquals("Invited user", Config.getValue(BaseConfigKey.USER_NAME));
    }

    @Test
    public void googleSignInLogsInWithItsIdToken() throws Exception {
        LoginActivity login = openLogin();
        // Both connection checks must report success before the Google button is tapped.
        await(() -> "success".equals(NetworkHelper.getGooglePing()) && "success".equals(NetworkHelper.getServerConnect()));
        tap(login.findViewById(R.id.viewAgree));
        tap(login.findViewById(R.id.tvLoginGoogle));

        // the sign-in screen was asked for; its user picks the seed user's account
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The account is chosen before the OK result is delivered, so handling the result finds
        // it.
        GoogleSignIn.userChooses(new GoogleSignInAccount("g-1", "mira@example.com", "Mira", "google-id-token-mira", "code-1"));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        assertHomeOpenedWithType9();
        assertEquals("google-id-token-mira",
                server.last("/user/login").json().getAsJsonObject("oauth2").get("idToken").getAsString());
        // The server's id for the seed user is 10001, and the expiry it gives is more than one day
        // ahead (86400 × 1000 ms).
        assertEquals(10001L, (long) Config.getValue(BaseConfigKey.USER_ID));
        assertTrue((long) Config.getValue(BaseConfigKey.TOKEN_EXPIRES) > System.currentTimeMillis() + 86400L * 1000);
        // the account SDK signs in with the same Google account and holds this server's credentials
        await(() -> XbaseApiClient.getInstance().getCredentials() != null
                && server.state().token(XbaseApiClient.getInstance().getCredentials().accessToken) != null);
        assertEquals("10001", XbaseApiClient.getInstance().getCredentials().userId);
        assertEquals("google-id-token-mira", server.last("/v1/auth/token").json()
                .getAsJsonObject("provider").get("provider_id_token").getAsString());
    }

    @Test
    public void anSmsCodeLogsInAndRemembersTheNumber() throws Exception {
        LoginActivity login = openLogin();
        // the regions come from the server when the login screen opens
        await(() -> !((String) Config.getValue(BaseConfigKey.SMS_AUTH_REGIONS)).isEmpty());
        tap(login.findViewById(R.id.viewAgree));
        tap(login.findViewById(R.id.tvLoginPhone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PhoneLoginDialog);

        ((EditText) dialog.findViewById(R.id.editContent)).setText("7700900555");
        dialog.findViewById(R.id.tvGetCode).performClick();
        // Asking for a code makes the server record one under region and number, and the test then
        // types that code back.
        await(() -> server.state().smsCode("44-7700900555") != null);
        ((EditText) dialog.findViewById(R.id.editOther)).setText(server.state().smsCode("44-7700900555"));
        // a number cleared after the code was typed can't be sent
        ((EditText) dialog.findViewById(R.id.editContent)).setText("");
        // An empty number disables the login button even with a code in place; typing the number
        // again enables it.
        assertFalse(dialog.findViewById(R.id.tvLogin).isEnabled());
        ((EditText) dialog.findViewById(R.id.editContent)).setText("7700900555");
        dialog.findViewById(R.id.tvLogin).performClick();

        assertHomeOpenedWithType9();
        // The history keeps region and number joined by '%', and the current phone is "+" region,
        // a space, then the number.
        assertEquals("44%7700900555", Config.getValue(BaseConfigKey.HISTORY_PHONE_NUM));
        assertEquals("+44 7700900555", Config.getValue(BaseConfigKey.USER_CURRENT_PHONE));
    }

    @Test
    public void aPasswordHandedToThePreferencesIsNotKeptInTheirFile() {
        Preferences.getInstance().setUserPSW("pw-1");
        // Reading the password back gives an empty string, so setUserPSW keeps nothing that
        // getUserPSW returns.
        assertEquals("", Preferences.getInstance().getUserPSW());
    }
}
