/*
 * Drives the guide chat screen end to end under Robolectric against a local StandInServer. Before
 * each test the server starts and an access token issued for its main user is stored, so every
 * request the screen makes is authorised as that user. The screen is opened through the router
 * with a scene id, and the main looper is then advanced and polled until the screen's asynchronous
 * work lands. One test follows the scripted exchange from the intro video through the scene load,
 * typed inputs, guide hints and a send that stays on the screen; another checks how a line ending
 * in a starred action is split; the last taps around the spotlight mask.
 */
package com.cyvolio.lib_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.bean.GuideMsgSendStatus;
import com.cyvolio.lib_guide.bean.GuideMsgType;
import com.cyvolio.lib_guide.guidescene.GuideChatOneActivity;
import com.cyvolio.lib_guide.guidescene.GuideSceneOneUtils;
import com.cyvolio.lib_guide.utils.GuideMessagePackUtil;
import com.cyvolio.lib_guide.guideutils.layer.GuidView;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.utils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.Received;
import standin.server.StandInServer;

/**
 * The beginner guide opened by its route, as the app registers it from the manifest, against the
 * stand-in server's guide scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GuideChatOneTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // The token must be in Config before any activity opens, because the screen's first
        // requests read it.
        long userId = server.state().mainUser().get("id").getAsLong();
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.ACCESS_TOKEN, server.state().issueToken(userId).value);
    }

    @After
    public void stopServer() {
        // Stopping after every test lets the next @Before start a fresh server with fresh state.
        server.stop();
    }

    @Test
    public void guidePlaysItsIntroTypesTheScriptHighlightsSendAndSendsLocally() {
        GuideChatOneActivity activity = openGuide();

        // the intro video was copied out of the assets and played; its end loaded the scene
        assertTrue(new File(FileUtils.getCachePath() + "video22.mp4").isFile());
        // The chat-open call completes off the main thread, so a single idle is not enough;
        // waitFor keeps pumping the looper until the server has logged the request.
        waitFor(() -> server.last("/chat/open") != null);
        // The scene id put into the bundle by openGuide must reach the detail request unchanged.
        assertEquals(215, server.last("/scene/detail").json().get("id").getAsInt());
        JsonObject open = server.last("/chat/open").json();
        assertEquals(315, open.get("storyId").getAsInt());
        assertEquals(2, open.getAsJsonArray("roles").size());
        assertEquals("First Chat", text(activity, R.id.tvTitle));

        // Lin's line is typed out, then the guide points at the action input
        List<GuideChatMessage> messages = messages(activity);
        // The tap hint appears only after the first line has finished typing, so its presence
        // marks the end of that step.
        waitFor(() -> guideClick(activity) != null);
        assertEquals(1, messages.size());
        assertEquals("waves", messages.get(0).getMessageList().get(0).getAction());
        assertEquals("Welcome! Say hello to me.", messages.get(0).getMessageList().get(0).getMessage());
        assertEquals(GuideMsgSendStatus.SENT, messages.get(0).getSentStatus());
        // Clicking the hint advances the guide; the next step fills both inputs and puts a new
        // hint up.
        click(guideClick(activity));

        // the user's line is typed into the inputs and the guide's hint sits on the send button
        waitFor(() -> guideClick(activity) != null);
        assertEquals("smiles", ((EditText) activity.findViewById(R.id.etActionInput)).getText().toString());
        assertEquals("Hello, Lin!", ((EditText) activity.findViewById(R.id.etInput)).getText().toString());
        View send = activity.findViewById(R.id.imgSendMessage);
        View hint = guideClick(activity);
        // Both positions are in window coordinates. The check passes when the hint's horizontal
        // centre falls between the send button's left and right edges; for example, with the
        // button at x=600 and 80 wide, any centre from 600 to 680 passes.
        int[] s = new int[2];
        int[] h = new int[2];
        send.getLocationInWindow(s);
        hint.getLocationInWindow(h);
        float hintCenter = h[0] + hint.getWidth() / 2f;
        assertTrue(hintCenter >= s[0] && hintCenter <= s[0] + send.getWidth());
        click(hint);

        // sent on the screen only, then Lin answers with the script's next line
        GuideChatMessage sent = messages.get(1);
        assertEquals(GuideMsgType.TEXT, sent.getMsgType());
        assertEquals(GuideMsgSendStatus.SENT, sent.getSentStatus());
        assertEquals("Hello, Lin!", sent.getMessageList().get(0).getMessage());
        assertEquals("", ((EditText) activity.findViewById(R.id.etInput)).getText().toString());
        // Waits for the reply to arrive and for its typing to end, which the SENT status marks.
        waitFor(() -> messages.size() == 3 && messages.get(2).getSentStatus() == GuideMsgSendStatus.SENT);
        assertEquals("That is all it takes.", messages.get(2).getMessageList().get(0).getMessage());
        // A chat path other than open or the preference call would mean the guide's send reached
        // the server instead of staying on the screen.
        for (Received r : server.received()) {   // the app's foreground sync asks for the model preference
            assertTrue(r.path, !r.path.startsWith("/chat/") || r.path.equals("/chat/open")
                    || r.path.equals("/chat/get_user_preference"));
        }
    }

    @Test
    public void aLineEndingWithAnActionKeepsTheAction() {
        // The text ends with a starred action, so two parts are expected: the words first, then
        // the action without its stars.
        List<ActionMessageBean> parts = GuideMessagePackUtil.INSTANCE.getMessageContent("Hello, Lin! *smiles*", 1);
        assertEquals(2, parts.size());
        assertEquals("Hello, Lin!", parts.get(0).getMessage());
        assertEquals("smiles", parts.get(1).getAction());
    }

    @Test
    public void spotlightShowsItsHoleOverTheViewAndClosesWhenTheHoleIsTapped() {
        GuideChatOneActivity activity = openGuide();
        View target = activity.findViewById(R.id.imgEdit);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        GuideSceneOneUtils.showIgg(activity, target);
        idle();
        // The test takes the decor view's last child as the mask that showIgg has just added.
        GuidView mask = (GuidView) decor.getChildAt(decor.getChildCount() - 1);
        int[] t = new int[2];
        target.getLocationInWindow(t);

        // the mask takes a tap beside the hole and stays; a tap on the explaining picture below the
        // hole answers with its toast
        tap(activity, t[0] - 5, t[1] + target.getHeight() / 2f);
        assertNotNull(mask.getParent());
        // The x is the screen's centre and the y is 60 dp below the target's bottom edge,
        // converted with the display density; at density 2 that is 120 px below.
        tap(activity, decor.getWidth() / 2f, t[1] + target.getHeight() + 60 * activity.getResources().getDisplayMetrics().density);
        assertEquals("animation", ShadowToast.getTextOfLatestToast());
        assertNotNull(mask.getParent());

        // a tap in the hole over the view closes the spotlight
        tap(activity, t[0] + target.getWidth() / 2f, t[1] + target.getHeight() / 2f);
        assertNull(mask.getParent());
    }

    // ---- helpers

    private GuideChatOneActivity openGuide() {
        // A plain Activity acts as the caller, so the intent the router starts can be read back
        // from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("sceneId", 215);
        RouterManager.getInstance().open(home, "guide/chat/one", bundle);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideChatOneActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so the views get a layout and real locations for the
        // position checks. The activity is built from the router's own intent, so the sceneId
        // extra carries over.
        GuideChatOneActivity activity = Robolectric.buildActivity(GuideChatOneActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<GuideChatMessage> messages(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvChatMessage);
        // The cast is unchecked because the adapter's element type is erased at runtime; getData
        // gives the list the adapter draws from.
        return ((BaseQuickAdapter<GuideChatMessage, ?>) rv.getAdapter()).getData();
    }

    /** The guide's tap hint, while a guide step is shown. */
    private static View guideClick(Activity activity) {
        ViewGroup guide = activity.findViewById(R.id.llGuide);
        // Returns null while no guide step is attached; otherwise the hint is looked up inside the
        // step's first child.
        return guide.getChildCount() == 0 ? null : guide.getChildAt(0).findViewById(R.id.imgClick);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and are 10 ms apart. They are sent to the decor view, so the
        // topmost view there, such as the mask, handles them as a tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        idle();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static void idle() {
        // idleFor moves the paused looper's clock on by 200 ms and runs every task that falls due,
        // so delayed posts such as typing steps make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time. Each round moves the looper on by 200 ms
        // of simulated time and then sleeps 20 ms of real time, which gives background threads a
        // chance to deliver.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
