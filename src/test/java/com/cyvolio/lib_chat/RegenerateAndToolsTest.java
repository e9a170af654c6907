package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.aichat.TestApp;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.lib_chat.threeChat.RefreshMoreRoleMessageActivity;
import com.cyvolio.lib_chat.ToolsMessageActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.server.StandInServer;

/**
 * The message menu's regenerate (a reply, a narrator message) and the quick functions, on the
 * multi-role night-train chat opened from the session list; the one-role regenerate page on the
 * library's story chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RegenerateAndToolsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        TestApp.forgetTaps();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    /** The night train (Kai and Sora) with two exchanges, and these messages after them. */
    private int addTrainSession(String more) {
        JsonObject library = server.state().session(601);
        JsonObject train = JsonParser.parseString("{\"userId\":10001,\"sceneId\":202,\"storyId\":302,"
                + "\"customId\":\"midnight-train\",\"engine\":\"three\",\"is_top\":0,\"isClose\":false,\"prevSessionId\":0,"
                + "\"nextSessionId\":0,\"round\":2,\"createTime\":1765600000,\"updateTime\":" + (library.get("updateTime").getAsLong() + 100) + ","
                + "\"selectRoles\":[{\"oriRoleId\":100,\"targetRoleIndex\":0,\"name\":\"Traveler\"},{\"oriRoleId\":102,\"targetRoleIndex\":1,\"name\":\"Kai\"},"
                + "{\"oriRoleId\":103,\"targetRoleIndex\":2,\"name\":\"Sora\"}],\"messages\":[{\"seq\":1,\"type\":0,\"content\":\"Who took the map?\",\"fromNpc\":0},"
                + "{\"seq\":2,\"type\":0,\"content\":\"<dm_xml_v1><role>Kai</role><action>points at the door</action><dialog>Someone in a grey coat.</dialog></dm_xml_v1>\",\"fromNpc\":1},"
                + "{\"seq\":3,\"type\":0,\"content\":\"Where did the grey coat go?\",\"fromNpc\":0},"
                + "{\"seq\":4,\"type\":0,\"content\":\"<dm_xml_v1><role>Sora</role><action>looks down the aisle</action><dialog>Towards the dining car.</dialog></dm_xml_v1>\",\"fromNpc\":1}"
                + more + "]}").getAsJsonObject();
        return server.state().addSession(train).get("id").getAsInt();
    }

    /** Opens the session list tab and taps the first row's open button: the chat it starts. */
    private ChatThreeActivity openFromSessionList() {
        Intent open = ChatScreens.openSessionRow(0);
        return ChatScreens.build(ChatThreeActivity.class, open).setup().get();
    }

    private static List<ChatMoreActionMessage> items(ChatThreeActivity chat) {
        return ((ChatMoreActionAdapter) ((RecyclerView) chat.findViewById(R.id.rvChatMessage)).getAdapter()).getData();
    }

    /** What an item shows: its actions and messages, joined. */
    private static String shown(ChatMoreActionMessage m) {
        StringBuilder b = new StringBuilder();
        for (ActionMessageBean a : m.getMessageList()) {
            b.append(a.getAction() == null ? "" : a.getAction()).append('|').append(a.getMessage() == null ? "" : a.getMessage()).append(';');
        }
        return b.toString();
    }

    /**
     * Taps a button of the message's menu: what the row's button hands the list adapter's
     * child-click listener (the row itself need not be laid out).
     */
    private static void tapMenu(ChatThreeActivity chat, int position, int button) {
        ChatMoreActionAdapter adapter = (ChatMoreActionAdapter) ((RecyclerView) chat.findViewById(R.id.rvChatMessage)).getAdapter();
        View tapped = new View(chat);
        tapped.setId(button);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, tapped, position);
    }

    /** The screen the chat opened for a result, once it has. */

    private JsonObject stored(int sessionId, int seq) {
        for (JsonElement e : server.state().session(sessionId).getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("seq").getAsInt() == seq) return e.getAsJsonObject();
        }
        return null;
    }

    /** What the chat shows from this line on. */
    private static List<String> shownFrom(ChatThreeActivity chat, String line) {
        List<String> out = new java.util.ArrayList<>();
        for (ChatMoreActionMessage m : items(chat)) {
            if (!out.isEmpty() || shown(m).equals(line)) out.add(shown(m));
        }
        return out;
    }

    @Test
    public void regenerateOpensTheAlternativesAndTheChosenOneReplacesTheReply() {
        int train = addTrainSession("");
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // a two-NPC turn: Kai's line (6), then Sora's (7)
        ((android.widget.EditText) chat.findViewById(R.id.etInput)).setText("Did you see the thief?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> items(chat).get(items(chat).size() - 1).getSeq() == 7);
        int reply = items(chat).size() - 1;
        String old = shown(items(chat).get(reply));

        tapMenu(chat, reply, R.id.imgActionRefresh);
        ShadowActivity.IntentForResult open = ChatScreens.startedForResult(chat, RefreshMoreRoleMessageActivity.class);
        assertEquals(3, server.last("/account/check_account").json().get("scene").getAsInt());
        RefreshMoreRoleMessageActivity refresh = ChatScreens.build(RefreshMoreRoleMessageActivity.class, open.intent).setup().get();
        // what follows Kai's line streams anew: Sora's line to "Did you see the thief?"
        RecyclerView pages = refresh.findViewById(R.id.rvChatMessage);
        await(() -> pages.getAdapter().getItemCount() == 1 && refresh.findViewById(R.id.tvRefresh).isEnabled());
        JsonObject asked = server.last("/chat/re_chat_only").json();
        assertEquals(6, asked.get("msgId").getAsInt());
        assertEquals(-3, asked.get("msgStatus").getAsInt());

        refresh.findViewById(R.id.tvFinish).performClick();
        assertTrue(refresh.isFinishing());
        Intent result = shadowOf(refresh).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(refresh).getResultCode());
        String content = result.getStringExtra("content");
        assertTrue(content, content.startsWith("<dm_xml_v1><role>Sora</role>") && content.endsWith("</dm_xml_v1>")
                && !content.contains("<role>Kai</role>") && content.contains("thinking about thief"));

        // back in the chat: the chosen version replaces Sora's line, here and on the server
        shadowOf(chat).receiveResult(open.intent, Activity.RESULT_OK, result);
        await(() -> !server.received("/chat/update_msgs").isEmpty() && !shown(items(chat).get(reply)).equals(old));
        assertEquals(content, stored(train, 7).get("content").getAsString());
        assertEquals(7, items(chat).get(reply).getSeq());
        String[] parts = shown(items(chat).get(reply)).split("\\|");
        assertTrue(content.contains("<action>" + parts[0] + "</action><dialog>" + parts[1].replace(";", "") + "</dialog>"));
        // leaving and coming back: the same lines
        List<String> before = shownFrom(chat, "|Did you see the thief?;");
        ChatScreens.closeChat();
        assertEquals(before, shownFrom(ChatScreens.openFromSessionList(0), "|Did you see the thief?;"));
        ChatScreens.closeChat();
    }

    /** What a page shows: its actions and messages, joined. */
    private static String words(List<ActionMessageBean> page) {
        ChatMoreActionMessage m = new ChatMoreActionMessage();
        m.setMessageList(page);
        return shown(m);
    }

    /** A reply streamed with an opening and a close but no words: this piece, if any, and no stored message. */
    private static void wordlessReply(standin.server.Exchange ex, String piece) throws java.io.IOException {
        standin.server.Exchange.Stream out = ex.stream();
        out.write("{\"cmd\":\"open\",\"resp\":\"{\\\"code\\\":0}\"}\n");
        out.write("{\"cmd\":\"begin\",\"type\":0}\n");
        if (piece != null) out.write(piece + "#{}\n");
        out.write("{\"cmd\":\"close\",\"msgs\":[]}\n");
        out.close();
    }

    /** Taps the page's refresh and waits until the ask with this number has ended (a failed one by its timeout). */
    private void refreshUntil(Activity page, int[] asks, int ask) {
        View again = page.findViewById(R.id.tvRefresh);
        TestApp.forgetTaps();
        again.performClick();
        ChatScreens.awaitTicking(() -> asks[0] == ask && again.isEnabled());
    }

    private static int count(Activity page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void aFailedAlternativeIsAskedAgainInItsPlaceAndAnEarlierOneIsStillChosen() {
        addTrainSession("");
        // the second ask is refused, the third and its retry stream Sora's tags without a word
        int[] asks = {0};
        server.addHandler(ex -> {
            if (!"/chat/re_chat_only".equals(ex.path()) || ++asks[0] < 2) return false;
            if (asks[0] == 2) ex.error(503, 503, "busy");
            else wordlessReply(ex, "<dm_xml_v1><role>Sora</role><action></action><dialog></dialog></dm_xml_v1>");
            return true;
        });
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        tapMenu(chat, items(chat).size() - 1, R.id.imgActionRefresh);
        RefreshMoreRoleMessageActivity refresh = ChatScreens.build(RefreshMoreRoleMessageActivity.class,
                ChatScreens.startedForResult(chat, RefreshMoreRoleMessageActivity.class).intent).setup().get();
        ChatScreens.awaitTicking(() -> asks[0] == 1 && refresh.findViewById(R.id.tvRefresh).isEnabled());
        String first = ((com.chad.library.adapter.base.BaseQuickAdapter<ChatMoreActionMessage, ?>)
                ((RecyclerView) refresh.findViewById(R.id.rvChatMessage)).getAdapter()).getItem(0).getContent();
        refreshUntil(refresh, asks, 2);
        refreshUntil(refresh, asks, 3);
        refreshUntil(refresh, asks, 4);
        // the retry took the failed one's place: two alternatives, two stars
        assertEquals(2, count(refresh, R.id.rvChatMessage));
        assertEquals(2, count(refresh, R.id.rvStar));
        // back on the first, it is the one chosen
        refresh.findViewById(R.id.imgLast).performClick();
        refresh.findViewById(R.id.tvFinish).performClick();
        assertTrue(refresh.isFinishing());
        assertEquals(first, shadowOf(refresh).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void theOneRolePageGetsOverARefusedAskAndAWordlessReply() {
        JsonArray messages = server.state().session(601).getAsJsonArray("messages");
        messages.add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Can I stay until it stops?\",\"fromNpc\":0}"));
        messages.add(JsonParser.parseString("{\"seq\":5,\"type\":0,\"content\":\"The reading room is yours.\",\"fromNpc\":1}"));
        // asks 1 and 3 are refused, 2 and 4 answered, 5 and its retry come back without a word
        int[] asks = {0};
        server.addHandler(ex -> {
            if (!"/chat/re_chat_only".equals(ex.path())) return false;
            int ask = ++asks[0];
            if (ask == 1 || ask == 3) ex.error(503, 503, "busy");
            else if (ask >= 5) wordlessReply(ex, null);
            return ask == 1 || ask == 3 || ask >= 5;
        });
        ChatStoryActivity chat = ChatScreens.build(ChatStoryActivity.class, ChatScreens.openSessionRow(0)).create().start().postCreate(null).resume().get();
        ChatMoreActionAdapter list = (ChatMoreActionAdapter) ((RecyclerView) chat.findViewById(R.id.rvChatMessage)).getAdapter();
        await(() -> !list.getData().isEmpty() && list.getData().get(list.getData().size() - 1).getSeq() == 5);
        list.getOnItemClickListener().onItemClick(list, null, list.getData().size() - 1);
        View tapped = new View(chat);
        tapped.setId(R.id.imgActionRefresh);
        list.getOnItemChildClickListener().onItemChildClick(list, tapped, list.getData().size() - 1);
        RefreshMessageActivity refresh = ChatScreens.build(RefreshMessageActivity.class,
                ChatScreens.startedForResult(chat, RefreshMessageActivity.class).intent).setup().get();
        // refused at once: no page to step to or to choose, and refresh asks again
        ChatScreens.awaitTicking(() -> asks[0] == 1 && refresh.findViewById(R.id.tvRefresh).isEnabled());
        assertEquals("重说失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        refresh.findViewById(R.id.imgNext).performClick();
        refresh.findViewById(R.id.tvFinish).performClick();
        assertEquals("不能选择失败的消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        refreshUntil(refresh, asks, 2);
        refreshUntil(refresh, asks, 3);
        refreshUntil(refresh, asks, 4);
        assertEquals(2, count(refresh, R.id.rvChatMessage));
        String second = words(((com.chad.library.adapter.base.BaseQuickAdapter<List<ActionMessageBean>, ?>)
                ((RecyclerView) refresh.findViewById(R.id.rvChatMessage)).getAdapter()).getItem(1));
        // the wordless reply fails by its timeout, and so does its retry, in the same place
        refreshUntil(refresh, asks, 5);
        refreshUntil(refresh, asks, 6);
        assertEquals(3, count(refresh, R.id.rvChatMessage));
        assertEquals(3, count(refresh, R.id.rvStar));
        // back on the second reply, it is the one chosen
        refresh.findViewById(R.id.imgLast).performClick();
        refresh.findViewById(R.id.tvFinish).performClick();
        assertTrue(refresh.isFinishing());
        List<ActionMessageBean> chosen = shadowOf(refresh).getResultIntent().getParcelableArrayListExtra("messageList");
        assertTrue(second, second.length() > 2 && second.equals(words(chosen)));
    }

    @Test
    public void regenerateANarratorMessageStreamsItAnew() {
        int train = addTrainSession(",{\"seq\":5,\"type\":97,\"content\":\"The train rattles into a tunnel.\",\"fromNpc\":1}");
        ChatThreeActivity chat = openFromSessionList();
        await(() -> items(chat).size() >= 5 && items(chat).get(items(chat).size() - 1).getSeq() == 5);
        int narrator = items(chat).size() - 1;

        tapMenu(chat, narrator, R.id.imgSystemRefresh);
        // the narrator's line is told anew and shown at the end under its seq, as the server now keeps it
        await(() -> items(chat).size() > narrator + 1 && items(chat).get(items(chat).size() - 1).getSeq() == 5
                && stored(train, 5).has("regenerated"));
        assertEquals(4, server.last("/account/check_account").json().get("scene").getAsInt());
        JsonObject asked = server.last("/chat/re_chat_only").json();
        assertEquals(5, asked.get("msgId").getAsInt());
        assertEquals(1, asked.get("msgStatus").getAsInt());
        String told = stored(train, 5).get("content").getAsString();
        assertTrue(told, !told.equals("The train rattles into a tunnel.") && told.contains("coat"));
        assertEquals("|" + told + ";", shown(items(chat).get(items(chat).size() - 1)));
    }

    @Test
    public void aQuickFunctionsResultIsInsertedIntoTheChat() {
        // the story hands the chat its quick functions (a "set" step before the first line)
        JsonObject story = server.state().find("scenes", "id", 202).getAsJsonArray("story").get(0).getAsJsonObject();
        String tools = "[{\"name\":\"Location\",\"prompt\":\"location\",\"toolsIcon\":\"" + server.url() + "/files/tool/location.png\",\"vip\":0}]";
        JsonObject set = JsonParser.parseString("{\"role\":\"assistant\",\"action\":\"set\",\"type\":\"hide\",\"param\":{}}").getAsJsonObject();
        set.getAsJsonObject("param").addProperty("tools", tools);
        JsonArray content = new JsonArray();
        content.add(set);
        content.addAll(story.getAsJsonArray("content"));
        story.add("content", content);
        int train = addTrainSession("");
        ChatThreeActivity chat = openFromSessionList();
        await(() -> items(chat).size() >= 4 && items(chat).get(items(chat).size() - 1).getSeq() == 4);
        int before = items(chat).size();

        // the tools card: opened, then its first function
        ChatScreens.tapFirstTool(chat);
        ShadowActivity.IntentForResult open = ChatScreens.startedForResult(chat, ToolsMessageActivity.class);
        assertEquals(9, server.last("/account/check_account").json().get("scene").getAsInt());

        ToolsMessageActivity tool = ChatScreens.build(ToolsMessageActivity.class, open.intent).setup().get();
        TextView result = tool.findViewById(R.id.tvToolsMessage);
        await(() -> tool.findViewById(R.id.tvFinish).isEnabled() && result.length() > 0);
        JsonObject asked = server.last("/chat/tool_chat").json();
        assertEquals(train, asked.get("sessionId").getAsInt());
        assertEquals("location", asked.get("promptId").getAsString());
        // where the scene is: the scene's words and its story, as the tool screen shows them
        String shown = result.getText().toString();
        assertTrue(shown, shown.startsWith("A stolen map, two strangers, one night train. Someone stole a map"));

        tool.findViewById(R.id.tvFinish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        shadowOf(chat).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        // "finish": the result is inserted behind the last message, stored and shown
        await(() -> items(chat).size() > before);
        JsonObject inserted = server.last("/chat/batch_insert_msg").json().getAsJsonArray("inserts").get(0).getAsJsonObject();
        assertEquals(4, inserted.get("behindId").getAsInt());
        assertEquals(shown, inserted.get("content").getAsString());
        ChatMoreActionMessage added = items(chat).get(items(chat).size() - 1);
        assertEquals(shown, stored(train, added.getSeq()).get("content").getAsString());
        assertTrue(shown(added), shown(added).contains(shown));
    }
}
