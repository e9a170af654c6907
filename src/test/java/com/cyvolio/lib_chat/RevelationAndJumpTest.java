/*
 * Robolectric tests that drive the chat screens against a local HTTP server, whose JSON state each
 * test edits before a screen reads it. They cover several flows: the revelation page, the watched
 * reply streams of two view models, paying the revelation charge, and jumping to a scene's next
 * story. Screens are not launched for real. Each started intent is taken from its parent and built
 * by ChatScreens, and results are handed back with receiveResult. The server starts fresh for each
 * test, and user 10001 is set so that screens and balance lookups agree. Some process-wide
 * singletons (the revelation wave, the receive helper's session) are set inside the tests
 * themselves.
 */
package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.revelation.RevelationActivity;
import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RevelationAndJumpTest {
    /**
     * The server for the running test only, replaced in each setUp.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = ChatScreens.start();
        // The same user id that balance() and setBalance(10001, ...) use, so the server's accounts
        // match the app's user.
        com.cyvolio.library.config.Config.setValue(com.cyvolio.library.config.BaseConfigKey.USER_ID, 10001L);
    }

    @After
    public void tearDown() {
        // Screens are closed while the server is still up, and only then is the server stopped.
        ChatScreens.closeScreens();
        server.stop();
    }

    /**
     * The night train's script names two revelations and a quick function for its chat (a "set"
     * step, as a story's author writes it), and no start option: a new chat sends the opening itself.
     */
    private void trainRevelations() {
        // Scene 202's first story, edited in place in the server's state, so only screens opened
        // afterwards see the change.
        JsonObject story = server.state().find("scenes", "id", 202).getAsJsonArray("story").get(0).getAsJsonObject();
        // The tools and qishi values are JSON strings holding arrays, escaped once for Java and
        // once for JSON: one tool, and two entries with the same title.
        JsonObject set = JsonParser.parseString("{\"role\":\"system\",\"action\":\"set\",\"type\":\"hide\",\"template\":\"\","
                + "\"param\":{\"tools\":\"[{\\\"name\\\":\\\"Sense the unease\\\",\\\"prompt\\\":\\\"feeling\\\"}]\","
                + "\"qishi\":\"[{\\\"title\\\":\\\"twist\\\"},{\\\"title\\\":\\\"twist\\\"}]\"}}").getAsJsonObject();
        // Drops the story's content entry at index 1 before the rest is copied behind the set
        // step.
        story.getAsJsonArray("content").remove(1);
        // A new array is built so that the set step comes first, followed by every remaining entry
        // in its old order, before it replaces "content".
        JsonArray content = new JsonArray();
        content.add(set);
        content.addAll(story.getAsJsonArray("content"));
        story.add("content", content);
    }

    /** The rows that show text: seq, sender, each action and line. */
    private static List<String> rows(ChatThreeActivity chat) {
        List<String> out = new ArrayList<>();
        for (ChatMoreActionMessage m : ChatScreens.items(chat)) {
            // A row reads as seq, sender, then each action|line pair, for example "5 1 Lin looks
            // up|The train is late.".
            StringBuilder b = new StringBuilder(m.getSeq() + " " + m.getFromNpc());
            for (ActionMessageBean a : m.getMessageList()) b.append(' ').append(a.getAction()).append('|').append(a.getMessage());
            // Items with no messages are left out, so the blank opening row never enters a
            // comparison.
            if (!m.getMessageList().isEmpty()) out.add(b.toString());
        }
        return out;
    }

    private static ChatMoreActionMessage last(ChatThreeActivity chat) {
        return ChatScreens.items(chat).get(ChatScreens.items(chat).size() - 1);
    }

    @Test
    public void revelationStreamsTitlesThenTheChosenTextWhichTheChatSends() {
        // Must run before sceneStart, which loads scene 202 from the server.
        trainRevelations();
        // a new chat of the night train, from the scene's start screen: its opening answered
        Activity start = ChatScreens.sceneStart(202);
        start.findViewById(com.cyvolio.npc_list.R.id.clStartNew).performClick();
        // The start screen's click only records an intent, and the chat is built from that intent.
        ChatThreeActivity chat = ChatScreens.build(ChatThreeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // A positive seq on the last row means the opening reply has settled under a stored seq.
        await(() -> server.received("/chat/chat").size() == 1 && last(chat).getSeq() > 0);
        // The session created by the opening request, whose stored messages are compared with the
        // screen later.
        int session = server.last("/chat/chat").json().get("sessionId").getAsInt();

        // the quick function first: its card, its function, "finish" inserts its result as a row
        ChatScreens.tapFirstTool(chat);
        ShadowActivity.IntentForResult asked = ChatScreens.startedForResult(chat, ToolsMessageActivity.class);
        ToolsMessageActivity tool = ChatScreens.build(ToolsMessageActivity.class, asked.intent).setup().get();
        await(() -> tool.findViewById(R.id.tvFinish).isEnabled());
        tool.findViewById(R.id.tvFinish).performClick();
        // The row count before the result arrives, so index toolRow will be the tool's inserted
        // row.
        int toolRow = ChatScreens.items(chat).size();
        // Robolectric does not deliver results by itself; the tool's result intent is handed to
        // the chat here.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        await(() -> ChatScreens.items(chat).size() > toolRow);
        int toolSeq = last(chat).getSeq();

        // Opens the revelation page, which is taken from the chat's started intents.
        chat.findViewById(R.id.imgRevelation).performClick();
        Intent open = ChatScreens.started(chat, RevelationActivity.class);
        RevelationActivity revelation = ChatScreens.build(RevelationActivity.class, open).setup().get();

        // one title stream per revelation, each title the server's twist for its index
        RecyclerView titles = revelation.findViewById(R.id.rvRevelation);
        // One /chat/qishi request per entry in the set step's qishi array (two). The check also
        // waits for the second title to have streamed some text.
        await(() -> server.received("/chat/qishi").size() == 2 && titles.getChildCount() == 2
                && ((TextView) titles.getChildAt(1).findViewById(R.id.tvRevelation)).getText().length() > 0);
        // The second title request (index 1) asks for a title only.
        JsonObject titleAsk = server.received("/chat/qishi").get(1).json();
        assertTrue(titleAsk.get("genTitle").getAsBoolean());
        String second = ((TextView) titles.getChildAt(1).findViewById(R.id.tvRevelation)).getText().toString();
        // startsWith, because the shown title begins with the server's qishi entry at index 1.
        assertTrue(second, second.startsWith(server.state().array("qishi").get(1).getAsString()));

        // the chosen title's text: action and line
        // a tap soon after the last one counts as a new one (the double-tap guard keys on real time)
        com.cyvolio.aichat.TestApp.forgetTaps();
        titles.getChildAt(1).performClick();
        // The third qishi request is the text request for the tapped title. The send button
        // enables once that text is ready.
        await(() -> server.received("/chat/qishi").size() == 3 && revelation.findViewById(R.id.clSendSure).isEnabled());
        JsonObject textAsk = server.last("/chat/qishi").json();
        assertEquals(false, textAsk.get("genTitle").getAsBoolean());
        assertEquals(second, textAsk.get("title").getAsString());
        // The index is the tapped row's position, 1.
        assertEquals(1, textAsk.get("qishiIndex").getAsInt());
        TextView shownLine = revelation.findViewById(R.id.tvMessageContent);
        await(() -> shownLine.length() > 0);
        String line = shownLine.getText().toString();
        String action = ((TextView) revelation.findViewById(R.id.tvActionContent)).getText().toString();
        // The shown action begins with the chosen title.
        assertTrue(action, action.startsWith(second));
        assertEquals(View.VISIBLE, revelation.findViewById(R.id.clMessageContent).getVisibility());

        // confirmed: back in the chat it is sent as the user's turn
        revelation.findViewById(R.id.clSendSure).performClick();
        // Confirming finishes the page, and its result is then passed back to the chat by hand.
        assertTrue(revelation.isFinishing());
        shadowOf(chat).receiveResult(open, Activity.RESULT_OK, shadowOf(revelation).getResultIntent());
        // The second /chat/chat request is the user's turn carrying the revelation text.
        await(() -> server.received("/chat/chat").size() == 2);
        JsonArray sent = server.last("/chat/chat").json().getAsJsonArray("content");
        // The action goes first, wrapped in asterisks (action "A" is sent as "*A*"), and the line
        // goes second as plain text.
        assertEquals("*" + action + "*", sent.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(line, sent.get(1).getAsJsonObject().get("content").getAsString());
        // shown as the user's turn behind the tool's row, which keeps its seq
        JsonArray stored = server.state().session(session).getAsJsonArray("messages");
        // Waits until the chat's last row carries the seq of the session's last stored message.
        await(() -> last(chat).getSeq() == stored.get(stored.size() - 1).getAsJsonObject().get("seq").getAsInt());
        // The tool's row is still at index toolRow with its seq unchanged, and the user's turn
        // sits right behind it.
        assertEquals(toolSeq, ChatScreens.items(chat).get(toolRow).getSeq());
        ChatMoreActionMessage turn = ChatScreens.items(chat).get(toolRow + 1);
        // fromNpc 0 marks the user's own turn.
        assertEquals(0, turn.getFromNpc());
        assertEquals(line, turn.getMessageList().get(0).getMessage());

        // left and opened again from the session list: the same rows under the same seqs, the
        // revelation's text once (the blank opening row aside)
        List<String> shown = rows(chat);
        ChatScreens.closeScreens();
        ChatThreeActivity again = ChatScreens.openFromSessionList(0);
        await(() -> rows(again).size() >= shown.size());
        assertEquals(shown, rows(again));
    }

    /** A reply's stream as the server sends it: open, begin, an action and a line, then the close with the stored ids. */
    private static final String WATCHED = "{\"cmd\":\"open\",\"resp\":\"{}\"}\n{\"cmd\":\"begin\",\"type\":0}\n"
            + "*Lin looks up*#{}\nThe train is late.#{}\n{\"cmd\":\"close\",\"msgs\":[{\"id\":7},{\"id\":8}]}\n";

    @Test
    public void aWatchedRevelationReplyKeepsTheIdsOfTheMessagesItStored() {
        // Stored under the key that chatWatch passes below, so /chat/watch replays this stream.
        server.state().rememberStream("00-watched", WATCHED);
        // The receive helper is a singleton, and session 601 is made current for the watched
        // reply.
        com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil.INSTANCE.setCurrentSessionId(601, false);
        com.cyvolio.lib_chat.revelation.RevelationViewModel model = new com.cyvolio.lib_chat.revelation.RevelationViewModel();
        List<ChatMoreActionMessage> got = new ArrayList<>();
        // observeForever needs no lifecycle owner and collects every posted message in order.
        model.getHttpReceiveLiveData().observeForever(got::add);
        model.chatWatch(601, -1, "00-watched", "", 0);
        // Waits for a posted message marked SENT, which the close command should produce.
        await(() -> !got.isEmpty() && got.get(got.size() - 1).getSentStatus() == com.cyvolio.lib_chat.bean.MsgSendStatus.SENT);
        ChatMoreActionMessage done = got.get(got.size() - 1);
        // The seq takes the last stored id (8), while seqList keeps both ids in order.
        assertEquals(8, done.getSeq());
        assertEquals(java.util.Arrays.asList(7, 8), done.getSeqList());
    }

    @Test
    public void aToolsWatchThatFailsAfterTextKeepsTheTextItReceived() {
        // the watched tool reply streams its text, then the server ends it with a stream error
        server.addHandler(ex -> {
            // Any other path returns false and is left to the server's other handling.
            if (!ex.path().equals("/chat/watch")) return false;
            standin.server.Exchange.Stream out = ex.stream();
            // Sends everything up to the close command, so no stored ids ever arrive.
            out.write(WATCHED.substring(0, WATCHED.indexOf("{\"cmd\":\"close\"")));
            try {
                // The pause lets the text reach the client before the error does.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
            // An error body in place of the close command, ending the stream.
            out.write("{\"code\":200003,\"msg\":\"busy\"}");
            out.close();
            return true;
        });
        com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil.INSTANCE.setCurrentSessionId(601, false);
        ToolsViewModel model = new ToolsViewModel();
        List<ChatMoreActionMessage> got = new ArrayList<>();
        model.getHttpReceiveLiveData().observeForever(got::add);
        model.chatWatch(601, 1, "00-watched", "", 0);
        // the text as it streamed, then the reply as the error left it
        await(() -> got.size() >= 2);
        // 300 more ms of wall time, so a late post still lands before the checks run.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        assertTrue(got.toString(), got.stream().allMatch(m -> m != null));
        // Index 1 of the last post is the streamed line (index 0 holds the action), kept despite
        // the error.
        assertEquals("The train is late.", got.get(got.size() - 1).getMessageList().get(1).getMessage());
    }

    /** The revelation is still charging (half way), as the bottom bar's wave shows. */
    private static void revelationCharging() {
        com.cyvolio.lib_chat.revelation.RevelationUtils.setWaveCurrentFloat(0.5f);
    }

    /**
     * The server's balance for user 10001 in the given currency; 2 is the one these tests call
     * gold.
     */
    private long balance(int currency) {
        return server.state().balance(10001L, currency);
    }

    @Test
    public void comboPaysTheChargeWithGoldAndTheRevelationOpens() {
        revelationCharging();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        long gold = balance(2);
        // Tapping while the charge is incomplete opens the combo page.
        chat.findViewById(R.id.clRevelationUnable).performClick();
        com.cyvolio.lib_chat.revelation.ComboActivity combo = ChatScreens.build(com.cyvolio.lib_chat.revelation.ComboActivity.class,
                ChatScreens.started(chat, com.cyvolio.lib_chat.revelation.ComboActivity.class)).setup().get();

        combo.findViewById(R.id.clPowerClear).performClick();
        await(combo::isFinishing);
        // The payment is reported to the consume endpoint with mainType 12.
        assertEquals(12, server.last("/chat/msg_operation_consume").json().get("mainType").getAsInt());
        // The charge costs 20 gold: a balance of 100 would drop to 80.
        assertEquals(gold - 20, balance(2));
        // Paying fills the wave to 1 (full), up from 0.5.
        assertEquals(1f, com.cyvolio.lib_chat.revelation.RevelationUtils.getWaveCurrentFloat(), 0f);
        // charged: the chat opens the revelation page
        await(() -> {
            // Each poll advances the main looper's clock by 100 ms so that delayed steps run,
            // until the chat has started an activity.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        // Fails unless the started activity is the revelation page.
        ChatScreens.started(chat, RevelationActivity.class);
    }

    @Test
    public void withoutGoldPayingTheRevelationWithPowerEndsAtTheShopsGoldDialog() {
        revelationCharging();
        // Revelation paid with power, while gold is set to 0 below.
        com.cyvolio.lib_chat.revelation.RevelationUtils.setRevelationUsePower(true);
        server.state().setBalance(10001, 2, 0);
        ChatScreens.membership();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // Waits for the power cost (at least 20) and the /chat/use_costs answer, so the tap sees
        // the costs.
        await(() -> ((Integer) com.cyvolio.library.config.Config.getValue(com.cyvolio.library.config.BaseConfigKey.USE_CHAT_POWER)) >= 20
                && !server.received("/chat/use_costs").isEmpty());
        chat.findViewById(R.id.clRevelationUnable).performClick();
        // The account check comes first, then the dialog that shows the shortfall.
        await(() -> !server.received("/account/check_account").isEmpty() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(12, server.last("/account/check_account").json().get("scene").getAsInt());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checked by simple name, since the dialog's class is not referenced here.
        assertEquals("NoEnoughGoldDialog", dialog.getClass().getSimpleName());
        assertEquals(0, balance(2));
        // Nothing was paid and no page was started.
        assertTrue(shadowOf(chat).peekNextStartedActivity() == null);
    }

    @Test
    public void jumpToTheNextSceneReplaysTheRecapThenOpensItsChat() {
        // the library talk, six lines in: the next scene of its group is offered
        JsonObject talk = server.state().session(601).deepCopy();
        talk.remove("id");
        // A later updateTime puts the copy at row 0 of the session list; the prevSessionId check
        // confirms that is the one opened.
        talk.addProperty("updateTime", talk.get("updateTime").getAsLong() + 100);
        JsonArray messages = talk.getAsJsonArray("messages");
        // Seqs 4 to 6 follow the three stored messages, six lines in all.
        messages.add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Is that a train whistle?\",\"fromNpc\":0}"));
        messages.add(JsonParser.parseString("{\"seq\":5,\"type\":4,\"content\":\"*Lin looks at the clock*\",\"fromNpc\":1}"));
        messages.add(JsonParser.parseString("{\"seq\":6,\"type\":0,\"content\":\"The midnight train. You could still catch it.\",\"fromNpc\":1}"));
        int session = server.state().addSession(talk).get("id").getAsInt();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);

        RecyclerView steps = chat.findViewById(R.id.rvJumpScene);
        // Exactly one next scene is offered.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> offered = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) steps.getAdapter();
        assertEquals("Midnight Train", ((com.cyvolio.lib_chat.bean.JumpSceneBean) offered.getData().get(0)).getDisplay());
        // Calls the adapter's listener directly with a null view, since the rows are never laid
        // out.
        offered.getOnItemClickListener().onItemClick(offered, null, 0);
        com.cyvolio.lib_chat.jump.JumpStepActivity jump = ChatScreens.build(com.cyvolio.lib_chat.jump.JumpStepActivity.class,
                ChatScreens.started(chat, com.cyvolio.lib_chat.jump.JumpStepActivity.class)).setup().get();

        // the recap of the talk, then the next scene's first story; then the jump may be taken
        RecyclerView recap = jump.findViewById(R.id.rvChatMessage);
        java.util.List<?> played = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recap.getAdapter()).getData();
        // Waits until the recap ends in a NEXT_SCENE row and the jump button is enabled.
        await(() -> played.size() > 1 && ((com.cyvolio.lib_chat.bean.ChatMoreActionMessage) played.get(played.size() - 1)).getMsgType()
                == com.cyvolio.lib_chat.bean.MsgType.NEXT_SCENE && jump.findViewById(R.id.jump).isEnabled());
        assertEquals(202, server.last("/scene/detail").json().get("id").getAsInt());
        com.cyvolio.lib_chat.bean.ChatMoreActionMessage last = (com.cyvolio.lib_chat.bean.ChatMoreActionMessage) played.get(played.size() - 1);
        assertEquals("The last carriage", last.getMessageList().get(0).getAction());
        // the talk's last line is in the recap the server sent with the jump
        StringBuilder recapText = new StringBuilder();
        // Concatenates each row's message list as text, so the search covers every action and
        // line.
        for (Object m : played) recapText.append(((com.cyvolio.lib_chat.bean.ChatMoreActionMessage) m).getMessageList());
        assertTrue(recapText.toString(), recapText.toString().contains("The midnight train. You could still catch it."));

        jump.findViewById(R.id.jump).performClick();
        Intent next = ChatScreens.started(jump, ChatThreeActivity.class);
        // The next chat's extras: scene 202, story 302, and the session it jumped from.
        assertEquals(202, next.getIntExtra("sceneId", -1));
        assertEquals(302, next.getIntExtra("storyId", -1));
        assertEquals(session, next.getIntExtra("prevSessionId", -1));
        assertTrue(jump.isFinishing());
    }

    @Test
    public void jumpToAStoryOfOneRoleOpensItsChatWithThatRole() {
        JsonObject story = server.state().find("scenes", "id", 202).getAsJsonArray("story").get(0).getAsJsonObject();
        JsonArray roles = story.getAsJsonArray("role");
        while (roles.size() > 1) roles.remove(0);
        JsonObject talk = server.state().session(601).deepCopy();
        talk.remove("id");
        talk.addProperty("updateTime", talk.get("updateTime").getAsLong() + 100);
        // six lines in, as in the jump above: the next scene is offered
        talk.getAsJsonArray("messages").add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Is that a train whistle?\",\"fromNpc\":0}"));
        talk.getAsJsonArray("messages").add(JsonParser.parseString("{\"seq\":5,\"type\":4,\"content\":\"*Lin looks at the clock*\",\"fromNpc\":1}"));
        talk.getAsJsonArray("messages").add(JsonParser.parseString("{\"seq\":6,\"type\":0,\"content\":\"The midnight train.\",\"fromNpc\":1}"));
        // The copy gets a new id and sorts first by its later updateTime, as in the jump above.
        server.state().addSession(talk);
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        RecyclerView steps = chat.findViewById(R.id.rvJumpScene);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> offered = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) steps.getAdapter();
        offered.getOnItemClickListener().onItemClick(offered, null, 0);
        com.cyvolio.lib_chat.jump.JumpStepActivity jump = ChatScreens.build(com.cyvolio.lib_chat.jump.JumpStepActivity.class,
                ChatScreens.started(chat, com.cyvolio.lib_chat.jump.JumpStepActivity.class)).setup().get();
        List<?> played = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) jump.findViewById(R.id.rvChatMessage)).getAdapter()).getData();
        // Waits for the next-scene row at the recap's end and an enabled jump button.
        await(() -> played.size() > 1 && ((ChatMoreActionMessage) played.get(played.size() - 1)).getMsgType()
                == com.cyvolio.lib_chat.bean.MsgType.NEXT_SCENE && jump.findViewById(R.id.jump).isEnabled());

        jump.findViewById(R.id.jump).performClick();
        Intent next = ChatScreens.started(jump, ChatThreeActivity.class);
        // The roles extra carries the story's one remaining role, compared by name.
        List<com.cyvolio.common.bean.SceneRoleBean> sent = next.getParcelableArrayListExtra("roles");
        assertEquals(1, sent.size());
        assertEquals(roles.get(0).getAsJsonObject().get("name").getAsString(), sent.get(0).getName());
    }
}
