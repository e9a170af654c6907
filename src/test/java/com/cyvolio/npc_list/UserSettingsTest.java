package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    private StandInServer server;
    private NpcHome app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        Config.setValue(BaseConfigKey.USER_NAME, "Mira");
        app = NpcHome.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SetUserInfoActivity open(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        RouterManager.getInstance().open(app.home, "set/user/info", bundle);
        Intent intent = shadowOf(app.home).getNextStartedActivity();
        return Robolectric.buildActivity(SetUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aLibraryAvatarAndANewNicknameReachTheServer() throws Exception {
        SetUserInfoActivity avatar = open(0);
        RecyclerView faces = avatar.findViewById(R.id.rvGoodsList);
        await(() -> faces.getChildCount() == 3);
        faces.getChildAt(1).performClick();
        avatar.findViewById(R.id.clFinish).performClick();
        await(() -> !server.received("/user/update").isEmpty());
        assertTrue(server.state().user(10001).get("avatar").getAsString().endsWith("/fox.png"));

        SetUserInfoActivity name = open(1);
        await(() -> name.findViewById(R.id.etPickName) != null);
        ((EditText) name.findViewById(R.id.etPickName)).setText("Mira Two");
        name.findViewById(R.id.tvFinish).performClick();
        await(() -> server.received("/user/update").size() == 2);
        assertEquals("Mira Two", server.state().user(10001).get("nickname").getAsString());
        await(() -> "Mira Two".equals(Config.getValue(BaseConfigKey.USER_NAME)));
    }
}
