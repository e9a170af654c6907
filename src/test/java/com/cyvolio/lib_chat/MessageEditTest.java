package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;
import static com.cyvolio.lib_chat.ChatScreens.awaitTicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.StandInServer;

/** The long-press menu of a chat message: edit, delete, insert a narrator line, report; the summary remark. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class MessageEditTest {
    /**
     * Started in setUp and stopped in tearDown; its state() holds the sessions, balances, NPCs and
     * received requests that the assertions read.
     */
    private StandInServer server;
    /**
     * The id the server assigned to the added session, compared with the sessionId of requests and
     * used by stored().
     */
    private int train;

    @Before
    public void setUp() {
        // The server must be running before addTrainSession, which reads and writes its state.
        server = StandInServer.start();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        // This user id matches the userId of the seeded session and the account the balance
        // lookups use.
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
        train = addTrainSession();
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    /** A multi-role session on the night train (Kai and Sora): two exchanges, the newest session. */
    private int addTrainSession() {
        // Session 601 is read only for its updateTime; the new session is stamped 100 later so
        // that it counts as the newer one.
        JsonObject library = server.state().session(601);
        // Role index 0 is the user's Traveler, and seqs 1 to 4 alternate user and NPC lines; each
        // NPC line wraps role, action and dialog tags, which the list splits into its action and
        // message fields.
        JsonObject s = JsonParser.parseString("{\"userId\":10001,\"sceneId\":202,\"storyId\":302,"
                + "\"customId\":\"midnight-train\",\"engine\":\"three\",\"is_top\":0,\"isClose\":false,\"prevSessionId\":0,"
                + "\"nextSessionId\":0,\"round\":1,\"createTime\":1765600000,\"updateTime\":" + (library.get("updateTime").getAsLong() + 100) + ","
                + "\"selectRoles\":[{\"oriRoleId\":100,\"targetRoleIndex\":0,\"name\":\"Traveler\"},{\"oriRoleId\":102,\"targetRoleIndex\":1,\"name\":\"Kai\"},"
                + "{\"oriRoleId\":103,\"targetRoleIndex\":2,\"name\":\"Sora\"}],\"messages\":["
                + "{\"seq\":1,\"type\":0,\"content\":\"Who took the map?\",\"fromNpc\":0},"
                + "{\"seq\":2,\"type\":0,\"content\":\"<dm_xml_v1><role>Kai</role><action>points at the door</action><dialog>Someone in a grey coat.</dialog></dm_xml_v1>\",\"fromNpc\":1},"
                + "{\"seq\":3,\"type\":0,\"content\":\"Where did he go?\",\"fromNpc\":0},"
                + "{\"seq\":4,\"type\":0,\"content\":\"<dm_xml_v1><role>Sora</role><action>taps the window</action><dialog>Toward the dining car.</dialog></dm_xml_v1>\",\"fromNpc\":1}]}")
                .getAsJsonObject();
        // addSession answers with the stored session, whose "id" field is the server-assigned id.
        return server.state().addSession(s).get("id").getAsInt();
    }

    /** The session list's first row, opened with its open button: the chat screen with the session's history. */
    private ChatThreeActivity openChat() {
        // The intent that the first row's open button starts; build(...).setup() creates and
        // resumes the chat from it.
        Intent open = ChatScreens.openSessionRow(0);
        ChatThreeActivity chat = ChatScreens.build(ChatThreeActivity.class, open).setup().get();
        // Waits until the last history message (seq 4) is in the list, so that later taps find its
        // row.
        await(() -> seqs(chat).contains(4));
        return chat;
    }

    /**
     * The adapter's backing data, so positions here are adapter positions, whether or not a row is
     * bound.
     */
    private static List<ChatMoreActionMessage> items(ChatThreeActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        return ((ChatMoreActionAdapter) list.getAdapter()).getData();
    }

    /**
     * The seqs in list order; for the seeded session this is [1, 2, 3, 4].
     */
    private static List<Integer> seqs(ChatThreeActivity chat) {
        List<Integer> out = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : items(chat)) out.add(m.getSeq());
        return out;
    }

    private static int position(ChatThreeActivity chat, int seq) {
        // Gives -1 when the seq is not listed, and row() cannot find such a position.
        return seqs(chat).indexOf(seq);
    }

    /** What an item shows: its actions and messages. */
    private static String shown(ChatMoreActionMessage m) {
        // A null action or message renders as empty text: a user line gives "|Who took the map?;"
        // and Kai's reply gives "points at the door|Someone in a grey coat.;".
        StringBuilder b = new StringBuilder();
        for (ActionMessageBean a : m.getMessageList()) {
            b.append(a.getAction() == null ? "" : a.getAction()).append('|').append(a.getMessage() == null ? "" : a.getMessage()).append(';');
        }
        return b.toString();
    }

    private static View row(ChatThreeActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        // The scroll and the idled main looper let the RecyclerView lay out and bind the row,
        // because findViewHolderForAdapterPosition returns null for a position with no bound
        // holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the message (its menu opens) and then the menu's button. */
    private static void menu(ChatThreeActivity chat, int seq, int button) {
        // The first tap opens the row's menu; the row is then looked up again, so that the view
        // checked and clicked is the one bound after the tap.
        row(chat, position(chat, seq)).performClick();
        View item = row(chat, position(chat, seq));
        // Confirms that the menu is open before its button is pressed.
        assertEquals(View.VISIBLE, item.findViewById(R.id.llFastAction).getVisibility());
        item.findViewById(button).performClick();
    }

    private JsonObject stored(int seq) {
        // A linear search of the server's stored messages; null means the seq is gone, which the
        // delete test relies on.
        for (JsonElement e : server.state().session(train).getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("seq").getAsInt() == seq) return e.getAsJsonObject();
        }
        return null;
    }

    private static Dialog shownDialog(Class<?> type) {
        // Only the latest dialog is checked, and only while it is showing and of the asked type;
        // otherwise null is returned, so await keeps polling.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && type.isInstance(d) ? d : null;
    }

    @Test
    public void editingAReplyStoresTheNewTextChargesTheEditAndShowsIt() {
        // The balance of kind 1, read before anything happens, so that the edit's charge can be
        // checked as a drop of exactly one.
        long power = server.state().balance(10001, 1);
        ChatThreeActivity chat = openChat();
        menu(chat, 4, R.id.imgActionEdit);
        await(() -> shownDialog(com.cyvolio.lib_chat.dialog.ChatUpdateEditMessageDialog.class) != null);
        // The account check for scene 7 has already run by the time the edit dialog shows.
        assertEquals(7, server.last("/account/check_account").json().get("scene").getAsInt());
        Dialog edit = ShadowDialog.getLatestDialog();
        // the dialog holds the reply's action and line
        assertEquals("taps the window", ((EditText) edit.findViewById(R.id.editAction)).getText().toString());
        assertEquals("Toward the dining car.", ((EditText) edit.findViewById(R.id.editContent)).getText().toString());
        ((EditText) edit.findViewById(R.id.editContent)).setText("Toward the guard's van.");
        // Only the dialog text was changed; the action field keeps "taps the window".
        edit.findViewById(R.id.tvFinish).performClick();

        // The consume request is the last one the edit sends, so once it arrives the update
        // request is in too.
        await(() -> !server.received("/chat/msg_operation_consume").isEmpty());
        JsonObject update = server.last("/chat/update_msgs").json();
        assertEquals(train, update.get("sessionId").getAsInt());
        assertEquals(4, update.getAsJsonArray("msgs").get(0).getAsJsonObject().get("id").getAsInt());
        // The server rebuilt the stored tags with the same role and action and the new dialog.
        assertTrue(stored(4).get("content").getAsString().contains("<role>Sora</role><action>taps the window</action><dialog>Toward the guard's van.</dialog>"));
        JsonObject consume = server.last("/chat/msg_operation_consume").json();
        // The charge uses the same number, 7, as the scene of the account check.
        assertEquals(7, consume.get("mainType").getAsInt());
        assertEquals(power - 1, server.state().balance(10001, 1));
        ChatMoreActionMessage shown = items(chat).get(position(chat, 4));
        assertEquals("taps the window|Toward the guard's van.;", shown(shown));
        assertFalse(shown.isFunction());
    }

    @Test
    public void withoutPowerTheEditStopsAtTheAccountCheck() {
        // Sets the balance of kind 1 to zero, so the account check shows the no-power panel
        // instead of the edit dialog.
        server.state().setBalance(10001, 1, 0);
        ChatThreeActivity chat = openChat();
        menu(chat, 4, R.id.imgActionEdit);
        await(() -> chat.findViewById(R.id.llNoPower).getVisibility() == View.VISIBLE);
        assertEquals(7, server.last("/account/check_account").json().get("scene").getAsInt());
        assertTrue(shownDialog(com.cyvolio.lib_chat.dialog.ChatUpdateEditMessageDialog.class) == null);
        assertTrue(server.received("/chat/update_msgs").isEmpty());
        // Neither the screen nor the server copy changed.
        assertEquals("taps the window|Toward the dining car.;", shown(items(chat).get(position(chat, 4))));
        assertTrue(stored(4).get("content").getAsString().contains("Toward the dining car."));
    }

    /** Deletes the whole message with this seq through its menu; waits for the server's answer. */
    private void delete(ChatThreeActivity chat, int seq, int lineView) {
        // A count taken before the delete, because one test deletes twice and the wait must see a
        // new consume request, not the earlier one.
        int before = server.received("/chat/msg_operation_consume").size();
        menu(chat, seq, R.id.imgActionDelete);
        await(() -> shownDialog(com.cyvolio.lib_chat.dialog.ChatDeleteMessageDialog.class) != null);
        // Deleting checks the account with scene 6.
        assertEquals(6, server.last("/account/check_account").json().get("scene").getAsInt());
        Dialog pick = ShadowDialog.getLatestDialog();
        // the whole message is picked, then the delete is confirmed
        pick.findViewById(lineView).performClick();
        // For an NPC reply both its action line and its message line are picked, so the whole
        // message is deleted; a user message has the single line passed in.
        if (lineView == R.id.chatAction) pick.findViewById(R.id.chatMessage).performClick();
        pick.findViewById(R.id.tvFinish).performClick();
        // The confirm dialog is expected at once after the finish tap, without waiting.
        Dialog sure = shownDialog(com.cyvolio.lib_chat.dialog.DeleteSureDialog.class);
        assertTrue(sure != null);
        sure.findViewById(R.id.tvSure).performClick();
        await(() -> server.received("/chat/msg_operation_consume").size() > before);
        assertEquals(6, server.last("/chat/msg_operation_consume").json().get("mainType").getAsInt());
    }

    @Test
    public void deletingALineRemovesItAndTheRepliesToItOnScreenAndOnTheServer() {
        // after "Where did he go?" Sora and Kai answer, a continue (its hidden command) has them
        // talk on, and a narrator line was inserted
        JsonArray messages = server.state().session(train).getAsJsonArray("messages");
        // Messages appended straight into the server's state before the chat opens: seq 6 is the
        // user-side hidden command, and seq 9, with type 97, is the narrator line.
        for (String more : new String[]{"{\"seq\":5,\"type\":0,\"fromNpc\":1,\"content\":\"<dm_xml_v1><role>Kai</role><action>yawns</action><dialog>I was asleep.</dialog></dm_xml_v1>\"}",
                "{\"seq\":6,\"type\":0,\"fromNpc\":0,\"content\":\"<kk_cmd>kk_empty</kk_cmd>\"}",
                "{\"seq\":7,\"type\":0,\"fromNpc\":1,\"content\":\"<dm_xml_v1><role>Kai</role><action>stands up</action><dialog>Let's go and look.</dialog></dm_xml_v1>\"}",
                "{\"seq\":8,\"type\":0,\"fromNpc\":1,\"content\":\"<dm_xml_v1><role>Sora</role><action>follows</action><dialog>Quietly.</dialog></dm_xml_v1>\"}",
                "{\"seq\":9,\"type\":97,\"fromNpc\":1,\"content\":\"The lights go out.\"}"}) {
            messages.add(JsonParser.parseString(more));
        }
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        await(() -> seqs(chat).contains(9));
        // a new two-NPC turn, Kai's line (11) and Sora's (12): deleting Sora's line leaves Kai's
        ((EditText) chat.findViewById(R.id.etInput)).setText("Did you see the thief?");
        // Sending adds the user line as seq 10 and the two NPC replies as 11 and 12.
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> seqs(chat).contains(12));
        delete(chat, 12, R.id.chatAction);
        // Deleting Sora's line removes only seq 12.
        assertEquals("[12]", server.last("/chat/delete_msg").json().getAsJsonArray("seqs").toString());

        // deleting "Where did he go?" takes every reply after it, on the server and on the screen
        delete(chat, 3, R.id.chatUserMessage);
        JsonObject delete = server.last("/chat/delete_msg").json();
        assertEquals(train, delete.get("sessionId").getAsInt());
        // Seq 6, the hidden command, is not in the list, and the deletion stops before the next
        // user line, 10.
        assertEquals("[3,4,5,7,8,9]", delete.getAsJsonArray("seqs").toString());
        assertTrue(stored(3) == null && stored(9) == null && stored(2) != null && stored(11) != null);
        // 10 and 11 are all that remain of the later turn, since 12 was deleted first.
        assertEquals(java.util.Arrays.asList(1, 2, 10, 11), seqs(chat));
        // leaving and coming back: the same lines
        List<String> before = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : items(chat)) before.add(shown(m));
        ChatScreens.closeChat();
        List<String> after = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : items(ChatScreens.openFromSessionList(0))) after.add(shown(m));
        assertEquals(before, after);
        ChatScreens.closeChat();
    }

    @Test
    public void aMemberInsertsANarratorLineAfterTheLastReply() {
        ChatThreeActivity chat = openChat();
        // not a member yet: asked to level up, nothing checked or sent
        menu(chat, 4, R.id.imgActionInsert);
        // Without membership the insert only shows the level-up toast and never reaches the
        // account check.
        assertEquals("请提升会员等级", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/account/check_account").isEmpty());

        // After ChatScreens.membership() the same tap goes on to the account check and the dialog.
        ChatScreens.membership();
        menu(chat, 4, R.id.imgActionInsert);
        await(() -> shownDialog(com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog.class) != null);
        // Inserting checks the account with scene 5.
        assertEquals(5, server.last("/account/check_account").json().get("scene").getAsInt());
        Dialog insert = ShadowDialog.getLatestDialog();
        ((EditText) insert.findViewById(R.id.editContent)).setText("The lights flicker as the train enters a tunnel.");
        insert.findViewById(R.id.tvFinish).performClick();

        // The server gives the new line the next free seq, 5.
        await(() -> seqs(chat).contains(5));
        JsonObject sent = server.last("/chat/insert_msg").json();
        // behindId is the seq of the message the line is inserted after.
        assertEquals(4, sent.get("behindId").getAsInt());
        // 97 is the type of the narrator line, as with seq 9 in the delete test.
        assertEquals(97, stored(5).get("type").getAsInt());
        assertEquals("The lights flicker as the train enters a tunnel.", stored(5).get("content").getAsString());
        // the new narrator bubble follows the reply, under the seq the server gave it
        assertEquals(position(chat, 4) + 1, position(chat, 5));
        assertTrue(shown(items(chat).get(position(chat, 5))).contains("The lights flicker as the train enters a tunnel."));
    }

    @Test
    public void reportingAReplySendsTheReasonAndThanks() {
        ChatThreeActivity chat = openChat();
        menu(chat, 4, R.id.imgActionFeedback);
        Dialog report = shownDialog(com.cyvolio.lib_chat.dialog.ChatFeedBackDialog.class);
        assertTrue(report != null);
        RecyclerView reasons = report.findViewById(R.id.rvFeedback);
        // The reason list fills in later; more than three children are needed because the fourth
        // is tapped.
        await(() -> reasons.getChildCount() > 3);
        // without a reason nothing is sent
        report.findViewById(R.id.tvSure).performClick();
        assertEquals("请选择举报原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        reasons.getChildAt(3).performClick();
        report.findViewById(R.id.tvSure).performClick();

        // The success toast is awaited, since the complaint request is answered after the tap.
        await(() -> "举报成功，感谢您的反馈".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.last("/v1/complaint").json();
        assertEquals(train, sent.get("sessionId").getAsInt());
        assertEquals(4, sent.get("seq").getAsInt());
        // The server stores the fourth reason's label on the reported message.
        assertEquals("人设不符", stored(4).get("complaint").getAsString());
    }

    @Test
    public void theSessionsSummaryShowsAsARemarkAfterTheHistory() {
        // A one-element array, so that the subscriber lambda can set a flag that the test reads.
        boolean[] done = {false};
        // Requests the session's summary with 4, the seq that the summary list later reports.
        com.cyvolio.common.Methods.ChatHttpMethods.getInstance().getSummary(train, 4).subscribe(o -> done[0] = true, e -> { });
        await(() -> done[0]);
        // The text the server stored for the first summary, which both the dialog and the view
        // model must show.
        String summary = server.state().session(train).getAsJsonArray("sums").get(0).getAsJsonObject().get("content").getAsString();

        ChatThreeActivity chat = openChat();
        // The remark is expected as the last item, after all of the history.
        ChatMoreActionMessage remark = items(chat).get(items(chat).size() - 1);
        assertEquals(com.cyvolio.lib_chat.bean.MsgType.REMARK_MESSAGE, remark.getMsgType());
        row(chat, items(chat).size() - 1).findViewById(R.id.tvOpenRemark).performClick();
        Dialog dialog = shownDialog(com.cyvolio.lib_chat.dialog.ChatSummaryDialog.class);
        assertTrue(dialog != null);
        assertEquals(summary, ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        // the summary list, as the chat's model reads it
        List<com.cyvolio.lib_chat.bean.ChatSummaryBean> sums = new java.util.ArrayList<>();
        // Observed with the chat as lifecycle owner; each emission is appended, so the wait ends
        // with the first list.
        chat.getViewModel().getSummaryList(train).observe(chat, sums::addAll);
        await(() -> !sums.isEmpty());
        assertEquals(summary, sums.get(0).getContent());
        assertEquals(4, sums.get(0).getSeq());
    }

    @Test
    public void theNpcDetailStreamsAFreshIntroAndSayHelloAsksForAnother() {
        // A plain host activity for the router to start from; the detail screen is built from the
        // intent the host started.
        AppCompatActivity host = ChatScreens.build(AppCompatActivity.class, null).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("roleId", 101);
        RouterManager.getInstance().open(host, "game/npc/detail", bundle);
        com.cyvolio.npc_list.manager.GameNpcDetailActivity detail = ChatScreens.build(
                com.cyvolio.npc_list.manager.GameNpcDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView desc = detail.findViewById(com.cyvolio.npc_list.R.id.tvGptDesc);
        // once the scenes are in, the detail asks for a new intro and shows it as it streams in
        awaitTicking(() -> server.received("/game_role/flush_intro").size() == 1
                && desc.getText().toString().equals(intro(101)));
        // The first flush, requested on opening, carries action 0; the one from say-hello carries
        // 1.
        assertEquals(0, server.last("/game_role/flush_intro").json().get("action").getAsInt());
        assertEquals(101, server.last("/game_role/flush_intro").json().get("roleId").getAsInt());
        String first = desc.getText().toString();

        View sayHello = detail.findViewById(com.cyvolio.npc_list.R.id.tvSayHello);
        // Say-hello is tapped only after it becomes enabled.
        awaitTicking(sayHello::isEnabled);
        com.cyvolio.aichat.TestApp.forgetTaps();
        sayHello.performClick();
        awaitTicking(() -> server.received("/game_role/flush_intro").size() == 2
                && desc.getText().toString().equals(intro(101)));
        assertEquals(1, server.last("/game_role/flush_intro").json().get("action").getAsInt());
        // The second intro must differ from the first and still describe the same NPC.
        assertFalse(first.equals(desc.getText().toString()));
        assertTrue(desc.getText().toString().startsWith("Lin is "));
    }

    private String intro(int npc) {
        // Looks the NPC up by id in the server's "npcs" collection and returns its current
        // introduction.
        return server.state().find("npcs", "id", npc).get("introduction").getAsString();
    }

    @Test
    public void startingAnActionSceneAnewClearsItsOldSession() {
        AppCompatActivity host = ChatScreens.build(AppCompatActivity.class, null).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("sceneId", 201);
        // Scene 201 with this customId is the scene of session 601, which the start screen finds.
        bundle.putString("customId", "rainy-library");
        RouterManager.getInstance().open(host, "game/action/scene", bundle);
        Intent scene = shadowOf(host).getNextStartedActivity();
        // The router opens the start screen of the action scene.
        assertEquals(com.cyvolio.npc_list.manager.StartActionSceneActivity.class.getName(), scene.getComponent().getClassName());
        com.cyvolio.npc_list.manager.StartActionSceneActivity start = ChatScreens.build(
                com.cyvolio.npc_list.manager.StartActionSceneActivity.class, scene).setup().get();
        View again = start.findViewById(com.cyvolio.npc_list.R.id.clStartNewSecond);
        // Mira's session 601 on this scene is found: "start anew" is offered beside "continue"
        awaitTicking(() -> again.getVisibility() == View.VISIBLE);
        com.cyvolio.aichat.TestApp.forgetTaps();
        again.performClick();
        com.cyvolio.aichat.TestApp.forgetTaps();
        again.performClick();
        // The confirm dialog is read after the second tap on "start anew".
        Dialog sure = ShadowDialog.getLatestDialog();
        // Matched by simple class name, since the dialog class is not referenced here.
        assertEquals("StartNewActionChatDialog", sure.getClass().getSimpleName());
        com.cyvolio.aichat.TestApp.forgetTaps();
        sure.findViewById(com.cyvolio.npc_list.R.id.imgSure).performClick();

        // The confirm makes the server delete session 601 from its state.
        await(() -> server.state().session(601) == null);
        assertEquals(601, server.last("/chat/clear_session").json().get("sessionId").getAsInt());
        // a new chat of the scene opens, without the old session
        Intent chat = shadowOf(start).getNextStartedActivity();
        // No sessionId extra, so the default -1 is read, while sceneId is 201: the chat starts the
        // scene fresh.
        assertEquals(-1, chat.getIntExtra("sessionId", -1));
        assertEquals(201, chat.getIntExtra("sceneId", -1));
        assertTrue(start.isFinishing());
    }
}
