package com.cyvolio.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.OpHttpMethods;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
