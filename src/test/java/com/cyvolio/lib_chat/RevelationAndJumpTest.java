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

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RevelationAndJumpTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = ChatScreens.start();
        com.cyvolio.library.config.Config.setValue(com.cyvolio.library.config.BaseConfigKey.USER_ID, 10001L);
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    /** The library story's script names two revelations for its chat (a "set" step, as a story's author writes it). */
    private void libraryRevelations() {
        JsonObject story = server.state().find("scenes", "id", 201).getAsJsonArray("story").get(0).getAsJsonObject();
        JsonObject set = JsonParser.parseString("{\"role\":\"system\",\"action\":\"set\",\"type\":\"hide\",\"template\":\"\","
                + "\"param\":{\"tools\":\"\",\"qishi\":\"[{\\\"title\\\":\\\"twist\\\"},{\\\"title\\\":\\\"twist\\\"}]\"}}").getAsJsonObject();
        JsonArray content = new JsonArray();
        content.add(set);
        content.addAll(story.getAsJsonArray("content"));
        story.add("content", content);
    }

    @Test
    public void revelationStreamsTitlesThenTheChosenTextWhichTheChatSends() {
        libraryRevelations();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        chat.findViewById(R.id.imgRevelation).performClick();
        Intent open = ChatScreens.started(chat, RevelationActivity.class);
        RevelationActivity revelation = ChatScreens.build(RevelationActivity.class, open).setup().get();

        // one title stream per revelation, each title the server's twist for its index
        RecyclerView titles = revelation.findViewById(R.id.rvRevelation);
        await(() -> server.received("/chat/qishi").size() == 2 && titles.getChildCount() == 2
                && ((TextView) titles.getChildAt(1).findViewById(R.id.tvRevelation)).getText().length() > 0);
        JsonObject titleAsk = server.received("/chat/qishi").get(1).json();
        assertTrue(titleAsk.get("genTitle").getAsBoolean());
        String second = ((TextView) titles.getChildAt(1).findViewById(R.id.tvRevelation)).getText().toString();
        assertTrue(second, second.startsWith(server.state().array("qishi").get(1).getAsString()));

        // the chosen title's text: action and line, stored in the session
        titles.getChildAt(1).performClick();
        await(() -> server.received("/chat/qishi").size() == 3 && revelation.findViewById(R.id.clSendSure).isEnabled());
        JsonObject textAsk = server.last("/chat/qishi").json();
        assertEquals(false, textAsk.get("genTitle").getAsBoolean());
        assertEquals(second, textAsk.get("title").getAsString());
        assertEquals(1, textAsk.get("qishiIndex").getAsInt());
        JsonArray stored = server.state().session(601).getAsJsonArray("messages");
        String line = stored.get(stored.size() - 1).getAsJsonObject().get("content").getAsString().trim();
        TextView shownLine = revelation.findViewById(R.id.tvMessageContent);
        await(() -> shownLine.getText().toString().equals(line));
        String action = ((TextView) revelation.findViewById(R.id.tvActionContent)).getText().toString();
        assertTrue(action, action.startsWith(second));
        assertEquals(View.VISIBLE, revelation.findViewById(R.id.clMessageContent).getVisibility());

        // confirmed: back in the chat it is sent as the user's turn
        revelation.findViewById(R.id.clSendSure).performClick();
        assertTrue(revelation.isFinishing());
        shadowOf(chat).receiveResult(open, Activity.RESULT_OK, shadowOf(revelation).getResultIntent());
        await(() -> !server.received("/chat/chat").isEmpty());
        JsonArray sent = server.last("/chat/chat").json().getAsJsonArray("content");
        assertEquals("*" + action + "*", sent.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(line, sent.get(1).getAsJsonObject().get("content").getAsString());
    }

    /** The revelation is still charging (half way), as the bottom bar's wave shows. */
    private static void revelationCharging() {
        com.cyvolio.lib_chat.revelation.RevelationUtils.setWaveCurrentFloat(0.5f);
    }

    private long balance(int currency) {
        return server.state().balance(10001L, currency);
    }

    @Test
    public void comboPaysTheChargeWithGoldAndTheRevelationOpens() {
        revelationCharging();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        long gold = balance(2);
        chat.findViewById(R.id.clRevelationUnable).performClick();
        com.cyvolio.lib_chat.revelation.ComboActivity combo = ChatScreens.build(com.cyvolio.lib_chat.revelation.ComboActivity.class,
                ChatScreens.started(chat, com.cyvolio.lib_chat.revelation.ComboActivity.class)).setup().get();

        combo.findViewById(R.id.clPowerClear).performClick();
        await(combo::isFinishing);
        assertEquals(12, server.last("/chat/msg_operation_consume").json().get("mainType").getAsInt());
        assertEquals(gold - 20, balance(2));
        assertEquals(1f, com.cyvolio.lib_chat.revelation.RevelationUtils.getWaveCurrentFloat(), 0f);
        // charged: the chat opens the revelation page
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        ChatScreens.started(chat, RevelationActivity.class);
    }

    @Test
    public void withoutGoldPayingTheRevelationWithPowerEndsAtTheShopsGoldDialog() {
        revelationCharging();
        com.cyvolio.lib_chat.revelation.RevelationUtils.setRevelationUsePower(true);
        server.state().setBalance(10001, 2, 0);
        ChatScreens.membership();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        await(() -> ((Integer) com.cyvolio.library.config.Config.getValue(com.cyvolio.library.config.BaseConfigKey.USE_CHAT_POWER)) >= 20
                && !server.received("/chat/use_costs").isEmpty());
        chat.findViewById(R.id.clRevelationUnable).performClick();
        await(() -> !server.received("/account/check_account").isEmpty() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(12, server.last("/account/check_account").json().get("scene").getAsInt());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("NoEnoughGoldDialog", dialog.getClass().getSimpleName());
        assertEquals(0, balance(2));
        assertTrue(shadowOf(chat).peekNextStartedActivity() == null);
    }

    @Test
    public void jumpToTheNextSceneReplaysTheRecapThenOpensItsChat() {
        // the library talk, six lines in: the next scene of its group is offered
        JsonObject talk = server.state().session(601).deepCopy();
        talk.remove("id");
        talk.addProperty("updateTime", talk.get("updateTime").getAsLong() + 100);
        JsonArray messages = talk.getAsJsonArray("messages");
        messages.add(JsonParser.parseString("{\"seq\":4,\"type\":0,\"content\":\"Is that a train whistle?\",\"fromNpc\":0}"));
        messages.add(JsonParser.parseString("{\"seq\":5,\"type\":4,\"content\":\"*Lin looks at the clock*\",\"fromNpc\":1}"));
        messages.add(JsonParser.parseString("{\"seq\":6,\"type\":0,\"content\":\"The midnight train. You could still catch it.\",\"fromNpc\":1}"));
        int session = server.state().addSession(talk).get("id").getAsInt();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);

        RecyclerView steps = chat.findViewById(R.id.rvJumpScene);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> offered = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) steps.getAdapter();
        assertEquals("Midnight Train", ((com.cyvolio.lib_chat.bean.JumpSceneBean) offered.getData().get(0)).getDisplay());
        offered.getOnItemClickListener().onItemClick(offered, null, 0);
        com.cyvolio.lib_chat.jump.JumpStepActivity jump = ChatScreens.build(com.cyvolio.lib_chat.jump.JumpStepActivity.class,
                ChatScreens.started(chat, com.cyvolio.lib_chat.jump.JumpStepActivity.class)).setup().get();

        // the recap of the talk, then the next scene's first story; then the jump may be taken
        RecyclerView recap = jump.findViewById(R.id.rvChatMessage);
        java.util.List<?> played = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recap.getAdapter()).getData();
        await(() -> played.size() > 1 && ((com.cyvolio.lib_chat.bean.ChatMoreActionMessage) played.get(played.size() - 1)).getMsgType()
                == com.cyvolio.lib_chat.bean.MsgType.NEXT_SCENE && jump.findViewById(R.id.jump).isEnabled());
        assertEquals(202, server.last("/scene/detail").json().get("id").getAsInt());
        com.cyvolio.lib_chat.bean.ChatMoreActionMessage last = (com.cyvolio.lib_chat.bean.ChatMoreActionMessage) played.get(played.size() - 1);
        assertEquals("The last carriage", last.getMessageList().get(0).getAction());
        // the talk's last line is in the recap the server sent with the jump
        StringBuilder recapText = new StringBuilder();
        for (Object m : played) recapText.append(((com.cyvolio.lib_chat.bean.ChatMoreActionMessage) m).getMessageList());
        assertTrue(recapText.toString(), recapText.toString().contains("The midnight train. You could still catch it."));

        jump.findViewById(R.id.jump).performClick();
        Intent next = ChatScreens.started(jump, ChatThreeActivity.class);
        assertEquals(202, next.getIntExtra("sceneId", -1));
        assertEquals(302, next.getIntExtra("storyId", -1));
        assertEquals(session, next.getIntExtra("prevSessionId", -1));
        assertTrue(jump.isFinishing());
    }
}
