package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.manager.StartActionSceneActivity;
import com.cyvolio.npc_list.manager.StartNewSceneActivity;
import com.cyvolio.npc_list.manager.StartTwoNewSceneActivity;
import com.google.gson.JsonObject;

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

    /** Stands for lib_chat's multi-role chat screen (route open/three/chat). */
    public static class ThreeChat extends Activity {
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
        continuesTheSession(screen, 201, "rainy-library", Chat.class, 601);
    }

    private Activity continuesTheSession(Class<? extends Activity> screen, int sceneId, String customId,
                                         Class<? extends Activity> chatScreen, int session) throws Exception {
        Activity start = Robolectric.buildActivity(screen, new Intent(app.home, screen)
                .putExtra("sceneId", sceneId).putExtra("customId", customId)).setup().get();
        // the scene's detail has arrived (its title shows) and the session found
        await(() -> ((TextView) start.findViewById(R.id.tvTitle)).length() > 0
                && start.findViewById(R.id.clStartOld).getVisibility() == View.VISIBLE);
        // the user skips the description's typing while its first characters are still coming
        Thread.sleep(300);
        start.findViewById(R.id.tvSkipDesc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.state().find("scenes", "id", sceneId).getAsJsonArray("story").get(0)
                        .getAsJsonObject().get("desc").getAsString(),
                ((TextView) start.findViewById(R.id.tvSceneDesc)).getText().toString());
        start.findViewById(R.id.clStartOld).performClick();
        Intent chat = shadowOf(start).getNextStartedActivity();
        assertEquals(chatScreen.getName(), chat.getComponent().getClassName());
        assertEquals(session, chat.getExtras().getInt("sessionId"));
        return start;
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

    @Test
    public void aSessionWithTwoNpcsContinuesOnTheMultiRoleChat() throws Exception {
        // the train scene (Kai, Sora and the user's role) as a plain-text story, and Mira's
        // session on it
        server.state().find("scenes", "id", 202).addProperty("engineType", "menglian_text");
        JsonObject train = server.state().session(601).deepCopy();
        train.remove("id");
        train.addProperty("sceneId", 202);
        train.addProperty("customId", "midnight-train");
        int session = server.state().addSession(train).get("id").getAsInt();
        RouterManager.getInstance().register("open/three/chat", ThreeChat.class);
        Activity start = continuesTheSession(StartNewSceneActivity.class, 202, "midnight-train", ThreeChat.class, session);
        // the user's role can't be changed beside two NPCs: its change icon stays hidden
        assertEquals(View.GONE, start.findViewById(R.id.imgUserRoleChangeStatus).getVisibility());
        continuesTheSession(StartActionSceneActivity.class, 202, "midnight-train", ThreeChat.class, session);
    }
}
