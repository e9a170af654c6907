/*
 * Gives each SDK test a running local server and a freshly initialised client. startSdk resets the
 * singleton proxy, OAuth client and device-id fields so nothing from an earlier test carries over.
 * It then calls init, which must succeed. stopServer shuts the server down after each test.
 * Subclasses pass a Result to an SDK call and then await it.
 */
package cloud.welsalia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import cloud.welsalia.sdk.device.XbaseDeviceConfig;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.task.manager.TaskManager;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Runs the SDK against the stand-in server started in-process: a fresh SDK init (its state is
 * process-wide) for each test, results awaited while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkServerTest {
    /**
     * A new server for each test, stopped in stopServer.
     */
    protected StandInServer server;
    protected XbaseApiClient client;
    protected Application app;

    @Before
    public void startSdk() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        XbaseApiClientProxy proxy = XbaseApiClientProxy.getInstance();
        // isInit must be false, or the init below would be refused as a second init.
        proxy.isInit = false;
        // A fresh task manager and emptied queues and listeners, so no pending work or callback
        // from an earlier test runs here.
        proxy.taskManager = new TaskManager();
        proxy.payTasks.clear();
        proxy.globalListeners.clear();
        proxy.billingManager = proxy.googlePlayBillingManager = null;
        // Clearing credentials makes every test start signed out.
        Oauth2Client.getInstance().credentials = null;
        Oauth2Client.pendingRequests.clear();
        synchronized (XbaseDeviceConfig.class) {
            XbaseDeviceConfig.customDeviceId = null;
            XbaseDeviceConfig.forceCustomDeviceId = false;
        }
        client = XbaseApiClient.getInstance();
        // init must return true; "sdk-client" is what token requests later carry as client_id.
        assertTrue(client.init(app, new XbaseApiClientOption("sdk-client", "sdk-secret", "1.0.0")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the result has come (10 s at most). */
    protected <T> Result<T> await(Result<T> r) {
        // Deadline is 10 000 ms from now.
        long end = System.currentTimeMillis() + 10_000;
        while (!r.done && System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper, where callbacks may be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (!r.done) {
                try {
                    // Gives background threads 5 ms before checking again.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("no answer", r.done);
        return r;
    }

    /** A callback that keeps what it was told. */
    public static class Result<T> implements XbaseCallback<T> {
        /**
         * volatile, since callbacks may arrive on a thread other than the one awaiting.
         */
        public volatile boolean done;
        public volatile T value;
        public volatile ErrorException error;

        @Override
        public void onSuccess(T data) {
            // value is written before done, so a reader that sees done as true also sees value.
            value = data;
            done = true;
        }

        @Override
        public void onError(ErrorException e) {
            error = e;
            done = true;
        }

        /**
         * False both for an error result and for one not yet finished.
         */
        public boolean ok() {
            return done && error == null;
        }
    }
}
