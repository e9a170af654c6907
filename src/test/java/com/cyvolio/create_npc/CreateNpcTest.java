/*
 * Walks the NPC creation screens end to end under Robolectric against a StandInServer whose main
 * user is logged in before each test. Each screen is opened through the "create/npc" route and
 * filled in by clicking and typing into the views of the step shown. The tests then read the
 * request bodies and the records the server stored. The helpers pump the main looper after every
 * action, search only the visible step, and answer the gallery with a LocalMedia result.
 */
package com.cyvolio.create_npc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.create_npc.createugc.UgcPreviewActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.router.RouterManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The create screens opened by their route, as the app registers it from the manifest, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CreateNpcTest {
    private StandInServer server;
    private ActivityController<CreateNpcActivity> controller;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // Issues a token for the server's main user and stores it in Config with the user and open
        // ids, so the app's requests run as that user.
        long userId = server.state().mainUser().get("id").getAsLong();
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.ACCESS_TOKEN, server.state().issueToken(userId).value);
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.USER_ID, userId);
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.OPEN_ID, "open-" + userId);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ugcRoleIsCreatedThroughItsStepsWithTheFieldsEnteredAfterThePreview() {
        // Null extras open the route without a type, which gives the UGC role flow rather than the
        // simple wizard.
        Activity activity = openCreate(null);

        pickPicture(activity, R.id.imgHeader, "/sdcard/head.jpg");
        pickPicture(activity, R.id.imageSetBg, "/sdcard/bg.jpg");
        ((EditText) activity.findViewById(R.id.etRoleNickName)).setText("Mira");
        // llWoman picks the female sex, which the server later records as role_sex "2".
        click(activity.findViewById(R.id.llWoman));
        TextView next = activity.findViewById(R.id.tvNext);
        assertTrue(next.isEnabled());
        click(next);

        View desc = visible(activity, R.id.etRoleDesc);
        ((EditText) desc).setText("A lighthouse keeper");
        click(visible(activity, R.id.tvNext));

        // the feature step: one tag page per type of /ugc/config; the first page's second chip
        waitFor(() -> tagChips(activity) != null && tagChips(activity).getChildCount() > 1);
        ViewGroup chips = tagChips(activity);
        assertEquals("", ((TextView) chips.getChildAt(0).findViewById(R.id.tvInterests)).getText().toString());
        String tag = ((TextView) chips.getChildAt(1).findViewById(R.id.tvInterests)).getText().toString();
        click(chips.getChildAt(1));
        // Picking a chip fills the first tag slot with the same text.
        View slot = visible(activity, R.id.tagOne);
        assertEquals(tag, ((TextView) slot.findViewById(R.id.tvUgcTag)).getText().toString());
        click(visible(activity, R.id.tvNext));

        // Next starts UgcPreviewActivity instead of calling the server. The preview is built from
        // that intent and must show the entered name, description and tag.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UgcPreviewActivity.class.getName(), started.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(UgcPreviewActivity.class, started).setup().get();
        assertEquals("Mira", ((TextView) preview.findViewById(R.id.tvNpcName)).getText().toString());
        assertEquals("A lighthouse keeper", ((TextView) preview.findViewById(R.id.tvRoleDesc)).getText().toString());
        assertEquals(tag, ((TextView) preview.findViewById(R.id.tvTags)).getText().toString());

        click(preview.findViewById(R.id.tvStart));
        // Start sends /ugc/createUGCRole. Waiting for the preview to finish makes sure the request
        // body is there to read.
        waitFor(preview::isFinishing);
        JsonObject role = server.last("/ugc/createUGCRole").json().getAsJsonObject("role");
        assertEquals("Mira", role.get("name").getAsString());
        assertEquals("A lighthouse keeper", role.get("desc").getAsString());
        assertEquals("2", role.get("role_sex").getAsString());
        assertEquals(tag, role.getAsJsonArray("tags").get(0).getAsString());
        // avatar and bg are checked by suffix only, so any prefix the app adds before the picked
        // file names passes.
        assertTrue(role.get("avatar").getAsString().endsWith("head.jpg"));
        assertTrue(role.get("bg").getAsString().endsWith("bg.jpg"));
        assertNotNull(server.state().find("npcs", "name", "Mira"));
    }

    /** Goes through the simple wizard as Sam, creating Luna with the second style and the first face. */
    private Activity walkTheSimpleWizard() {
        // Type 1 selects the simple wizard. Its steps are the user's own nickname, an interest
        // chip, then the NPC's name, a style and a face.
        Bundle type = new Bundle();
        type.putInt("type", 1);
        Activity activity = openCreate(type);

        ((EditText) visible(activity, R.id.etName)).setText("Sam");
        click(visible(activity, R.id.tvNext));
        // The flowLayout chips load asynchronously, so the test waits for them before taking the
        // first.
        waitFor(() -> visible(activity, R.id.flowLayout) != null && ((ViewGroup) visible(activity, R.id.flowLayout)).getChildCount() > 0);
        click(((ViewGroup) visible(activity, R.id.flowLayout)).getChildAt(0));
        click(visible(activity, R.id.tvNext));
        ((EditText) visible(activity, R.id.etName)).setText("Luna");
        click(visible(activity, R.id.tvNext));

        // Style position 1 and face position 0 are what the next test expects to see as roleId 2
        // and faceId 1.
        clickItem(activity, R.id.rvStyle, 1);
        click(visible(activity, R.id.tvNext));
        clickItem(activity, R.id.rvFace, 0);
        click(visible(activity, R.id.tvNext));
        return activity;
    }

    @Test
    public void simpleWizardCreatesTheNpcWithTheChosenStyleAndFace() {
        Activity activity = walkTheSimpleWizard();

        waitFor(activity::isFinishing);
        JsonObject info = server.last("/npc/create").json().getAsJsonObject("info");
        assertEquals(2, info.get("roleId").getAsInt());
        assertEquals(1, info.get("faceId").getAsInt());
        assertEquals("Luna", info.get("name").getAsString());
        // The nickname typed on the first step is sent with /user/login, not with /npc/create.
        assertEquals("Sam", server.last("/user/login").json().get("nickname").getAsString());
        assertNotNull(server.state().find("npcs", "name", "Luna"));
    }

    @Test
    public void leavingWhileTheCreatedNpcShowsDoesNotCrash() {
        Activity activity = walkTheSimpleWizard();
        // Waits until the progress text reads 100%, when the created NPC is on screen.
        waitFor(() -> visible(activity, R.id.tvProgress) != null
                && "100%".equals(((TextView) visible(activity, R.id.tvProgress)).getText().toString()));

        // the user leaves within the second the 100% stays on screen
        controller.pause().stop().destroy();
        // Two seconds of looper time let any delayed task from the screen run after destruction.
        // The test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aCroppedPictureIsKeptAsCropped() {
        Activity activity = openCreate(null);
        // The picker result carries a cut path. The head URL kept by CreateUgcUtil must be that
        // cropped path, not the original.
        pickPicture(activity, R.id.imgHeader, "/sdcard/head.jpg", "/sdcard/cache/head_crop.jpg");
        pickPicture(activity, R.id.imageSetBg, "/sdcard/bg.jpg");
        ((EditText) activity.findViewById(R.id.etRoleNickName)).setText("Mira");
        click(activity.findViewById(R.id.llWoman));
        click(activity.findViewById(R.id.tvNext));
        assertEquals("/sdcard/cache/head_crop.jpg", com.cyvolio.create_npc.createugc.CreateUgcUtil.INSTANCE.getUgcRoleHeadUrl());
    }

    @Test
    public void addSelfTagDialogRefusesAnEmptyTag() {
        Activity activity = openCreate(null);
        pickPicture(activity, R.id.imgHeader, "/sdcard/head.jpg");
        pickPicture(activity, R.id.imageSetBg, "/sdcard/bg.jpg");
        ((EditText) activity.findViewById(R.id.etRoleNickName)).setText("Mira");
        click(activity.findViewById(R.id.llMan));
        click(activity.findViewById(R.id.tvNext));
        ((EditText) visible(activity, R.id.etRoleDesc)).setText("Keeper");
        click(visible(activity, R.id.tvNext));
        waitFor(() -> tagChips(activity) != null && tagChips(activity).getChildCount() > 1);

        // The first chip has no text and opens the dialog for adding a custom tag.
        click(tagChips(activity).getChildAt(0));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText content = dialog.findViewById(R.id.editContent);
        // A lone space leaves the field empty, so the input drops spaces before the tag is
        // submitted.
        content.setText(" ");
        assertEquals("", content.getText().toString());
        click(dialog.findViewById(R.id.tvFinish));

        // Finishing with an empty field closes the dialog without selecting the chip, filling
        // tagOne or enabling Next.
        assertFalse(dialog.isShowing());
        assertFalse(tagChips(activity).getChildAt(0).isSelected());
        assertEquals("", ((TextView) visible(activity, R.id.tagOne).findViewById(R.id.tvUgcTag)).getText().toString());
        assertFalse(visible(activity, R.id.tvNext).isEnabled());
    }

    // ---- helpers

    private Activity openCreate(Bundle extras) {
        // A plain activity opens the route. The intent the router starts must target
        // CreateNpcActivity, which is then built from that intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        if (extras == null) {
            RouterManager.getInstance().open(home, "create/npc");
        } else {
            RouterManager.getInstance().open(home, "create/npc", extras);
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateNpcActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so that searches from the decor view and clicks act as on
        // screen. The controller is kept for later lifecycle calls.
        controller = Robolectric.buildActivity(CreateNpcActivity.class, intent).setup().visible();
        idle();
        return controller.get();
    }

    /** The gallery is opened for the view tapped; it answers with one picture. */
    private void pickPicture(Activity activity, int viewId, String path) {
        pickPicture(activity, viewId, path, null);
    }

    /** As above; with a cutPath the picker hands the picture back cropped there. */
    private void pickPicture(Activity activity, int viewId, String path, String cutPath) {
        // the app and the picker drop a tap that comes too soon after the last one (their guards
        // keep it in statics, by the wall clock and the test clock): tap until the gallery opens
        ShadowActivity.IntentForResult request = null;
        // Each of up to five tries spends 350 ms of real time and 1 s of looper time. The inner
        // loop drains every intent started for a result and keeps the last one in the picker
        // library's package.
        for (int tries = 0; request == null && tries < 5; tries++) {
            try {
                Thread.sleep(350);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(activity.findViewById(viewId));
            for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent().getClassName().startsWith("com.luck.picture.lib")) request = r;
            }
        }
        assertNotNull(request);
        // One LocalMedia is built with its path and real path set and a JPEG type. When a cutPath
        // is given, it is marked cut with that path, then sent as the selection extra.
        LocalMedia media = LocalMedia.create();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType("image/jpeg");
        if (cutPath != null) {
            media.setCut(true);
            media.setCutPath(cutPath);
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        // receiveResult hands the data to the activity's result callback for the original request,
        // and idle lets the screen apply the picture.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private ViewGroup tagChips(Activity activity) {
        return (ViewGroup) visible(activity, R.id.flowLayout);
    }

    /**
     * Waits until the visible RecyclerView has more children than position, then clicks the child
     * at that index.
     */
    private void clickItem(Activity activity, int listId, int position) {
        waitFor(() -> {
            RecyclerView rv = (RecyclerView) visible(activity, listId);
            return rv != null && rv.getChildCount() > position;
        });
        click(((RecyclerView) visible(activity, listId)).getChildAt(position));
    }

    /** The view of this id on the page shown (the steps before stay added, hidden). */
    private static View visible(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, along with its subtree. It scans
     * children from last to first, so the last added visible match wins when ids repeat.
     */
    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Asserts the view exists, clicks it and gives the main looper 300 ms so the work the click
     * posts can run.
     */
    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Alternates 300 ms of looper time with 10 ms real sleeps until the condition holds. It fails
     * with "timed out" after 10 seconds of wall time.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
