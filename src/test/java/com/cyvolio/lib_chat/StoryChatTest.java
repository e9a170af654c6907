package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.aichat.TestApp;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.dialog.ChatDeleteMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.dialog.ChatSummaryDialog;
import com.cyvolio.lib_chat.dialog.ChatUpdateEditMessageDialog;
import com.cyvolio.lib_chat.dialog.DeleteSureDialog;
import com.cyvolio.lib_chat.memory.EditMemoryActivity;
import com.cyvolio.lib_chat.memory.ShareMemoryActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.server.StandInServer;

/** The one/two-NPC story chat (route open/story/chat) on seed session 601: the traveler and Lin. */
@RunWith(RobolectricTestRunner.class)
public class StoryChatTest {
    private static final int LIBRARY = 601;
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
        // the receive helper is a process-wide singleton: no screen of an earlier test listens on
        HttpReceiveUtil.INSTANCE.registerReceive(null);
    }

    @After
    public void tearDown() {
        // the screen's running animations (the bottom card stack's) and delayed steps end within this test
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        ChatScreens.closeScreens();
        server.stop();
    }

    /**
     * Opens the session list tab and taps the library session's open button; the chat screen it
     * starts, created, started and resumed. It is not drawn: under Robolectric's canvas each frame
     * of its blur view's capture of the window takes longer than the last.
     */
    private ActivityController<ChatStoryActivity> openFromSessionList() {
        Intent open = ChatScreens.openSessionRow(0);
        assertEquals(LIBRARY, open.getIntExtra("sessionId", -1));
        // two roles: the route is the story chat
        assertEquals(ChatStoryActivity.class.getName(), open.getComponent().getClassName());
        return ChatScreens.build(ChatStoryActivity.class, open).create().start().postCreate(null).resume();
    }

    private static List<ChatMoreActionMessage> items(ChatStoryActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        return ((ChatMoreActionAdapter) list.getAdapter()).getData();
    }

    private static ChatMoreActionMessage last(ChatStoryActivity chat) {
        List<ChatMoreActionMessage> items = items(chat);
        return items.get(items.size() - 1);
    }

    /** What an item shows: its actions and messages, joined. */
    private static String shown(ChatMoreActionMessage m) {
        StringBuilder b = new StringBuilder();
        for (ActionMessageBean a : m.getMessageList()) {
            b.append(a.getAction() == null ? "" : a.getAction()).append('|').append(a.getMessage() == null ? "" : a.getMessage()).append(';');
        }
        return b.toString();
    }

    /** The session's stored message with this seq, as the server keeps it. */
    private String stored(int seq) {
        for (JsonElement e : server.state().session(LIBRARY).getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("seq").getAsInt() == seq) return e.getAsJsonObject().get("content").getAsString();
        }
        return null;
    }

    private int lastSeq() {
        JsonArray messages = server.state().session(LIBRARY).getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject().get("seq").getAsInt();
    }

    /** The reply as the server stored it (an action message, then a line), as the streamed reply shows it. */
    private String storedReply(int seq) {
        return stored(seq - 1).replace("*", "") + "|;|" + stored(seq) + ";";
    }

    private static void send(ChatStoryActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.imgSendMessage).performClick();
    }

    @Test
    public void storyChatOpensFromTheSessionListWithItsHistory() {
        ChatStoryActivity story = openFromSessionList().get();
        await(() -> items(story).size() >= 3);
        assertEquals(LIBRARY, server.last("/chat/open").json().get("sessionId").getAsInt());
        // the story's opening line, then the stored messages, Lin's action and line together
        assertTrue(shown(items(story).get(0)).contains("Lin looks up from a stack of books"));
        assertEquals("|Is it always this quiet here?;", shown(items(story).get(1)));
        assertEquals("Lin pours two cups of jasmine tea|Only when it rains. It's the good tea. Don't tell anyone.;", shown(items(story).get(2)));
        assertEquals(3, items(story).get(2).getSeq());
        assertEquals(View.GONE, story.findViewById(R.id.llLoading).getVisibility());
    }

    @Test
    public void sendShowsTheNpcsStreamedReplyWithItsSeq() {
        ChatStoryActivity chat = openFromSessionList().get();
        await(() -> items(chat).size() >= 3);

        send(chat, "Is the tea from here?");
        await(() -> lastSeq() > 3 && last(chat).getSeq() == lastSeq());
        assertEquals(2, server.last("/account/check_account").json().get("scene").getAsInt());
        JsonObject sent = server.last("/chat/chat").json();
        assertEquals(LIBRARY, sent.get("sessionId").getAsInt());
        assertEquals("Is the tea from here?", sent.getAsJsonArray("content").get(0).getAsJsonObject().get("content").getAsString());
        // the user's line took the seq the server stored it under; Lin's reply shows the action
        // and line the server built and stored, under the seq of its last message
        List<ChatMoreActionMessage> items = items(chat);
        int n = items.size();
        assertEquals(5, n);
        assertEquals("|Is the tea from here?;", shown(items.get(n - 2)));
        assertEquals(lastSeq() - 2, items.get(n - 2).getSeq());
        assertEquals(storedReply(lastSeq()), shown(items.get(n - 1)));
    }

    @Test
    public void withoutPowerTheSendStopsAtTheAccountCheck() {
        server.state().setBalance(10001, 1, 0);
        ChatStoryActivity chat = openFromSessionList().get();
        await(() -> items(chat).size() >= 3);

        send(chat, "Is the tea from here?");
        // the first time, the no-power banner (then the shop's dialog); nothing is sent or shown
        await(() -> chat.findViewById(R.id.llNoPower).getVisibility() == View.VISIBLE);
        assertEquals(2, server.last("/account/check_account").json().get("scene").getAsInt());
        assertTrue(server.received("/chat/chat").isEmpty());
        assertEquals(3, items(chat).size());
        assertEquals(3, lastSeq());
    }

    @Test
    public void aReplyLeftMidwayResumesFromChatWatchWhenTheChatOpensAgain() {
        ActivityController<ChatStoryActivity> first = openFromSessionList();
        ChatStoryActivity chat = first.get();
        await(() -> items(chat).size() >= 3);

        // the server sends the start of Lin's reply (open, begin, two pieces of her action), then
        // holds the stream open
        server.holdNextStream(4);
        send(chat, "What are you reading?");
        await(() -> server.held() != null);
        String kept = server.held();
        await(() -> {
            ReceiveRecordBean r = HttpReceiveUtil.INSTANCE.getReceiveRecord(LIBRARY);
            return r != null && kept.equals(r.getContent()) && !shown(last(chat)).isEmpty();
        });
        assertEquals(0, last(chat).getSeq());

        // the user leaves, and the app's connection and request pool end with its process; what
        // arrived stays stored on the device
        chat.findViewById(R.id.imgBack).performClick();
        first.pause().stop().destroy();
        HttpReceiveUtil.INSTANCE.cancelRequest();
        HttpReceiveUtil.INSTANCE.stopAllTak(() -> {
        });

        // opened again: the server is still replying, the rest comes from /chat/watch
        ChatStoryActivity again = openFromSessionList().get();
        await(() -> !server.received("/chat/watch").isEmpty() && items(again).size() >= 5 && last(again).getSeq() == lastSeq());
        JsonObject watch = server.last("/chat/watch").json();
        assertEquals(kept.getBytes(StandardCharsets.UTF_8).length, watch.get("offset").getAsInt());
        assertTrue(server.state().stream(watch.get("traceparent").getAsString()).startsWith(kept));
        // the reply finishes once, after the user's line, with what the server stored
        List<ChatMoreActionMessage> items = items(again);
        assertEquals(5, items.size());
        assertEquals("|What are you reading?;", shown(items.get(3)));
        assertEquals(lastSeq() - 2, items.get(3).getSeq());
        assertEquals(storedReply(lastSeq()), shown(items.get(4)));
    }

    /**
     * A tap on the row (button 0) or on a button of its menu, as the row hands it to the list
     * adapter's listeners (the screen is not drawn, so its rows are not laid out).
     */
    private static void tap(ChatStoryActivity chat, int position, int button) {
        ChatMoreActionAdapter adapter = (ChatMoreActionAdapter) ((RecyclerView) chat.findViewById(R.id.rvChatMessage)).getAdapter();
        if (button == 0) {
            adapter.getOnItemClickListener().onItemClick(adapter, null, position);
            return;
        }
        View tapped = new View(chat);
        tapped.setId(button);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, tapped, position);
    }

    /** Opens the row's menu and taps its button. */
    private static void menu(ChatStoryActivity chat, int position, int button) {
        tap(chat, position, 0);
        assertTrue(items(chat).get(position).isFunction());
        tap(chat, position, button);
    }

    private static <T extends Dialog> T shownDialog(Class<T> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theToolsIconOpensThePageSettingsWhoseNightModeRestylesTheChat() {
        Config.setValue(BaseConfigKey.CHAT_PAGE_NIGHT, false);
        ChatStoryActivity chat = openFromSessionList().get();
        await(() -> items(chat).size() >= 3);
        TestApp.forgetTaps();
        chat.findViewById(R.id.imgToolsTips).performClick();
        shownDialog(ChatPowerChargeDialog.class).findViewById(R.id.clChangeNight).performClick();
        View page = chat.findViewById(R.id.clContent);
        await(() -> shadowOf(page.getBackground()).getCreatedFromResId() == com.cyvolio.lib_res.R.drawable.bg_chat_page_night);
    }

    @Test
    public void theReplysMenuEditsReportsInsertsAfterAndDeletesItOnScreenAndOnTheServer() {
        ActivityController<ChatStoryActivity> first = openFromSessionList();
        ChatStoryActivity chat = first.get();
        await(() -> items(chat).size() >= 3);

        // a remark's button opens the text in the summary dialog, whatever the seq
        tap(chat, 1, R.id.tvOpenRemark);
        assertEquals("Is it always this quiet here?", ((TextView) shownDialog(ChatSummaryDialog.class).findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // edit Lin's line: her action and line go back to their own stored messages
        menu(chat, 2, R.id.imgActionEdit);
        Dialog edit = shownDialog(ChatUpdateEditMessageDialog.class);
        assertEquals(7, server.last("/account/check_account").json().get("scene").getAsInt());
        ((EditText) edit.findViewById(R.id.editContent)).setText("Only on Sundays.");
        edit.findViewById(R.id.tvFinish).performClick();
        await(() -> !server.received("/chat/msg_operation_consume").isEmpty());
        assertEquals("*Lin pours two cups of jasmine tea*", stored(2));
        assertEquals("Only on Sundays.", stored(3));
        assertEquals("Lin pours two cups of jasmine tea|Only on Sundays.;", shown(items(chat).get(2)));

        menu(chat, 2, R.id.imgActionFeedback);
        shownDialog(ChatFeedBackDialog.class);

        // a member inserts a narrator line after the reply
        ChatScreens.membership();
        menu(chat, 2, R.id.imgActionInsert);
        Dialog insert = shownDialog(ChatInsertSystemMessageDialog.class);
        ((EditText) insert.findViewById(R.id.editContent)).setText("The rain stops.");
        insert.findViewById(R.id.tvFinish).performClick();
        await(() -> items(chat).size() == 4 && shown(last(chat)).contains("The rain stops."));
        assertEquals(3, server.last("/chat/insert_msg").json().get("behindId").getAsInt());

        // delete the whole reply, action and line
        menu(chat, 2, R.id.imgActionDelete);
        Dialog pick = shownDialog(ChatDeleteMessageDialog.class);
        pick.findViewById(R.id.chatAction).performClick();
        pick.findViewById(R.id.chatMessage).performClick();
        pick.findViewById(R.id.tvFinish).performClick();
        shownDialog(DeleteSureDialog.class).findViewById(R.id.tvSure).performClick();
        await(() -> items(chat).size() == 3 && server.received("/chat/msg_operation_consume").size() == 2);
        assertTrue(stored(2) == null && stored(3) == null);
        assertEquals(6, server.last("/chat/msg_operation_consume").json().get("mainType").getAsInt());

        // a new line, Lin's reply and a narrator line after it: deleting the line takes all three
        send(chat, "Who delivered the tin on Tuesday?");
        await(() -> items(chat).size() == 5 && last(chat).getSeq() == lastSeq());
        menu(chat, 4, R.id.imgActionInsert);
        Dialog after = shownDialog(ChatInsertSystemMessageDialog.class);
        ((EditText) after.findViewById(R.id.editContent)).setText("A bell rings.");
        after.findViewById(R.id.tvFinish).performClick();
        await(() -> items(chat).size() == 6);
        menu(chat, 3, R.id.imgActionDelete);
        Dialog line = shownDialog(ChatDeleteMessageDialog.class);
        line.findViewById(R.id.chatUserMessage).performClick();
        line.findViewById(R.id.tvFinish).performClick();
        shownDialog(DeleteSureDialog.class).findViewById(R.id.tvSure).performClick();
        await(() -> server.received("/chat/msg_operation_consume").size() == 3);
        // the screen keeps the rows the server keeps: the first line and the first narrator line
        assertEquals(2, server.state().session(LIBRARY).getAsJsonArray("messages").size());
        assertEquals(3, items(chat).size());
        assertEquals(lastSeq(), last(chat).getSeq());

        // the narrator line told anew: the same row under its seq, with the text the server now keeps
        int narrator = lastSeq();
        menu(chat, 2, R.id.imgSystemRefresh);
        await(() -> !"The rain stops.".equals(stored(narrator)) && last(chat).getSeq() == narrator && shown(last(chat)).contains(stored(narrator)));
        assertEquals(4, server.last("/account/check_account").json().get("scene").getAsInt());
        JsonObject asked = server.last("/chat/re_chat_only").json();
        assertEquals(narrator, asked.get("msgId").getAsInt());
        assertEquals(1, asked.get("msgStatus").getAsInt());
        assertEquals(3, items(chat).size());
        assertEquals("|" + stored(narrator) + ";", shown(last(chat)));
        // opened again, the chat shows the rows as they were shown
        String rows = rows(chat);
        chat.findViewById(R.id.imgBack).performClick();
        first.pause().stop().destroy();
        ChatStoryActivity again = openFromSessionList().get();
        await(() -> items(again).size() >= 3 && last(again).getSeq() == narrator);
        assertEquals(rows, rows(again));
    }

    /** Each row's seq and what it shows, a line each. */
    private static String rows(ChatStoryActivity chat) {
        StringBuilder b = new StringBuilder();
        for (ChatMoreActionMessage m : items(chat)) b.append(m.getSeq()).append(' ').append(shown(m)).append('\n');
        return b.toString();
    }

    @Test
    public void regenerateOpensTheOneRolePageAndTheChosenReplyReplacesTheStoredOne() {
        JsonArray messages = server.state().session(LIBRARY).getAsJsonArray("messages");
        messages.add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Can I stay until it stops?\",\"fromNpc\":0}"));
        messages.add(JsonParser.parseString("{\"seq\":5,\"type\":4,\"content\":\"*Lin smiles*\",\"fromNpc\":1}"));
        messages.add(JsonParser.parseString("{\"seq\":6,\"type\":0,\"content\":\"The reading room is yours.\",\"fromNpc\":1}"));
        ChatStoryActivity chat = openFromSessionList().get();
        await(() -> !items(chat).isEmpty() && last(chat).getSeq() == 6);
        int reply = items(chat).size() - 1;

        menu(chat, reply, R.id.imgActionRefresh);
        // started for its result (the session list's start of the chat is passed over)
        ShadowActivity.IntentForResult open = ChatScreens.startedForResult(chat, RefreshMessageActivity.class);
        assertEquals(3, server.last("/account/check_account").json().get("scene").getAsInt());
        ActivityController<RefreshMessageActivity> page = ChatScreens.build(RefreshMessageActivity.class, open.intent).setup();
        RefreshMessageActivity refresh = page.get();
        // Lin answers "Can I stay until it stops?" anew
        await(() -> refresh.findViewById(R.id.tvRefresh).isEnabled());
        assertEquals(4, server.last("/chat/re_chat_only").json().get("msgId").getAsInt());
        refresh.findViewById(R.id.tvFinish).performClick();
        shadowOf(chat).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(refresh).getResultIntent());
        page.pause().stop().destroy();

        await(() -> !"The reading room is yours.".equals(stored(6)) && !shown(last(chat)).contains("reading room"));
        assertEquals(storedReply(6), shown(last(chat)));
        assertEquals(reply + 1, items(chat).size());
    }

    @Test
    public void selectedMessagesAreSharedOrSavedAsAMemoryCard() {
        ChatStoryActivity chat = openFromSessionList().get();
        await(() -> items(chat).size() >= 3);
        menu(chat, 2, R.id.imgActionSelect);
        tap(chat, 1, 0);
        tap(chat, 2, 0);
        chat.findViewById(R.id.tvShareMemory).performClick();
        Intent share = ChatScreens.started(chat, ShareMemoryActivity.class);
        assertEquals(2, share.getParcelableArrayListExtra("memoryList").size());
        assertEquals(View.GONE, chat.findViewById(R.id.clEditBottom).getVisibility());

        menu(chat, 2, R.id.imgActionSelect);
        tap(chat, 1, 0);
        tap(chat, 2, 0);
        chat.findViewById(R.id.tvSaveMemory).performClick();
        ActivityController<EditMemoryActivity> card = ChatScreens.build(EditMemoryActivity.class, ChatScreens.started(chat, EditMemoryActivity.class)).setup();
        ((EditText) card.get().findViewById(R.id.editName)).setText("Jasmine tea");
        card.get().findViewById(R.id.tvFinish).performClick();
        await(() -> !server.received("/chat/record_memory").isEmpty());
        card.pause().stop().destroy();
        JsonObject sent = server.last("/chat/record_memory").json();
        assertEquals(LIBRARY, sent.get("sessionId").getAsInt());
        JsonArray records = sent.getAsJsonArray("records");
        assertEquals(2, records.size());
        assertEquals("Is it always this quiet here?", records.get(0).getAsJsonObject().getAsJsonArray("msgs").get(0).getAsJsonObject().get("content").getAsString());
    }
}
