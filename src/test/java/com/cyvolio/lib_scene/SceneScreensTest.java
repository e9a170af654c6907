/*
 * Opens scene screens by RouterManager route under Robolectric with a StandInServer, checking what
 * each screen lists from the server's data and what it saves or starts next. The await, row and
 * started helpers come from SceneTabTest. setUp clears started and calls
 * SceneTabTest.startScreenRecorded, and after a scene row is clicked the tests read the start
 * bundle from started. opened() issues a route and returns the intent it started, and each test
 * builds its activity from that intent so the route's extras reach it.
 */
package com.cyvolio.lib_scene;

import static com.cyvolio.lib_scene.SceneTabTest.await;
import static com.cyvolio.lib_scene.SceneTabTest.row;
import static com.cyvolio.lib_scene.SceneTabTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_scene.tips.TipsActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The scene screens opened by route: tips and notices (S4), a role's scenes and creating a scene (S7). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class SceneScreensTest {
    private StandInServer server;
    private Application app;
    /**
     * Filled only by the "game/npc/detail" handler the tips test registers, so it records the
     * bundles of character pages opened.
     */
    private final List<Bundle> roleDetails = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        started.clear();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        SceneTabTest.startScreenRecorded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent opened(String route, Bundle bundle) {
        RouterManager.getInstance().open(app, route, bundle);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first runs the route's work on the main looper; the intent is then taken from the
        // application's started-activity queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tipsListTheNoticesUnderTheBannerAndADailyTipOpensItsCharacter() {
        // npc_list's character page is not in the build yet
        RouterManager.getInstance().register("game/npc/detail", bundle -> roleDetails.add(bundle));
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, opened("app/tips", null)).setup().get();
        RecyclerView list = tips.findViewById(R.id.imgRv);
        // The list and the banner load separately, so each is awaited on its own: two rows, then a
        // visible banner.
        await(() -> list.getAdapter().getItemCount() == 2);
        await(() -> tips.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        View news = row(list, 0);
        assertEquals("Daily tip", ((TextView) news.findViewById(R.id.tvNewTitle)).getText().toString());
        assertEquals("Version 1.0", ((TextView) row(list, 1).findViewById(R.id.tvUpdateTitle)).getText().toString());
        // Skipping from the daily tip routes to the character page with roleId 201, which the
        // registered handler records.
        news.findViewById(R.id.tvSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(201, roleDetails.get(0).getInt("roleId"));
    }

    @Test
    public void aRolesScenesStartOneAndCreatingASceneSavesItAndOpensItsStories() {
        NpcBean kai = JsonUtils.fromJson("{\"id\":102,\"name\":\"Kai\"}", NpcBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("roleBean", kai);
        ChatSceneActivity chat = Robolectric.buildActivity(ChatSceneActivity.class, opened("scene/chat", extras)).setup().get();
        RecyclerView list = chat.findViewById(R.id.rvChatSession);
        // The role's scenes load from the server into two rows; the second is scene 204, Old Town
        // Square, and clicking it records a start with that id.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Old Town Square", ((TextView) row(list, 1).findViewById(R.id.tvSceneName)).getText().toString());
        row(list, 1).performClick();
        await(() -> !started.isEmpty());
        assertEquals(204, started.get(0).getInt("sceneId"));

        chat.findViewById(R.id.tvCreateNpc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The create screen is built from the intent the chat page started after its create button
        // was clicked.
        CreateSceneActivity create = Robolectric.buildActivity(CreateSceneActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ((TextView) create.findViewById(R.id.etTitle)).setText("Lighthouse");
        create.findViewById(R.id.tvFinish).performClick();
        // Saving goes through the server, so the test waits for the screen to finish. The saved
        // scene has the seed user, 10001, as its author, and the story page opens with the new
        // scene's id.
        await(create::isFinishing);
        JsonObject saved = server.state().find("scenes", "title", "Lighthouse");
        assertEquals(10001L, saved.get("author").getAsLong());
        Intent stories = shadowOf(create).getNextStartedActivity();
        assertEquals(SceneStoryActivity.class.getName(), stories.getComponent().getClassName());
        assertEquals(saved.get("id").getAsInt(), stories.getIntExtra("sceneId", -1));
    }

    @Test
    public void aScenesStoriesAreListedAndAStoryWrittenWithoutTheImportIsSavedToIt() {
        // Mira wrote the old town square scene
        server.state().find("scenes", "id", 204).addProperty("author", 10001);
        Bundle extras = new Bundle();
        extras.putInt("sceneId", 204);
        extras.putString("sceneTitle", "Old Town Square");
        org.robolectric.android.controller.ActivityController<SceneStoryActivity> page =
                Robolectric.buildActivity(SceneStoryActivity.class, opened("scene/story", extras)).setup();
        RecyclerView list = page.get().findViewById(R.id.rvChatSession);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Clock tower", ((TextView) row(list, 0).findViewById(R.id.tvSceneName)).getText().toString());

        page.get().findViewById(R.id.tvCreateNpc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        // no example import: the app sends the description without a title
        ((TextView) create.findViewById(R.id.editStoryDesc)).setText("Two strangers share one umbrella home.");
        create.findViewById(R.id.tvFinish).performClick();
        // The screen finishes right after the click, before the save reaches the server, so the
        // story count is awaited separately.
        assertTrue(create.isFinishing());
        await(() -> server.state().find("scenes", "id", 204).getAsJsonArray("story").size() == 2);

        // The new story appears only after a pause and resume: the list then grows to two rows,
        // the new one showing the typed description.
        page.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Two strangers share one umbrella home.", ((TextView) row(list, 1).findViewById(R.id.tvSceneNameDesc)).getText().toString());
    }

    @Test
    public void aStoryLineStartingWithARoleNameTakesTheRoleTagTypedAfterIt() {
        Bundle extras = new Bundle();
        extras.putInt("sceneId", 204);
        extras.putInt("storyId", 304);
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class, opened("create/story", extras)).setup().get();
        RecyclerView lines = create.findViewById(R.id.rvScene);
        // The story's lines load as one row to type into.
        await(() -> lines.getAdapter().getItemCount() == 1);
        EditText line = row(lines, 0).findViewById(R.id.editContent);
        line.setText("Kai waves to ");
        line.setSelection(line.length());
        // a typed '#' opens the role picker; its first entry is Kai
        line.getText().insert(line.getSelectionStart(), "#");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> ok = new ArrayList<>();
        picker.findViewsWithText(ok, create.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming Kai replaces the typed '#' with the tag, giving "Kai waves to #Kai#".
        assertEquals("Kai waves to #Kai#", line.getText().toString());
    }
}
