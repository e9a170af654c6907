/*
 * Exercises the request pipeline and HttpDownloadUtil under Robolectric, with each test starting
 * and stopping a StandInServer that answers the app's requests. The first test checks that a JSON
 * success and a handler-forced error both reach the observer. The download tests turn the listener
 * callbacks into one outcome string, so that a fresh fetch, a repeat of an existing file and a
 * connection cut partway can be compared as text.
 */
package com.cyvolio.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.OpHttpMethods;
import com.cyvolio.common.net.interceptor.LocalServerInterceptor;
import com.cyvolio.common.utils.HttpDownloadUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ServiceGeneratorTest {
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
    public void callReachesTheServerOfTheSettingAndTheObserverGetsItsJsonOrItsError() throws Exception {
        Calls ok = Calls.run(OpHttpMethods.getInstance().getSplashImage());

        assertNull(ok.fail);
        JSONObject json = new JSONObject(ok.success.toString());
        assertEquals(0, json.getInt("code"));
        assertTrue(json.getJSONArray("images").length() > 0);
        // the host written in the code was answered by the local server, path kept, app headers sent
        assertNotNull(server.last("/hpimage/system_config").header("Did"));

        // The handler claims only /notice/list by returning true and answers it with a 500 error
        // and a message. It returns false for every other path.
        server.addHandler(ex -> {
            if (!"/notice/list".equals(ex.path())) return false;
            ex.error(500, 500, "notices unavailable");
            return true;
        });
        Calls failed = Calls.run(OpHttpMethods.getInstance().getNoticeList());

        assertNull(failed.success);
        assertEquals(500, failed.fail.getCode());
        assertEquals("notices unavailable", failed.fail.getMsg());
    }

    @Test
    public void aPlainDownloadTellsAFreshFetchFromAFileThatWasAlreadyThere() throws Exception {
        String fresh = download("http://res.example/files/scene-fresh.zip");
        assertTrue(fresh, fresh.matches("finished [1-9][0-9]* bytes"));
        // A second request for the same URL and folder must report the existing file with flag
        // true. Because the whole strings must be equal, its length must also match the first
        // fetch.
        assertEquals(fresh + ", already there", download("http://res.example/files/scene-fresh.zip"));
    }

    @Test
    public void aPlainDownloadCutOffPartwayIsNotHandedOverAsFinishedWhenAskedAgain() throws Exception {
        // A loopback socket with a backlog of one plays a server that promises 100 bytes but
        // delivers 7, so the download always ends short.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                while (true) {
                    try (Socket c = cut.accept()) {
                        // Reads the request once without parsing it, then writes the truncated
                        // reply. Leaving the try block closes the socket, which drops the
                        // connection.
                        c.getInputStream().read(new byte[8192]);
                        // promises 100 bytes, sends 7, then the connection drops
                        c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nPK-part".getBytes(StandardCharsets.US_ASCII));
                    } catch (IOException closed) {
                        // Once cut is closed, accept throws, and that ends this thread.
                        return;
                    }
                }
            }).start();
            System.setProperty(LocalServerInterceptor.SERVER_PROPERTY, "http://127.0.0.1:" + cut.getLocalPort());
            try {
                assertEquals("failed", download("http://res.example/files/scene-cut.zip"));
                // the server is gone: a second ask must not find the part and call it done
                cut.close();
                assertEquals("failed", download("http://res.example/files/scene-cut.zip"));
            } finally {
                // Points the property back at the StandInServer so later requests in this JVM
                // reach it again.
                System.setProperty(LocalServerInterceptor.SERVER_PROPERTY, server.url());
            }
        }
    }

    /**
     * Starts a download of url into /resources/test and waits up to 10 seconds for the listener.
     * The outcome becomes "finished N bytes", with ", already there" added when the flag is true,
     * or "failed". Progress callbacks are ignored, and a timeout makes get throw TimeoutException.
     */
    private static String download(String url) throws Exception {
        CompletableFuture<String> outcome = new CompletableFuture<>();
        HttpDownloadUtil.INSTANCE.download(url, "/resources/test", new HttpDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file, boolean flag) {
                outcome.complete("finished " + file.length() + " bytes" + (flag ? ", already there" : ""));
            }

            @Override
            public void onDownloading(long downloaded, long total, int progress, String filePath) {
            }

            @Override
            public void onDownloadFailed() {
                outcome.complete("failed");
            }
        });
        return outcome.get(10, TimeUnit.SECONDS);
    }
}
