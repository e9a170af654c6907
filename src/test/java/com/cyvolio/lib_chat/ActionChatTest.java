package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.actionChat.ActionChatActivity;
import com.cyvolio.lib_chat.actionChat.ChatActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_scene.scenetab.SceneViewModel;
import com.cyvolio.npc_list.manager.StartActionSceneActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActionChatTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    /** An action-chat session at the harbour market (Ren), with one exchange stored. */
    private int addHarborSession() {
        JsonObject library = server.state().session(601);
        JsonObject harbor = JsonParser.parseString("{\"userId\":10001,\"sceneId\":203,\"storyId\":303,"
                + "\"customId\":\"harbor-action\",\"engine\":\"action\",\"is_top\":0,\"isClose\":false,\"prevSessionId\":0,"
                + "\"nextSessionId\":0,\"round\":1,\"createTime\":1765600000,\"updateTime\":" + (library.get("updateTime").getAsLong() + 100) + ","
                + "\"selectRoles\":[{\"oriRoleId\":100,\"targetRoleIndex\":0,\"name\":\"Traveler\"},{\"oriRoleId\":104,\"targetRoleIndex\":1,\"name\":\"Ren\"}],"
                + "\"messages\":[{\"seq\":1,\"type\":0,\"content\":\"<club_weilai><instruction><chatstream><role>Traveler</role><data>[kk_html_view][kk_line][kk_tag]One bowl, please.[br]</data></chatstream></instruction></club_weilai>\",\"fromNpc\":0},"
                + "{\"seq\":2,\"type\":0,\"content\":\"<club_weilai><instruction><chatstream><role>Ren</role><data>[kk_html_view][kk_action][kk_tag]Ren ladles the broth[br][kk_html_view][kk_line][kk_tag]Extra lantern egg for you.[br]</data></chatstream></instruction></club_weilai>\",\"fromNpc\":1}]}").getAsJsonObject();
        return server.state().addSession(harbor).get("id").getAsInt();
    }

    /** What an item shows: its actions and messages, joined by "|". */
    static String shown(ChatMoreActionMessage m) {
        StringBuilder b = new StringBuilder();
        for (com.cyvolio.common.bean.ActionMessageBean a : m.getMessageList()) {
            if (b.length() > 0) b.append('|');
            b.append(android.text.TextUtils.isEmpty(a.getAction()) ? a.getMessage() : a.getAction());
        }
        return b.toString();
    }

    private JsonObject message(int sessionId, int seq) {
        for (com.google.gson.JsonElement e : server.state().session(sessionId).getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("seq").getAsInt() == seq) return e.getAsJsonObject();
        }
        return null;
    }

    private String stored(int sessionId, int seq) {
        return message(sessionId, seq).get("content").getAsString();
    }

    private int lastSeq(int sessionId) {
        com.google.gson.JsonArray messages = server.state().session(sessionId).getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject().get("seq").getAsInt();
    }

    /** The scene tab's action scene (the harbour market), its start screen, "continue": the action chat. */
    private ActionChatActivity openHarbor(int harbor) {
        // the scene tab's list of action scenes, which sends their sessions to the action chat
        new SceneViewModel().getActionStoryScene();
        await(() -> ((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("harbor-action"));
        // the scene tab opens an action scene's start screen; it offers to continue the session
        AppCompatActivity host = ChatScreens.build(AppCompatActivity.class, null).setup().get();
        Bundle scene = new Bundle();
        scene.putInt("sceneId", 203);
        scene.putString("customId", "harbor-action");
        RouterManager.getInstance().open(host, "game/action/scene", scene);
        Intent startIntent = shadowOf(host).getNextStartedActivity();
        android.app.Activity start = ChatScreens.build(StartActionSceneActivity.class, startIntent).setup().get();
        // the scene's detail has arrived (its title shows) and the session found
        await(() -> ((TextView) start.findViewById(com.cyvolio.npc_list.R.id.tvTitle)).length() > 0
                && start.findViewById(com.cyvolio.npc_list.R.id.clStartOld).getVisibility() == View.VISIBLE);
        start.findViewById(com.cyvolio.npc_list.R.id.clStartOld).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(ActionChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(harbor, open.getIntExtra("sessionId", -1));
        return ChatScreens.build(ActionChatActivity.class, open).setup().get();

    }

    @Test
    public void actionChatOpensWithItsUiAndShowsTheStreamedReply() {
        int harbor = addHarborSession();
        ActionChatActivity chat = openHarbor(harbor);
        await(() -> !server.received("/chat/open").isEmpty());
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        List<ChatMoreActionMessage> data = ((ChatActionAdapter) list.getAdapter()).getData();
        await(() -> data.size() >= 3);
        // the scene's UI, from the action-chat UI host, for this session
        assertEquals(harbor, server.last("/weilai/weilai_update_ui").json().get("sessionid").getAsInt());
        assertEquals("Harbor Market", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        // the history: the opening line, then the stored exchange
        assertEquals(harbor, server.last("/chat/open").json().get("sessionId").getAsInt());
        assertEquals("One bowl, please.", shown(data.get(1)));
        assertEquals("Ren ladles the broth<br>Extra lantern egg for you.", shown(data.get(2)));

        int before = data.size();
        ((EditText) chat.findViewById(R.id.etActionInput)).setText("I lean over the counter");
        ((EditText) chat.findViewById(R.id.etInput)).setText("What glows under the pier?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> data.size() > before + 1 && data.get(data.size() - 1).getSeq() == lastSeq(harbor) && lastSeq(harbor) > 3);
        String sent = server.last("/chat/chat").json().getAsJsonArray("content").get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(sent, sent.contains("<action>I lean over the counter</action><dialog>What glows under the pier?</dialog>"));
        // the user's turn, then the streamed <club_weilai> reply: Ren's action, emotion and line as
        // the server built and stored them under the seq the close named
        assertEquals("I lean over the counter|What glows under the pier?", shown(data.get(before)));
        ChatMoreActionMessage reply = data.get(data.size() - 1);
        assertEquals("Ren", reply.getRoleName());
        String stored = stored(harbor, reply.getSeq());
        assertTrue(stored, stored.startsWith("<club_weilai>"));
        for (String part : shown(reply).split("<br>")) assertTrue(part, stored.contains("[kk_tag]" + part + "[br]"));
        assertTrue(shown(reply), shown(reply).contains("Glows?"));
    }

    @Test
    public void aReplyStreamEndingWithItsErrorCodeShowsTheFailure() {
        int harbor = addHarborSession();
        ActionChatActivity chat = openHarbor(harbor);
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        List<ChatMoreActionMessage> data = ((ChatActionAdapter) list.getAdapter()).getData();
        await(() -> data.size() >= 3);
        ((EditText) chat.findViewById(R.id.etInput)).setText("What glows under the pier?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> data.get(data.size() - 1).getSeq() == 4);
        int before = data.size();
        String reply = shown(data.get(before - 1));
        // the session ends elsewhere: the reply stream answers with its error code
        server.state().removeSession(harbor);
        ((EditText) chat.findViewById(R.id.etInput)).setText("Is the pier safe?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> server.received("/chat/chat").size() == 2 && data.size() > before);
        // no reply comes; the wait ends in the failure notice, and the line was not sent
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        ChatMoreActionMessage failed = data.get(data.size() - 1);
        assertEquals(MsgType.RECEIVE_ERROR, failed.getMsgType());
        assertTrue(failed.getLogContent(), failed.getLogContent().startsWith("服务器响应失败"));
        assertEquals("Is the pier safe?", shown(data.get(before)));
        assertEquals(0, data.get(before).getSeq());
        // the reply before stays as it was
        assertEquals(4, data.get(before - 1).getSeq());
        assertEquals(reply, shown(data.get(before - 1)));
    }

    @Test
    public void aNewActionChatOpensWithItsCharacterAndItsFirstSendShowsTheCostAndTheReply() {
        // Mira bought the harbour market; the scene tab's start screen starts it anew
        ChatScreens.membership();
        com.google.gson.JsonArray bought = new com.google.gson.JsonArray();
        bought.add("harbor-action");
        server.state().user(10001).add("purchasedScenes", bought);
        new SceneViewModel().getActionStoryScene();
        await(() -> ((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("harbor-action"));
        android.app.Activity start = ChatScreens.sceneStart(203);
        start.findViewById(com.cyvolio.npc_list.R.id.clStartNew).performClick();
        org.robolectric.android.controller.ActivityController<ActionChatActivity> opened =
                ChatScreens.build(ActionChatActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        ActionChatActivity chat = opened.get();
        List<ChatMoreActionMessage> data = ((ChatActionAdapter) ((RecyclerView) chat.findViewById(R.id.rvChatMessage)).getAdapter()).getData();

        // the opening plays, then goes out as the scene's (96); Ren's first turn quotes nothing
        ChatScreens.awaitTicking(() -> server.received("/chat/chat").size() == 1 && data.get(data.size() - 1).getSeq() > 0);
        assertEquals(96, server.last("/chat/chat").json().getAsJsonArray("content").get(0).getAsJsonObject().get("type").getAsInt());
        int session = server.last("/chat/chat").json().get("sessionId").getAsInt();
        String first = shown(data.get(data.size() - 1));
        assertTrue(first, first.contains("I'm Ren") && !first.contains("&lt;") && !first.contains("club_weilai"));

        ((EditText) chat.findViewById(R.id.etInput)).setText("Did the schooner carry any cargo?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> server.received("/chat/chat").size() == 2 && data.get(data.size() - 1).getSeq() == lastSeq(session));
        // the cost toast of the first send, then Ren's reply to the typed words
        assertTrue(ChatScreens.imageToastText().startsWith("每次回复消耗 "));
        assertTrue(shown(data.get(data.size() - 1)), shown(data.get(data.size() - 1)).contains("Schooner?"));

        // the revelation's second title (the seed's "The lights go out") as the user's turn: Ren answers it, quoting no markup
        chat.findViewById(R.id.imgRevelation).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = ChatScreens.startedForResult(chat, com.cyvolio.lib_chat.revelation.RevelationActivity.class);
        android.app.Activity revelation = ChatScreens.build(com.cyvolio.lib_chat.revelation.RevelationActivity.class, asked.intent).setup().get();
        RecyclerView titles = revelation.findViewById(R.id.rvRevelation);
        await(() -> titles.getChildCount() > 1);
        // a tap soon after the last one counts as a new one (the double-tap guard keys on real time)
        com.cyvolio.aichat.TestApp.forgetTaps();
        titles.getChildAt(1).performClick();
        shadowOf(chat).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(revelation).getResultIntent());
        await(() -> server.received("/chat/chat").size() == 3 && data.get(data.size() - 1).getSeq() == lastSeq(session));
        String answer = shown(data.get(data.size() - 1));
        assertTrue(answer, answer.contains("lights") && !answer.contains("&lt;") && !answer.contains("club_weilai"));
        // a tool: its instruction goes as the user's turn, and Ren answers the instruction
        ChatScreens.tapFirstTool(chat);
        await(() -> server.received("/chat/chat").size() == 4 && data.get(data.size() - 1).getSeq() == lastSeq(session));
        String toolAnswer = shown(data.get(data.size() - 1));
        assertTrue(toolAnswer, toolAnswer.contains("\"location\"") && !toolAnswer.contains("&lt;") && !toolAnswer.contains("weilai"));
        List<String> rows = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : data) if (shown(m).length() > 0) rows.add(shown(m));
        opened.pause().stop().destroy();

        // left and opened again from the start screen: the same rows, the opening once
        ActionChatActivity again = openHarbor(session);
        List<ChatMoreActionMessage> reopened = ((ChatActionAdapter) ((RecyclerView) again.findViewById(R.id.rvChatMessage)).getAdapter()).getData();
        await(() -> !reopened.isEmpty() && reopened.get(reopened.size() - 1).getSeq() == lastSeq(session));
        List<String> rowsAgain = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : reopened) if (shown(m).length() > 0) rowsAgain.add(shown(m));
        assertEquals(rows, rowsAgain);
    }
}
