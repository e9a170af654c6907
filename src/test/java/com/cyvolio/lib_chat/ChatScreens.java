package com.cyvolio.lib_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Shared by the chat tool tests: the signed-in start, waiting, and opening a chat as the session list does. */
final class ChatScreens {
    private ChatScreens() {
    }

    static StandInServer start() {
        // no membership known yet (an earlier test's stays in the singleton)
        try {
            java.lang.reflect.Constructor<com.cyvolio.common.utils.UserVipLevelUtils> fresh =
                    com.cyvolio.common.utils.UserVipLevelUtils.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            com.cyvolio.common.utils.UserVipLevelUtils.INSTANCE = fresh.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Glide's pooled bitmaps of earlier tests go: under legacy graphics each reuse lengthens a
        // bitmap's description, which every blur capture of the chat copies
        com.bumptech.glide.Glide.get(androidx.test.core.app.ApplicationProvider.getApplicationContext()).clearMemory();
        StandInServer server = StandInServer.start();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        // the revelation is charged and paid by waiting (what an earlier test set stays in SPUtils)
        com.cyvolio.lib_chat.revelation.RevelationUtils.setWaveCurrentFloat(1f);
        com.cyvolio.lib_chat.revelation.RevelationUtils.setRevelationUsePower(false);
        Config.setValue(BaseConfigKey.DEVICE_ID, "device-1");
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, 2);
        // the library scene as a multi-player script: the session list opens its chats on the
        // multi-role screen, whose menus, tools and revelation these tests use
        server.state().find("scenes", "id", 201).addProperty("engineType", "menglian_xml_multiplayer");
        return server;
    }

    /** The user's membership, as the app takes it in on its start (the chat fetches its costs when it is known). */
    static void membership() {
        boolean[] known = {false};
        com.cyvolio.common.Methods.AccountHttpMethods.getInstance().accountUserMember().subscribe(new com.cyvolio.common.net.NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                com.cyvolio.common.utils.UserVipLevelUtils.INSTANCE.refreshUser(o.toString());
                known[0] = true;
            }

            @Override
            protected void onFail(com.cyvolio.library.net.exception.ErrorMsgBean errorMsgBean) {
            }
        });
        await(() -> known[0]);
    }

    static void await(BooleanSupplier condition) {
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

    /** Waits with the main looper's clock running (the screens play their openings on delayed posts). */
    static void awaitTicking(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of the last toast ToastImgUtils showed (a picture, then the text). */
    static String imageToastText() {
        android.view.ViewGroup toast = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        return ((android.widget.TextView) toast.getChildAt(1)).getText().toString();
    }

    /** Opens the session list tab and taps the row's open button; the intent of the chat screen it starts. */
    static Intent openSessionRow(int row) {
        AppCompatActivity host = build(AppCompatActivity.class, null).setup().get();
        Fragment tab = (Fragment) RouterManager.getInstance().get("get/home/chat", new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView sessions = host.findViewById(com.cyvolio.chat_session.R.id.rvChatSession);
        await(() -> sessions.getChildCount() > row);
        sessions.getChildAt(row).findViewById(com.cyvolio.chat_session.R.id.imgOpenSession).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the session list tab and taps the row's open button; the chat screen it starts, with its history shown. */
    static ChatThreeActivity openFromSessionList(int row) {
        Intent open = openSessionRow(row);
        assertEquals(ChatThreeActivity.class.getName(), open.getComponent().getClassName());
        opened = build(ChatThreeActivity.class, open).setup();
        ChatThreeActivity chat = opened.get();
        await(() -> items(chat).size() >= 3);
        return chat;
    }

    private static org.robolectric.android.controller.ActivityController<ChatThreeActivity> opened;

    /**
     * The chat screen the last openFromSessionList opened goes away (its window with it), as when
     * the screen it opened takes over for good: its blur views no longer capture the window on
     * every frame while the test goes on.
     */
    static void closeChat() {
        opened.pause().stop().destroy();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** A screen built as Robolectric.buildActivity builds it, which closeScreens closes at the test's end. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen;
    }

    /**
     * The screens the test built go with it, the last first. One left open stays subscribed to
     * EventBus and keeps its window: the next test's events (text size, power, a reply's end) reach
     * it, it lays out again, and its blur view draws its window, whose cached drawing-cache Canvas
     * (AttachInfo.mCanvas) holds a native id of this test's canvas registry, which the next test's has not.
     */
    static void closeScreens() {
        for (int n = screens.size() - 1; n >= 0; n--) screens.get(n).close();
        screens.clear();
    }

    static List<com.cyvolio.lib_chat.bean.ChatMoreActionMessage> items(ChatThreeActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        return ((com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter) list.getAdapter()).getData();
    }

    /** The layout a change asked for, done now rather than on the next frame. */
    static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(view.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The intent of the activity the screen started last, which must be of this type. */
    static Intent started(android.app.Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A scene's start screen as the scene tab opens it, once the scene's detail has arrived (its title shows). */
    static Activity sceneStart(int sceneId) {
        AppCompatActivity host = build(AppCompatActivity.class, null).setup().get();
        Bundle scene = new Bundle();
        scene.putInt("sceneId", sceneId);
        RouterManager.getInstance().open(host, "game/action/scene", scene);
        Activity start = build(com.cyvolio.npc_list.manager.StartActionSceneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> ((android.widget.TextView) start.findViewById(com.cyvolio.npc_list.R.id.tvTitle)).length() > 0);
        return start;
    }

    /** The screen started for its result, once one of this type is (others started before it are passed over). */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] open = {null};
        await(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && screen.getName().equals(next.intent.getComponent().getClassName())) open[0] = next;
            return open[0] != null;
        });
        return open[0];
    }

    /** The tools card of the chat's bottom stack opened, then its first function tapped. */
    static void tapFirstTool(Activity chat) {
        android.view.ViewGroup stack = chat.findViewById(R.id.chatBottomStackView);
        android.view.View[] card = {null};
        awaitTicking(() -> {
            for (int n = 0; n < stack.getChildCount(); n++) {
                RecyclerView list = stack.getChildAt(n).findViewById(R.id.rvTools);
                if (list != null && list.getChildCount() > 0) card[0] = stack.getChildAt(n);
            }
            return card[0] != null;
        });
        card[0].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.cyvolio.aichat.TestApp.forgetTaps();
        ((RecyclerView) card[0].findViewById(R.id.rvTools)).getChildAt(0).performClick();
    }
}
