package com.cyvolio.lib_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    /** Opens the session list tab and taps the row's open button; the chat screen it starts. */
    private ActivityController<ChatThreeActivity> openFromSessionList(int row) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) RouterManager.getInstance().get("get/home/chat", new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView sessions = host.findViewById(com.cyvolio.chat_session.R.id.rvChatSession);
        await(() -> sessions.getChildCount() > row);
        sessions.getChildAt(row).findViewById(com.cyvolio.chat_session.R.id.imgOpenSession).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChatThreeActivity.class, open).setup();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static String dump(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (Object o : ((com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter) list.getAdapter()).getData()) {
            com.cyvolio.lib_chat.bean.ChatMoreActionMessage m = (com.cyvolio.lib_chat.bean.ChatMoreActionMessage) o;
            b.append("\n  ").append(m.getMsgType()).append(" npc=").append(m.getFromNpc()).append(" seq=").append(m.getSeq()).append(m.getSeqList()).append(" role=").append(m.getRoleName());
            for (com.cyvolio.common.bean.ActionMessageBean a : m.getMessageList()) b.append(" [").append(a.getAction()).append(" | ").append(a.getMessage()).append("]");
        }
        return b.toString();
    }

    @Test
    public void explore() {
        ChatThreeActivity chat = openFromSessionList(0).get();
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DATA " + dump(list));
        System.out.println("RECEIVED " + server.received("/chat/open").size());
        ((android.widget.EditText) chat.findViewById(R.id.etInput)).setText("Do you like the rain?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> !server.received("/chat/chat").isEmpty());
        System.out.println("CHAT " + server.last("/chat/chat").json());
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(20);} catch (Exception e) {} }
        System.out.println("DATA " + dump(list));
        System.out.println("SESSION " + server.state().session(601));
    }
}
