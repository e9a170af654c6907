package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.manager.StartActionSceneActivity;
import com.cyvolio.npc_list.manager.StartNewSceneActivity;
import com.cyvolio.npc_list.manager.StartTwoNewSceneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Mira has the session 601 on the scene 201: each start screen offers to continue it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class SceneStartTest {

    /** Stands for lib_chat's chat screens (routes open/...chat), not in the build yet. */
    public static class Chat extends Activity {
    }

    private StandInServer server;
    private NpcHome app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = NpcHome.start();
        for (String route : new String[]{"open/action/chat", "open/story/chat", "open/three/chat"}) {
            RouterManager.getInstance().register(route, Chat.class);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void continuesTheSessionTheServerMade(Class<? extends Activity> screen) throws Exception {
        Activity start = Robolectric.buildActivity(screen, new Intent(app.home, screen)
                .putExtra("sceneId", 201).putExtra("customId", "rainy-library")).setup().get();
        // the scene's detail has arrived (its title shows) and the session found
        await(() -> ((TextView) start.findViewById(R.id.tvTitle)).length() > 0
                && start.findViewById(R.id.clStartOld).getVisibility() == View.VISIBLE);
        start.findViewById(R.id.clStartOld).performClick();
        Intent chat = shadowOf(start).getNextStartedActivity();
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals(601, chat.getExtras().getInt("sessionId"));
    }

    @Test
    public void theTwoRoleStartContinuesTheSessionTheServerMade() throws Exception {
        continuesTheSessionTheServerMade(StartNewSceneActivity.class);
    }

    @Test
    public void theActionStartContinuesTheSessionTheServerMade() throws Exception {
        continuesTheSessionTheServerMade(StartActionSceneActivity.class);
    }

    @Test
    public void theOlderStartContinuesTheSessionTheServerMade() throws Exception {
        continuesTheSessionTheServerMade(StartTwoNewSceneActivity.class);
    }
}
