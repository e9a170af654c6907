package com.cyvolio.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The way in from the app's start on a phone of 360 by 740 dp, by touch: each control the walk
 * uses is on the screen with a size, and a touch at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private StandInServer server;
    private final Application app = ApplicationProvider.getApplicationContext();
    /** The screens the walk opened, closed at its end, the last first. */
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        TestApp.reset();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "");
    }

    @After
    public void tearDown() {
        for (int n = screens.size() - 1; n >= 0; n--) screens.get(n).close();
        server.stop();
    }

    @Test
    public void fromTheStartEachControlOnTheWayIsShownAndTakesATouch() {
        open(new Intent(app, HomeActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity login = open(shadowOf(app).getNextStartedActivity());
        touch(login.findViewById(com.cyvolio.lib_login.R.id.viewAgree));
        assertTrue(((android.widget.CheckBox) login.findViewById(com.cyvolio.lib_login.R.id.checkAgree)).isChecked());
        // Mira signs in with her phone number and the code sent to it, in the dialog the login screen opens
        await(() -> ((String) Config.getValue(BaseConfigKey.SMS_AUTH_REGIONS)).isEmpty() ? null : login);
        touch(login.findViewById(com.cyvolio.lib_login.R.id.tvLoginPhone));
        android.app.Dialog phone = ShadowDialog.getLatestDialog();
        TextView number = phone.findViewById(com.cyvolio.lib_login.R.id.editContent);
        touch(number);
        number.setText("7700900123");
        touch(phone.findViewById(com.cyvolio.lib_login.R.id.tvGetCode));
        String code = await(() -> server.state().smsCode("44-7700900123"));
        TextView codeField = phone.findViewById(com.cyvolio.lib_login.R.id.editOther);
        touch(codeField);
        codeField.setText(code);
        touch(phone.findViewById(com.cyvolio.lib_login.R.id.tvLogin));
        HomeActivity home = (HomeActivity) open(started("HomeActivity"));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager2 pages = home.findViewById(R.id.view_pager);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            touch(tabs.getTabAt(i).view);
            assertEquals(i, pages.getCurrentItem());
            idle();
        }

        // the first tab's user head opens the menu, whose back closes it
        touch(home.findViewById(com.cyvolio.npc_list.R.id.llUserHead));
        View menu = menuRoot();
        touch(menu.findViewById(com.cyvolio.npc_list.R.id.imgBack));
        await(() -> menuRoot() == null ? home : null);

        // the chats tab: a session's open button opens its chat, where the user types a line and sends it
        touch(tabs.getTabAt(3).view);
        RecyclerView sessions = await(() -> {
            RecyclerView list = home.findViewById(com.cyvolio.chat_session.R.id.rvChatSession);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        touch(sessions.getChildAt(0).findViewById(com.cyvolio.chat_session.R.id.imgOpenSession));
        Activity chat = open(started("Chat"));
        TextView input = chat.findViewById(com.cyvolio.lib_chat.R.id.etInput);
        View send = chat.findViewById(com.cyvolio.lib_chat.R.id.imgSendMessage);
        // the bottom card slides in once the chat has settled
        awaitTicking(() -> onScreen(input) ? input : null);
        touch(input);
        input.setText("Who stopped the clock?");
        awaitTicking(() -> send.isEnabled() ? send : null);
        touch(send);
        await(() -> server.received("/chat/chat").stream().anyMatch(r -> r.body.contains("Who stopped the clock?")) ? send : null);
        touch(chat.findViewById(com.cyvolio.lib_chat.R.id.imgBack));
        assertTrue(chat.isFinishing());

        // the scene tab's list: a scene opens its start screen, whose start opens the chat
        touch(tabs.getTabAt(2).view);
        RecyclerView scenes = await(() -> {
            RecyclerView list = visibleList(home.getWindow().getDecorView(), com.cyvolio.lib_scene.R.id.rvGameNpcList);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        // the fourth scene (the first three are groups and a members' scene), scrolled to as a finger would
        View scene = scenes.getLayoutManager().findViewByPosition(3);
        scene.requestRectangleOnScreen(new android.graphics.Rect(0, 0, scene.getWidth(), scene.getHeight()), true);
        idle();
        touch(scene);
        Activity start = open(started("Start"));
        await(() -> ((TextView) start.findViewById(com.cyvolio.npc_list.R.id.tvTitle)).length() > 0 ? start : null);
        touch(start.findViewById(com.cyvolio.npc_list.R.id.clStartNew));
        Activity newChat = open(started("Chat"));
        touch(newChat.findViewById(com.cyvolio.lib_chat.R.id.imgBack));
        assertTrue(newChat.isFinishing());

        // the create button opens the create page
        touch(tabs.getTabAt(0).view);
        touch(home.findViewById(R.id.imgCreateNpc));
        Activity create = open(started("Create"));
        shown(create.findViewById(com.cyvolio.create_npc.R.id.tvNext));
    }

    private static View menuRoot() {
        try {
            java.lang.reflect.Field root = com.cyvolio.npc_list.menu.MenuManager.class.getDeclaredField("root");
            root.setAccessible(true);
            return (View) root.get(com.cyvolio.npc_list.menu.MenuManager.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of this id that is on the screen (a pager keeps others beside it). */
    private static RecyclerView visibleList(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view.getId() == id && view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = visibleList(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            screens.add(screen);
            Activity activity = screen.setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen started last whose class name begins with this (others started before it are passed over). */
    private Intent started(String name) {
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent().getShortClassName().replaceAll(".*\\.", "").startsWith(name) ? next : null;
        });
    }

    /** On the screen, with a size. */
    private static void shown(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth();
    }

    /** A touch at the view's middle, given to its window as a finger would. */
    private static void touch(View view) {
        shown(view);
        TestApp.forgetTaps();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static <T> T await(java.util.function.Supplier<T> value) {
        return await(value, ScreenWalkTest::idle);
    }

    /** Waits with the main looper's clock running (the chat plays its opening on delayed posts). */
    private static <T> T awaitTicking(java.util.function.Supplier<T> value) {
        return await(value, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)));
    }

    private static <T> T await(java.util.function.Supplier<T> value, Runnable step) {
        long end = System.currentTimeMillis() + 10_000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < end) {
            step.run();
            SystemClock.sleep(10);
        }
        assertTrue("timed out", found != null);
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
