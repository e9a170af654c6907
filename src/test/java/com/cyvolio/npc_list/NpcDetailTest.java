/*
 * Drives an NPC's detail screen end to end against the server started before each test. It opens
 * the detail through the router for role 101 and checks the shown name, id and description. It
 * then follows the first scene to a start screen, edits the name, and waits for the server's
 * stored NPC to carry the new name. Each step builds the next activity from the intent the
 * previous one started. The shared await helper pumps the main looper until each asynchronous
 * result shows.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.manager.GameNpcDetailActivity;
import com.cyvolio.npc_list.manager.GameNpcEditActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class NpcDetailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts the found view to TextView, so an id of any other view type fails with
     * ClassCastException; the text is turned into a String for equals checks.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheNpcAndItsScenesAndTheEditIsSaved() throws Exception {
        NpcHome app = NpcHome.start();
        Bundle bundle = new Bundle();
        bundle.putInt("roleId", 101);
        // The router only records a started intent under Robolectric, so the next line builds the
        // detail activity from that intent.
        RouterManager.getInstance().open(app.home, "game/npc/detail", bundle);
        GameNpcDetailActivity detail = Robolectric.buildActivity(GameNpcDetailActivity.class,
                shadowOf(app.home).getNextStartedActivity()).setup().get();
        await(() -> "Lin".equals(text(detail, R.id.tvNpcName)));
        assertEquals("Role ID:101", text(detail, R.id.tvNpcId));
        assertEquals("Stories always find their readers.", text(detail, R.id.tvRoleDesc));
        // The detail also posts to flush_intro once it has loaded; the test only needs that
        // request to have reached the server.
        await(() -> !server.received("/game_role/flush_intro").isEmpty());
        RecyclerView scenes = detail.findViewById(R.id.rvGameSceneList);
        await(() -> scenes.getChildCount() > 0);
        scenes.getChildAt(0).performClick();
        Intent start = shadowOf(detail).getNextStartedActivity();
        // Only the package and the Start prefix are checked, so any of the manager's Start screens
        // passes, as long as a positive sceneId comes with it.
        assertTrue(start.getComponent().getClassName().startsWith("com.cyvolio.npc_list.manager.Start"));
        assertTrue(start.getExtras().getInt("sceneId") > 0);

        detail.findViewById(R.id.imgEdit).performClick();
        GameNpcEditActivity edit = Robolectric.buildActivity(GameNpcEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> "Lin".equals(((EditText) edit.findViewById(R.id.etPickName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.etPickName)).setText("Lin Wu");
        edit.findViewById(R.id.tvNext).performClick();
        // Checked without waiting: the save tap must finish the edit screen at once, before the
        // server request is awaited below.
        assertTrue(edit.isFinishing());
        await(() -> !server.received("/game_role/create").isEmpty());
        // The NPC object is looked up once, so the wait re-reads that same object's name until the
        // server's update shows in it.
        JsonObject lin = server.state().find("npcs", "id", 101);
        await(() -> "Lin Wu".equals(lin.get("name").getAsString()));
    }
}
