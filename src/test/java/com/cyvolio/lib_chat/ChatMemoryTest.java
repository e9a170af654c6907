/*
 * Drives the chat's memory tools end to end against the local server. Rows are picked in the
 * multi-role chat, then either saved as a memory card through the edit and cover screens, or
 * shared through the share screen. Each next screen's intent is taken from the previous screen's
 * shadow and built by hand with ChatScreens.build, so the screens run one after another inside the
 * test. The chat is closed before the following screen opens. setUp relies on ChatScreens.start
 * having run, and tearDown closes every built screen before the server stops.
 */
package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.share.SharePopupWindowTest;
import com.cyvolio.lib_chat.memory.EditMemoryActivity;
import com.cyvolio.lib_chat.memory.SelectMessageCoverActivity;
import com.cyvolio.lib_chat.memory.ShareMemoryActivity;
import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatMemoryTest {
    /**
     * Created in setUp and stopped in tearDown; longerLibraryTalk adds to its seeded state.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = ChatScreens.start();
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        // FileProvider keeps the roots of the first test's data directory; each test has its own
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A reflection failure ends the test in setup as an assertion failure, instead of
            // later as a wrong file path.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        // setup() carries the screen through create, start, resume and visible; build records the
        // controller so closeScreens closes it after the test.
        return ChatScreens.build(screen, intent).setup().get();
    }

    /** The library session talked on for two more turns, newer than the seed's. */
    private int longerLibraryTalk() {
        // Session 601 is copied, not edited, so the seed stays unchanged. The copy is added
        // without the seed's id, and the id is read from what addSession returns.
        JsonObject s = server.state().session(601).deepCopy();
        s.remove("id");
        // An updateTime 100 above the seed's makes this the newer session, which the first test
        // then opens as session-list row 0 and checks as the sessionId sent.
        s.addProperty("updateTime", s.get("updateTime").getAsLong() + 100);
        JsonArray messages = s.getAsJsonArray("messages");
        // Seq numbers 4 to 7 follow on; the final user line is the content later asserted on the
        // last record.
        messages.add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Can I stay until it stops?\",\"fromNpc\":0}"));
        messages.add(JsonParser.parseString("{\"seq\":5,\"type\":4,\"content\":\"*Lin smiles*\",\"fromNpc\":1}"));
        messages.add(JsonParser.parseString("{\"seq\":6,\"type\":0,\"content\":\"The reading room is yours.\",\"fromNpc\":1}"));
        messages.add(JsonParser.parseString("{\"seq\":7,\"type\":0,\"content\":\"Thank you, Lin.\",\"fromNpc\":0}"));
        return server.state().addSession(s).get("id").getAsInt();
    }

    /**
     * A tap on the row at this position, as the list's adapter takes it (the rows of these
     * screens are taller than the window, so not every row is laid out).
     */
    private static void tap(RecyclerView list, int position) {
        // The adapter's item-click listener is called directly with a null view, so rows that were
        // never laid out can still be tapped.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /** Opens the last message's tool bar, enters selection with its select button, and selects these rows. */
    private static void select(ChatThreeActivity chat, int... rows) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        // The last row opens the tool bar, and isFunction confirms the tap took effect.
        int last = ChatScreens.items(chat).size() - 1;
        tap(list, last);
        assertTrue(ChatScreens.items(chat).get(last).isFunction());
        // The child-click listener gets a new View carrying only the select button's id; the
        // clEditBottom check below shows that this is enough to enter selection.
        View selectButton = new View(chat);
        selectButton.setId(R.id.imgActionSelect);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, selectButton, last);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.clEditBottom).getVisibility());
        // These taps come after selection has started, so each one picks a row instead of opening
        // a tool bar.
        for (int row : rows) tap(list, row);
    }

    @Test
    public void selectedMessagesBecomeAMemoryCardWithTheChosenCoverAndShowInMyMemories() {
        // Kept so it can be compared with the sessionId in the saved request.
        int session = longerLibraryTalk();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // Five rows or more shows that the appended turns have loaded, beyond the three that
        // openFromSessionList waits for.
        await(() -> ChatScreens.items(chat).size() >= 5);
        int rows = ChatScreens.items(chat).size();
        // Every index from 0 to rows-1 is picked, so the card holds all the shown messages;
        // records.size() is later checked against this count.
        int[] picked = new int[rows];
        for (int n = 0; n < rows; n++) picked[n] = n;
        select(chat, picked);
        chat.findViewById(R.id.tvSaveMemory).performClick();
        Intent editIntent = ChatScreens.started(chat, EditMemoryActivity.class);
        ChatScreens.closeChat();
        EditMemoryActivity edit = open(EditMemoryActivity.class, editIntent);

        // the cover: the last four messages instead of the first four
        tap(edit.findViewById(R.id.rvChatMessage), 0);
        Intent coverIntent = ChatScreens.started(edit, SelectMessageCoverActivity.class);
        SelectMessageCoverActivity choose = open(SelectMessageCoverActivity.class, coverIntent);
        // Taps rows 1 to picked.length-1. With 7 rows, that is rows 1 through 6. The sent records
        // then show the first message not highlighted and the last one highlighted.
        for (int n = 1; n < picked.length; n++) tap(choose.findViewById(R.id.rvChatMessage), n);
        assertTrue(choose.findViewById(R.id.tvFinish).isEnabled());
        choose.findViewById(R.id.tvFinish).performClick();
        // The shadowed screens do not pass results to each other, so the picker's result intent is
        // handed to the edit screen by hand under the same request intent.
        shadowOf(edit).receiveResult(coverIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());

        ((EditText) edit.findViewById(R.id.editName)).setText("Rain check");
        edit.findViewById(R.id.tvFinish).performClick();
        // The wait ends when the edit screen is finishing; the last record_memory request is read
        // after that.
        await(edit::isFinishing);
        JsonObject sent = server.last("/chat/record_memory").json();
        assertEquals(session, sent.get("sessionId").getAsInt());
        assertEquals(1, sent.get("public").getAsInt());
        JsonArray records = sent.getAsJsonArray("records");
        assertEquals(picked.length, records.size());
        assertFalse(records.get(0).getAsJsonObject().getAsJsonArray("msgs").get(0).getAsJsonObject().get("highlight").getAsBoolean());
        JsonObject lastMsg = records.get(records.size() - 1).getAsJsonObject().getAsJsonArray("msgs").get(0).getAsJsonObject();
        assertTrue(lastMsg.get("highlight").getAsBoolean());
        assertEquals("Thank you, Lin.", lastMsg.get("content").getAsString());

        // stored by the server: my memories list it
        RouterManager.getInstance().open(edit, "my/memory/list");
        Activity mine = open(com.cyvolio.npc_list.trammels.MyMemoryListActivity.class,
                shadowOf(edit).getNextStartedActivity());
        RecyclerView list = mine.findViewById(com.cyvolio.npc_list.R.id.rvGameNpcList);
        // Rows arrive after the list loads, so the wait scans the laid-out children for the saved
        // title.
        await(() -> {
            for (int n = 0; n < list.getChildCount(); n++) {
                TextView title = list.getChildAt(n).findViewById(com.cyvolio.npc_list.R.id.tvTitle);
                if ("Rain check".equals(title.getText().toString())) return true;
            }
            return false;
        });
    }

    @Test
    public void sharingSelectedMessagesShowsTheCardWithAQrCodeAndSendsItToAnInstalledApp() {
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // An installed launcher app must exist before sharing, so that the share screen offers it
        // alongside its save entry.
        SharePopupWindowTest.installLauncherApp(shadowOf(chat.getPackageManager()), "org.telegram.messenger", "Telegram");
        // Two rows are picked, which the tvShareNum label counts.
        select(chat, 1, 2);
        chat.findViewById(R.id.tvShareMemory).performClick();
        Intent shareIntent = ChatScreens.started(chat, ShareMemoryActivity.class);
        ChatScreens.closeChat();
        ShareMemoryActivity share = open(ShareMemoryActivity.class, shareIntent);

        assertEquals("Rainy Library", ((TextView) share.findViewById(R.id.tvSceneTitle)).getText().toString());
        assertEquals("2条", ((TextView) share.findViewById(R.id.tvShareNum)).getText().toString());
        ImageView qr = share.findViewById(R.id.bottomQrcode);
        // The QR code is drawn asynchronously; the wait ends once the ImageView holds a bitmap.
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        // the installed app, then "save"
        RecyclerView apps = share.findViewById(R.id.rvShareApp);
        java.util.List<?> offered = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) apps.getAdapter()).getData();
        // Two entries: the installed app first, then the save entry, whose package name is empty.
        assertEquals(2, offered.size());
        com.cyvolio.common.bean.ShareAppInfoBean app = (com.cyvolio.common.bean.ShareAppInfoBean) offered.get(0);
        assertEquals("Telegram", app.getAppName());
        assertEquals("org.telegram.messenger", app.getPackageName());
        assertEquals("", ((com.cyvolio.common.bean.ShareAppInfoBean) offered.get(1)).getPackageName());

        // the poster goes to the chosen app through ShareUtil
        tap(apps, 0);
        await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("org.telegram.messenger", sent.getPackage());
        // The poster may arrive as the intent's data or as EXTRA_STREAM. Either way, its authority
        // must be the package name plus ".provider", the FileProvider whose cache setUp cleared.
        android.net.Uri poster = sent.getData() != null ? sent.getData() : sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(share.getPackageName() + ".provider", poster.getAuthority());
        assertTrue(share.isFinishing());
    }
}
