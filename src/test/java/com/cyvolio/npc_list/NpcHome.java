/*
 * Helpers shared by the NPC tests. They boot the home activity under Robolectric, either with a
 * seeded access token or through the login screen with an invite code. Either way they hand back
 * the home activity with its NPC page fragment. Other helpers open and lay out the left menu, poll
 * a condition while advancing the main looper, and pull a list's refresh through one failed server
 * request. Every test here starts the server before calling start or signUp, and both of those
 * reset TestApp first.
 */
package com.cyvolio.npc_list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.aichat.TestApp;
import com.cyvolio.lib_login.ui.LoginActivity;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.menu.MenuManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The app started from its launcher with Mira's stored login (or a new user's first login), on its
 * first tab (the NPC page).
 */
final class NpcHome {
    /**
     * The home activity built by start or signUp; page is the NPC fragment found in its fragment
     * manager.
     */
    final HomeActivity home;
    final MainNpcFragment page;

    private NpcHome(HomeActivity home, MainNpcFragment page) {
        this.home = home;
        this.page = page;
    }

    static NpcHome start() throws InterruptedException {
        TestApp.reset();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        // The L keeps the product in long: 30 * 86400 * 1000 is 2,592,000,000 ms, past
        // Integer.MAX_VALUE (2,147,483,647), so int arithmetic would overflow into a past expiry.
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 86400 * 1000);
        // An ACTION_MAIN intent with CATEGORY_LAUNCHER opens the home activity as the launcher
        // would; setup() runs it through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Blocks until the login status LiveData holds 0; Integer.valueOf(0).equals also copes
        // with a null value before the first post.
        await(() -> Integer.valueOf(0).equals(LoginHelper.INSTANCE.getLoginStatus().getValue()));
        return onHome(home);
    }

    /** A new user: the launcher sends them to the login screen, where an invite code opens the home screen. */
    static NpcHome signUp(String inviteCode) throws InterruptedException {
        TestApp.reset();
        // An empty token leads the launch to the login screen, whose intent is taken from the
        // application's record of started activities.
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "");
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Idles the main looper so posted work runs before the login intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(com.cyvolio.lib_login.R.id.viewAgree).performClick();
        // Clears TestApp's record of recent taps so the invite tap, right after the agreement tap,
        // is not taken as a quick repeat.
        TestApp.forgetTaps();
        login.findViewById(com.cyvolio.lib_login.R.id.tvInvitedLogin).performClick();
        // The invite dialog is read straight after the tap as the latest dialog, so it must be
        // shown without waiting.
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(com.cyvolio.lib_login.R.id.editContent)).setText(inviteCode);
        invite.findViewById(com.cyvolio.lib_login.R.id.tvFinish).performClick();
        // Waits for login status 9, then builds the home activity that the login screen started.
        await(() -> Integer.valueOf(9).equals(LoginHelper.INSTANCE.getLoginStatus().getValue()));
        return onHome(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get());
    }

    /**
     * Throws NoSuchElementException if no MainNpcFragment is attached to the home activity yet.
     */
    private static NpcHome onHome(HomeActivity home) {
        MainNpcFragment page = (MainNpcFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainNpcFragment).findFirst().get();
        return new NpcHome(home, page);
    }

    /** The left menu, opened from the page's user head, laid out. */
    View menu() throws ReflectiveOperationException {
        // Tapping the user head asks MenuManager to show the menu; idling runs the posted work
        // that builds it.
        page.requireView().findViewById(R.id.llUserHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MenuManager keeps the menu's root view in a private field named root, read here by
        // reflection; renaming that field breaks every menu test.
        Field field = MenuManager.class.getDeclaredField("root");
        field.setAccessible(true);
        View root = (View) field.get(MenuManager.INSTANCE);
        // Measuring and laying out at an exact 900 by 2400 px gives the menu's lists a size, so
        // their rows are bound and getChildAt can find them.
        root.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 900, 2400);
        return root;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The 10-second limit is wall-clock time. Each pass sleeps 20 ms of real time so
        // background threads can progress, and advances the main looper by 20 ms so posted and
        // delayed work runs.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // Checks once more after the loop, so a timeout fails with an AssertionError instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Pulls the list's refresh while the server fails its request to path once (HTTP 503), waits for
     * that refresh to end, then pulls it again; the caller waits for the list that one loads.
     */
    static void refreshThroughAFailure(StandInServer server, SmartRefreshLayout refresh, String path) throws InterruptedException {
        // A one-element array because the lambda may only capture effectively final locals, yet it
        // must record the refusal.
        boolean[] refused = {false};
        server.addHandler(ex -> {
            // The handler passes on any other path, and on this path after its first refusal, so
            // only the first request to path after it is added gets the 503.
            if (refused[0] || !path.equals(ex.path())) return false;
            refused[0] = true;
            ex.error(503, 503, "busy");
            return true;
        });
        // autoRefresh returns false when it cannot start a refresh, so the assert catches a list
        // that is already refreshing.
        assertTrue(refresh.autoRefresh());
        // Both parts are needed: the refresh must have hit the refused request and then ended, or
        // the second pull would overlap it.
        await(() -> refused[0] && !refresh.isRefreshing());
        assertTrue(refresh.autoRefresh());
    }
}
