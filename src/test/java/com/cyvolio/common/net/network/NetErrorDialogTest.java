/*
 * Drives the dialog from NetErrorDialogManager through a failing server check and then a passing
 * one. The server address is first set to a loopback port that was just freed, so connections are
 * refused. The retry helper taps the dialog's bottom button, polls NetworkHelper.getServerConnect
 * until it reports the wanted state, then advances the looper clock. Once a StandInServer has
 * started, a retry must hide the dialog.
 */
package com.cyvolio.common.net.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.net.interceptor.LocalServerInterceptor;
import com.cyvolio.common.utils.NetErrorDialogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class NetErrorDialogTest {
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Clears the server address property so a later test does not inherit the closed port or
        // this server's address.
        System.clearProperty(LocalServerInterceptor.SERVER_PROPERTY);
    }

    /** Retries the check from the dialog, waits for the server check to give expected, then for the dialog's delayed refresh. */
    private static void retry(Dialog dialog, String expected) throws InterruptedException {
        // the button ignores a click within 300 ms of the last one (ViewUtil.isFastClick)
        Thread.sleep(400);
        dialog.findViewById(R.id.clBottom).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 seconds. On a timeout it simply falls through, and the caller's
        // assertions report the state.
        while (!expected.equals(NetworkHelper.getServerConnect()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Three seconds of looper time covers the delayed refresh without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void dialogShowsWhileTheServerCheckFailsAndHidesOnceItPasses() throws Exception {
        int closedPort;
        // Binding to port 0 picks a free port, and closing the socket at once leaves a port that
        // nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(LocalServerInterceptor.SERVER_PROPERTY,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NetErrorDialogManager.INSTANCE.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        retry(dialog, NetworkHelper.FAIL);
        assertTrue(dialog.isShowing());
        assertEquals("服务器出了点小问题，请耐心等待修复喔", ((TextView) dialog.findViewById(R.id.tvDesc)).getText().toString());

        server = StandInServer.start();
        retry(dialog, NetworkHelper.SUCCESS);
        assertFalse(dialog.isShowing());
    }
}
