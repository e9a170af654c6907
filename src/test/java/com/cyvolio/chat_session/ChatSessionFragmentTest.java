package com.cyvolio.chat_session;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, qualifiers = "w360dp-h1400dp")
public class ChatSessionFragmentTest {

    /** Stand for lib_chat's chat screens here: this test checks only which route a row opens. */
    public static class StoryChat extends Activity {
    }

    /**
     * The route "open/three/chat" maps here; a row of the train scene is expected to open this
     * one.
     */
    public static class ThreeChat extends Activity {
    }

    private StandInServer server;
    /**
     * Set by openTab, which each test must call before row or title.
     */
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = StandInServer.start();
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        // Mira's second chapter of the seed session 601: a chain of two sessions on the train scene
        JsonObject first = server.state().session(601);
        // A deep copy keeps the changes below off the seed session, and removing the id lets
        // addSession give the copy its own id, which is read back below.
        JsonObject second = first.deepCopy();
        second.remove("id");
        second.addProperty("sceneId", 202);
        second.addProperty("customId", "midnight-train");
        second.addProperty("prevSessionId", 601);
        // An updateTime 100 above the first makes the new session the newest, so its chain sorts
        // first and row 0 reads "Midnight Train".
        second.addProperty("updateTime", first.get("updateTime").getAsLong() + 100);
        server.state().addSession(second);
        // Linking 601 forward to the new session completes the two-session chain whose chips are
        // checked later.
        first.addProperty("nextSessionId", second.get("id").getAsInt());
        RouterManager.getInstance().register("open/story/chat", StoryChat.class);
        RouterManager.getInstance().register("open/three/chat", ThreeChat.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Mira's membership as the app takes it in (level 1 from her charge points). */
    private static void takeMembership() {
        // A one-element array lets the anonymous observer set a flag the method reads. Both
        // success and failure end the wait, so a failed call only leaves the level unset instead
        // of hanging.
        boolean[] done = {false};
        AccountHttpMethods.getInstance().accountUserMember().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // The response is handed over as a string; refreshUser takes in the level that
                // later decides which rows are locked.
                UserVipLevelUtils.INSTANCE.refreshUser(o.toString());
                done[0] = true;
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /**
     * Idles the main looper before each check so posted callbacks run, checks every 10 ms for up
     * to 10 s, and asserts one last check after the deadline.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void openTab() {
        // commitNow adds the fragment synchronously, so its list can be looked up on the next
        // line.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) RouterManager.getInstance().get("get/home/chat", new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        list = activity.findViewById(R.id.rvChatSession);
        // A non-empty title in row 0 shows the sessions have loaded and been bound.
        await(() -> title(0) != null && !title(0).isEmpty());
    }

    private View row(int position) {
        // Scrolling alone only requests a layout. Measuring and laying out the list at its current
        // size makes it bind the row now, so the holder lookup finds it; it is null if the row is
        // still not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String title(int position) {
        View row = row(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvChatUserName)).getText().toString();
    }

    /** The digit pictures of the record chips of a row: for each chip, whether it shows selected. */
    private boolean[] chips(int position) {
        RecyclerView strip = row(position).findViewById(R.id.rvSessionRecord);
        // Only the chip views bound in the strip are counted, one entry each.
        boolean[] selected = new boolean[strip.getChildCount()];
        for (int i = 0; i < selected.length; i++) {
            ViewGroup digits = strip.getChildAt(i).findViewById(R.id.llSessionRecord);
            // Each chip holds exactly two digit views, and the first one's selected state stands
            // for the whole chip.
            assertEquals(2, digits.getChildCount());
            selected[i] = digits.getChildAt(0).isSelected();
        }
        return selected;
    }

    @Test
    public void listShowsTheSessionsOpensPinsDeletesShowsRecordChipsAndLocksRowsPastTheMembersShare() {
        // The level is taken in before the tab opens, so the lock at the 11th row applies.
        takeMembership();
        openTab();

        // the server's sessions, the newest chain first; its chips: itself (selected), then 601
        assertEquals("Midnight Train", title(0));
        assertEquals("Rainy Library", title(1));
        assertEquals(2, chips(0).length);
        assertTrue(chips(0)[0]);
        assertFalse(chips(0)[1]);

        // opening a row goes to the chat route its scene names (a multi-role engine: the three-role
        // chat), with the session, also while another session whose id holds its digits is updating
        int trainSession = server.state().session(601).get("nextSessionId").getAsInt();
        // The skip value contains the session's digits without being its id (an id of 602 gives
        // "#1602"), and the row must still open. It is cleared right after so later steps are
        // unaffected.
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.CHAT_SKIP_SESSION_ID, "#1" + trainSession);
        row(0).findViewById(R.id.imgOpenSession).performClick();
        com.cyvolio.library.config.Config.setValue(BaseConfigKey.CHAT_SKIP_SESSION_ID, "");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(ThreeChat.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(trainSession, open.getIntExtra("sessionId", -1));
        assertEquals("midnight-train", open.getStringExtra("customId"));

        // pinning the library session moves it to the top
        row(1).findViewById(R.id.imgTop).performClick();
        await(() -> "Rainy Library".equals(title(0)) && "Midnight Train".equals(title(1)));
        // server.last gives the latest request to that path, whose JSON body names the pinned
        // session.
        assertEquals(601, server.last("/chat/update_top_session").json().get("sessionId").getAsInt());
        assertEquals(1, server.state().session(601).get("is_top").getAsInt());

        // level 1 uses 10 rows; the 11th is locked behind level 2 and does not open
        assertEquals(View.GONE, row(9).findViewById(R.id.llClose).getVisibility());
        View locked = row(10);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.llClose).getVisibility());
        assertEquals("激活会员V2后解锁", ((TextView) locked.findViewById(R.id.imgCloseTips)).getText().toString());
        // A locked row shows a toast instead of opening its chat.
        locked.findViewById(R.id.clContent).performClick();
        assertEquals("请提升会员等级解锁", ShadowToast.getTextOfLatestToast());

        // the chain's second chip is session 601: the row now shows it, that chip selected
        RecyclerView strip = row(1).findViewById(R.id.rvSessionRecord);
        // The second chip is session 601; tapping it loads 601's detail into that row.
        strip.getChildAt(1).performClick();
        await(() -> "Rainy Library".equals(title(1)));
        assertEquals(601, server.last("/chat/detail").json().get("sessionId").getAsInt());
        assertFalse(chips(1)[0]);
        assertTrue(chips(1)[1]);

        // deleting the chain after confirming removes its head session
        row(1).findViewById(R.id.imgDelete).performClick();
        // Delete asks first in a CommonDialog, whose end button confirms.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.getBinding().btnEnd.performClick();
        // The wait needs the head session gone on the server, and row 1 still laid out with an
        // empty title (a missing row would give null).
        await(() -> server.state().session(trainSession) == null && "".equals(title(1)));
        assertEquals(trainSession, server.last("/chat/clear_session").json().get("sessionId").getAsInt());
        assertEquals("Rainy Library", title(0));
    }

    @Test
    public void tapOnARowShowsTheSessionsInfo() {
        openTab();

        // Tapping the row's content, unlike its open button, shows the info dialog; no membership
        // is taken in this test.
        row(1).findViewById(R.id.clContent).performClick();
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info);
        assertTrue(info.isShowing());
        assertEquals("Rainy Library", ((TextView) info.findViewById(R.id.tvSceneName)).getText().toString());
        assertEquals("【Old Town】", ((TextView) info.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals(server.state().session(601).get("round").getAsString(),
                ((TextView) info.findViewById(R.id.tvChatCount)).getText().toString());
        assertFalse(((TextView) info.findViewById(R.id.tvSessionSummaryDesc)).getText().toString().isEmpty());
        info.findViewById(R.id.imgClose).performClick();
        assertFalse(info.isShowing());
    }
}
