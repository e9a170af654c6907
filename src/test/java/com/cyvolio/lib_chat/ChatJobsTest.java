/*
 * Robolectric tests for the multi-role chat screen and the message helpers behind it, run against
 * a server started fresh for each test whose session state the tests seed and read back. The
 * screen tests add a session to that state and open it from the session list. They then poll with
 * await until the adapter's items or the server's recorded requests reach the expected shape, and
 * match each shown item to the stored message with the same seq. The last tests call the XML
 * parser, the opening-line splitter and merger, the line player and the web-view manager directly.
 */
package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Created in each setUp and stopped in each tearDown, so sessions and recorded requests never
     * carry from one test to the next.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // The chat requests read these saved values; the access token and device id must be set
        // before any screen opens.
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        // A read speed of 2 keeps line playback short so the awaits end quickly; the player test
        // later raises it to 200 to slow a line down.
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so open screens are closed before the
        // next test starts.
        ChatScreens.closeScreens();
        server.stop();
    }

    /** Opens the session list tab and taps the row's open button; the chat screen it starts. */
    private ActivityController<ChatThreeActivity> openFromSessionList(int row) {
        // Tests pass row 0 after addTrainSession, relying on the added session, with its
        // updateTime 100 above session 601's, being the first row.
        Intent open = ChatScreens.openSessionRow(row);
        // more than two roles: the route the row names is ChatModule's multi-role chat screen
        assertEquals(ChatThreeActivity.class.getName(), open.getComponent().getClassName());
        // setup() drives the activity through create, start and resume before the controller is
        // returned.
        return ChatScreens.build(ChatThreeActivity.class, open).setup();
    }

    /** A multi-role session on the night train (Kai and Sora), newer than the seed's library session. */
    private int addTrainSession() {
        // Session 601 is read only for its updateTime, so the train session is always exactly 100
        // newer whatever the seed holds.
        com.google.gson.JsonObject library = server.state().session(601);
        // Three selectRoles (player at index 0, two NPCs) and two stored messages: a plain user
        // line at seq 1 and a dm_xml_v1 NPC reply at seq 2, which the screen shows as one action
        // with its line.
        com.google.gson.JsonObject train = com.google.gson.JsonParser.parseString("{\"userId\":10001,\"sceneId\":202,\"storyId\":302,"
                + "\"customId\":\"midnight-train\",\"engine\":\"three\",\"is_top\":0,\"isClose\":false,\"prevSessionId\":0,"
                + "\"nextSessionId\":0,\"round\":1,\"createTime\":1765600000,\"updateTime\":" + (library.get("updateTime").getAsLong() + 100) + ","
                + "\"selectRoles\":[{\"oriRoleId\":100,\"targetRoleIndex\":0,\"name\":\"Traveler\"},{\"oriRoleId\":102,\"targetRoleIndex\":1,\"name\":\"Kai\"},"
                + "{\"oriRoleId\":103,\"targetRoleIndex\":2,\"name\":\"Sora\"}],\"messages\":[{\"seq\":1,\"type\":0,\"content\":\"Who took the map?\",\"fromNpc\":0},"
                + "{\"seq\":2,\"type\":0,\"content\":\"<dm_xml_v1><role>Kai</role><action>points at the door</action><dialog>Someone in a grey coat.</dialog></dm_xml_v1>\",\"fromNpc\":1}]}").getAsJsonObject();
        // The id assigned here is what the screen later sends as sessionId, so tests compare
        // requests against it.
        return server.state().addSession(train).get("id").getAsInt();
    }

    /**
     * Looked up on every call, so awaits that call it read the adapter's current data each time.
     */
    private static List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> items(ChatThreeActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        return ((com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter) list.getAdapter()).getData();
    }

    /** What an item shows: its actions and messages, joined. */
    private static String shown(com.cyvolio.lib_chat.bean.ChatMoreActionMessage m) {
        StringBuilder b = new StringBuilder();
        for (com.cyvolio.common.bean.ActionMessageBean a : m.getMessageList()) {
            // Each bean becomes action|message; with null as empty, so a plain line reads "|Who
            // took the map?;" and an acted line "points at the door|Someone in a grey coat.;", the
            // exact forms the assertions use.
            b.append(a.getAction() == null ? "" : a.getAction()).append('|').append(a.getMessage() == null ? "" : a.getMessage()).append(';');
        }
        return b.toString();
    }

    /**
     * The newest item; tests compare its seq with the last stored seq to know a reply has fully
     * arrived.
     */
    private static com.cyvolio.lib_chat.bean.ChatMoreActionMessage last(ChatThreeActivity chat) {
        List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> items = items(chat);
        return items.get(items.size() - 1);
    }

    /** The stored reply message of the session with this seq, as the server keeps it. */
    private String stored(int sessionId, int seq) {
        // Linear scan of the stored messages; returns null when no message has that seq.
        for (com.google.gson.JsonElement e : server.state().session(sessionId).getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("seq").getAsInt() == seq) return e.getAsJsonObject().get("content").getAsString();
        }
        return null;
    }

    private int lastSeq(int sessionId) {
        com.google.gson.JsonArray messages = server.state().session(sessionId).getAsJsonArray("messages");
        // Takes the seq of the array's last element, so it is the highest seq only while messages
        // are stored in seq order.
        return messages.get(messages.size() - 1).getAsJsonObject().get("seq").getAsInt();
    }

    private void send(ChatThreeActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        // the send button is enabled once the chat has settled
        await(() -> chat.findViewById(R.id.imgSendMessage).isEnabled());
        // The click comes only after the await, so it is never made while the button is still
        // disabled.
        chat.findViewById(R.id.imgSendMessage).performClick();
    }

    @Test
    public void multiRoleChatOpensFromTheSessionListWithItsHistory() {
        int train = addTrainSession();

        ChatThreeActivity three = openFromSessionList(0).get();
        // Three items are needed: the story's opening line at index 0, then the two stored
        // messages at 1 and 2.
        await(() -> items(three).size() >= 3);
        assertEquals(train, server.last("/chat/open").json().get("sessionId").getAsInt());
        // the story's opening line, then the stored messages, each role's action and line together
        assertTrue(shown(items(three).get(0)).contains("Nobody leaves this carriage"));
        assertEquals("|Who took the map?;", shown(items(three).get(1)));
        assertEquals("points at the door|Someone in a grey coat.;", shown(items(three).get(2)));
        assertEquals(View.VISIBLE, three.findViewById(R.id.clContinue).getVisibility());
    }

    @Test
    public void sendShowsTheStreamedRepliesWithTheirSeqsAndContinueAsksTheNpcsOn() {
        int train = addTrainSession();
        ChatThreeActivity chat = openFromSessionList(0).get();
        await(() -> items(chat).size() >= 3);

        // an empty message can't be sent: the send button waits for some input
        View sendButton = chat.findViewById(R.id.imgSendMessage);
        // The button follows the input: disabled when empty, enabled with text, disabled again
        // once cleared.
        assertTrue(!sendButton.isEnabled());
        ((EditText) chat.findViewById(R.id.etInput)).setText("Did you see the thief?");
        assertTrue(sendButton.isEnabled());
        ((EditText) chat.findViewById(R.id.etInput)).setText("");
        assertTrue(!sendButton.isEnabled());
        send(chat, "Did you see the thief?");
        // History held seqs 1 and 2, so a last seq above 3 means the user line and at least one
        // reply were stored; the last item matching it means the screen caught up.
        await(() -> !server.received("/chat/chat").isEmpty() && last(chat).getSeq() == lastSeq(train) && lastSeq(train) > 3);
        com.google.gson.JsonObject sent = server.last("/chat/chat").json();
        assertEquals(train, sent.get("sessionId").getAsInt());
        assertEquals("Did you see the thief?", sent.getAsJsonArray("content").get(0).getAsJsonObject().get("content").getAsString());
        // the user's line took the seq the server stored it under; each role's reply shows what
        // the server built and stored, with its seq
        List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> items = items(chat);
        int n = items.size();
        assertEquals("|Did you see the thief?;", shown(items.get(n - 3)));
        // With stored seqs 3, 4 and 5 the user item sits at n - 3 with seq 5 - 2 = 3, and the two
        // replies follow it.
        assertEquals(lastSeq(train) - 2, items.get(n - 3).getSeq());
        for (int i = n - 2; i < n; i++) {
            String xml = stored(train, items.get(i).getSeq());
            // parts[0] is the action and parts[1] the dialog with its trailing ';' removed; the
            // split assumes one bean per reply item.
            String[] parts = shown(items.get(i)).split("\\|");
            assertTrue(xml, xml.contains("<action>" + parts[0] + "</action>"));
            assertTrue(xml, xml.contains("<dialog>" + parts[1].replace(";", "") + "</dialog>"));
        }
        // The first NPC answers before the second, each in its own item.
        assertTrue(stored(train, items.get(n - 2).getSeq()).contains("<role>Kai</role>"));
        assertTrue(stored(train, items.get(n - 1).getSeq()).contains("<role>Sora</role>"));

        // continue: the NPCs talk on without a user line
        int before = lastSeq(train);
        chat.findViewById(R.id.tvNext).performClick();
        await(() -> server.received("/chat/chat").size() == 2 && last(chat).getSeq() == lastSeq(train) && lastSeq(train) > before);
        // Continue sends this command markup as the content instead of a typed line.
        assertEquals("<kk_cmd>kk_empty</kk_cmd>", server.last("/chat/chat").json().getAsJsonArray("content").get(0).getAsJsonObject()
                .get("content").getAsString());
        // Only the action half of the newest item is checked against its stored XML.
        assertTrue(stored(train, last(chat).getSeq()).contains(shown(last(chat)).split("\\|")[0]));
    }

    @Test
    public void withoutPowerTheSendStopsAtTheAccountCheck() {
        addTrainSession();
        // With the balance set here, the send stops at the account check, so no chat request
        // should ever be recorded.
        server.state().setBalance(10001, 1, 0);
        // Mira's membership as the app takes it in (level 1): the shop shows members its no-power dialog
        ChatScreens.membership();
        ChatThreeActivity chat = openFromSessionList(0).get();
        await(() -> items(chat).size() >= 3);
        // Item count before sending; a refused send must not add an item.
        int shownBefore = items(chat).size();

        send(chat, "Did you see the thief?");
        await(() -> chat.findViewById(R.id.llNoPower).getVisibility() == View.VISIBLE);
        assertEquals(2, server.last("/account/check_account").json().get("scene").getAsInt());
        assertTrue(server.received("/chat/chat").isEmpty());
        assertEquals(shownBefore, items(chat).size());
        // The first refusal sets this flag to true.
        assertEquals(Boolean.TRUE, Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER));
        // after the banner's 3 s, the shop's no-power dialog
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, chat.findViewById(R.id.llNoPower).getVisibility());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("NoEnoughPowerDialog", dialog.getClass().getSimpleName());
        assertTrue(server.received("/chat/chat").isEmpty());
        // a free user (level 0) gets the offer page instead
        dialog.dismiss();
        // At level 0 the refusal starts an activity instead of showing the dialog.
        com.cyvolio.common.utils.UserVipLevelUtils.INSTANCE.setNewLevel(0);
        send(chat, "Did you see the thief?");
        // A one-element array lets the lambda keep the intent it polled, since lambdas only
        // capture effectively final locals.
        android.content.Intent[] offer = {null};
        // getNextStartedActivity takes one intent from the queue per call, so the await keeps
        // polling until the shop screen's intent comes up.
        await(() -> (offer[0] = shadowOf(chat.getApplication()).getNextStartedActivity()) != null
                && offer[0].getComponent().getClassName().endsWith("lib_shop.ImageActionActivity"));
        assertEquals(3, offer[0].getIntExtra("from", 0));
    }

    @Test
    public void aNewMultiRoleChatOpensWithTheCharactersAndItsFirstSendShowsTheCostAndTheReply() {
        // the night train without its start option: the new chat sends the story's opening itself
        com.google.gson.JsonObject story = server.state().find("scenes", "id", 202).getAsJsonArray("story").get(0).getAsJsonObject();
        // Removing the story's second content entry leaves the scene without its start option, so
        // the new chat has to send the opening itself.
        story.getAsJsonArray("content").remove(1);
        // setUp leaves the user id unset; the start screen flow here needs it.
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        android.app.Activity start = ChatScreens.sceneStart(202);
        start.findViewById(com.cyvolio.npc_list.R.id.clStartNew).performClick();
        ActivityController<ChatThreeActivity> opened = ChatScreens.build(ChatThreeActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        ChatThreeActivity chat = opened.get();

        // the opening is the scene's: Kai and Sora answer it with their first turn, quoting nothing
        await(() -> server.received("/chat/chat").size() == 1 && last(chat).getSeq() > 0);
        com.google.gson.JsonObject opening = server.last("/chat/chat").json();
        // The opening request must carry the first-sentence flag.
        assertTrue(opening.get("isFirstSentence").getAsBoolean());
        assertEquals(96, opening.getAsJsonArray("content").get(0).getAsJsonObject().get("type").getAsInt());
        int session = opening.get("sessionId").getAsInt();
        // The two NPC first turns are the last two items; concatenated, they must begin with the
        // first role's action and contain no markup.
        String first = shown(items(chat).get(items(chat).size() - 2)) + shown(last(chat));
        assertTrue(first, first.startsWith("Kai grins") && first.contains("I'm Sora") && !first.contains("<") && !first.contains("dm_xml"));

        send(chat, "Did the schooner carry any cargo?");
        await(() -> server.received("/chat/chat").size() == 2 && last(chat).getSeq() == lastSeq(session));
        // the cost toast of the first send, then the reply to the typed words
        assertTrue(ChatScreens.imageToastText().startsWith("每次回复消耗 "));
        String reply = shown(last(chat));
        assertTrue(reply, reply.contains("thinking about schooner|Schooner?") && !reply.contains("<"));
        // Pausing, stopping and destroying ends the screen inside the test rather than leaving it
        // for tearDown.
        opened.pause().stop().destroy();
    }

    @Test
    public void aMultiRoleReplyKeepsARoleThatSpeaksWithoutAnAction() {
        // One JSON object per role tag; the second role has no action tag and must still count.
        org.json.JSONArray roles = com.cyvolio.lib_chat.MessageUtil.MessagePackUtil.readMoreMessageXML(
                "<dm_xml_v1><role>Kai</role><action>points at the door</action><dialog>Someone in a grey coat.</dialog>"
                        + "<role>Sora</role><dialog>I saw them too.</dialog></dm_xml_v1>");
        assertEquals(2, roles.length());
        assertEquals("Someone in a grey coat.", roles.optJSONObject(0).optString("dialog"));
        assertEquals("I saw them too.", roles.optJSONObject(1).optString("dialog"));
    }

    @Test
    public void anOpeningLineThatEndsInAnActionKeepsTheAction() {
        List<com.cyvolio.common.bean.ActionMessageBean> beans =
                com.cyvolio.lib_chat.MessageUtil.MessagePackUtil.getLocalMessageContent("Tickets, please.*taps the lantern*", 0);
        assertEquals("Tickets, please.", beans.get(0).getMessage());
        assertEquals("taps the lantern", beans.get(0).getAction());
    }

    @Test
    public void twoOpeningMessagesOfOneRoleMergeWithAllTheirLines() {
        List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> list = new java.util.ArrayList<>();
        list.add(opening(line(null, "The train is late.")));
        // Merging a second opening of the same role into the list: its first line joins the
        // existing first bean's message with a newline, its second line stays a separate bean.
        com.cyvolio.lib_chat.MessageUtil.MessagePlayBeforeRecordUtil.mergePlayBeforeMessage(
                opening(line(null, "Again."), line("checks his watch", "Ten minutes.")), list);
        assertEquals(1, list.size());
        List<com.cyvolio.common.bean.ActionMessageBean> beans = list.get(0).getMessageList();
        assertEquals("The train is late.\nAgain.", beans.get(0).getMessage());
        assertEquals(2, beans.size());
        assertEquals("Ten minutes.", beans.get(1).getMessage());
    }

    @Test
    public void thePlayerEndsAfterEmptyOrBracketedMessagesAndItsSkipsFinishTheLine() {
        // The player is a single shared instance, so each post waits, through ends[0], for the
        // previous play to end.
        com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil player = com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil.INSTANCE;
        // Written from the player's callbacks and read by the test, so a copy-on-write list and an
        // int array are used.
        List<String> finished = new java.util.concurrent.CopyOnWriteArrayList<>();
        int[] ends = {0};
        com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil.LocalMessagePostCallback played = new com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int surplusSize, com.cyvolio.lib_chat.bean.ChatMoreActionMessage message, String origContent) {
                // Only messages with a seq above 0 are recorded; the assertions show a finished
                // line arrives with one.
                if (message.getSeq() > 0) finished.add(shown(message));
            }

            @Override
            public void onPostEnd() {
                ends[0]++;
            }

            @Override
            public void SkipAll(List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> list) {
                for (com.cyvolio.lib_chat.bean.ChatMoreActionMessage m : list) finished.add(shown(m));
            }
        };
        // an empty text line ahead of Kai's: Kai's still plays, and the play ends
        player.postSendMessage(java.util.Arrays.asList(opening(), opening(line(null, "Tickets."))), played);
        await(() -> ends[0] == 1);
        assertEquals(java.util.Arrays.asList("|Tickets.;"), finished);
        // an empty picture last: the play ends too
        com.cyvolio.lib_chat.bean.ChatMoreActionMessage picture = opening();
        picture.setMsgType(com.cyvolio.lib_chat.bean.MsgType.IMAGE);
        // The picture is an IMAGE with no lines, placed last; the play must still end.
        player.postSendMessage(java.util.Arrays.asList(opening(line(null, "Again.")), picture), played);
        await(() -> ends[0] == 2);
        // an action-chat line with a lone '<' plays to its end
        player.postSendMessage(java.util.Collections.singletonList(opening(line(null, "Two bowls < three coins."))), true, played, true);
        await(() -> ends[0] == 3);
        assertEquals("|Two bowls < three coins.;", finished.get(finished.size() - 1));

        // slowly played, the last line: a skip shows it whole at once and ends the play
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 200);
        finished.clear();
        List<String> partial = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil.LocalMessagePostCallback watched = new com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int surplusSize, com.cyvolio.lib_chat.bean.ChatMoreActionMessage message, String origContent) {
                partial.add(shown(message));
                // watched forwards each callback to played, so finished and ends keep counting
                // across both callbacks.
                played.onLocalMessagePostCallback(surplusSize, message, origContent);
            }

            @Override
            public void onPostEnd() {
                played.onPostEnd();
            }

            @Override
            public void SkipAll(List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> list) {
                played.SkipAll(list);
            }
        };
        player.postSendMessage(java.util.Collections.singletonList(opening(line(null, "Ten minutes late."))), watched);
        await(() -> !partial.isEmpty());
        // skipNow finishes the current line at once: it reaches finished whole and ends[0] goes
        // from 3 to 4.
        player.skipNow();
        assertEquals(java.util.Arrays.asList("|Ten minutes late.;"), finished);
        assertEquals(4, ends[0]);
        // skipping all of a play leaves the player at its end
        partial.clear();
        player.postSendMessage(java.util.Arrays.asList(opening(line(null, "Platform two.")), opening(line(null, "Hurry."))), watched);
        await(() -> !partial.isEmpty());
        // After skipAll with a second line still queued, the player reports its play as ended.
        player.skipAll();
        assertTrue(player.isLocalPostEnd());
    }

    @Test
    public void aSceneDescriptionWithABracketThatNeverClosesShowsWholeAndDoesNotHoldTheNext() {
        android.app.Activity host = ChatScreens.build(androidx.appcompat.app.AppCompatActivity.class, null).setup().get();
        android.webkit.WebView web = new android.webkit.WebView(host);
        host.setContentView(web);
        // The manager evaluates the description on the web view; the shadow records the last
        // script run.
        com.cyvolio.lib_chat.view.ChatWebViewManager manager = new com.cyvolio.lib_chat.view.ChatWebViewManager(web);
        manager.setSceneDesc("Rain <3 falls");
        await(() -> "window.renderMarkdown('Rain <3 falls')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        // the next description (ending in a tag) is not held back by the bracket before
        manager.setSceneDesc("Dusk<br>");
        // The trailing tag is dropped, so "Dusk<br>" renders as "Dusk" and is not held by the
        // earlier open bracket.
        await(() -> "window.renderMarkdown('Dusk')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    private static com.cyvolio.common.bean.ActionMessageBean line(String action, String message) {
        com.cyvolio.common.bean.ActionMessageBean bean = new com.cyvolio.common.bean.ActionMessageBean();
        bean.setAction(action);
        bean.setMessage(message);
        return bean;
    }

    /** A text message of Kai (role 102), as an opening line of the story. */
    private static com.cyvolio.lib_chat.bean.ChatMoreActionMessage opening(com.cyvolio.common.bean.ActionMessageBean... lines) {
        // An NPC TEXT message of role 102 whose seq is left unset; the given lines are copied into
        // a mutable list so the merger can change it.
        com.cyvolio.lib_chat.bean.ChatMoreActionMessage m = new com.cyvolio.lib_chat.bean.ChatMoreActionMessage();
        m.setMsgType(com.cyvolio.lib_chat.bean.MsgType.TEXT);
        m.setFromNpc(1);
        m.setRoleId(102);
        m.setMessageList(new java.util.ArrayList<>(java.util.Arrays.asList(lines)));
        return m;
    }
}
