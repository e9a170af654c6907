package com.cyvolio.npc_list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvolio.aichat.HomeActivity;
import com.cyvolio.aichat.TestApp;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * The app started from its launcher with Mira's stored login, on its first tab (the NPC page).
 */
final class NpcHome {
    final HomeActivity home;
    final MainNpcFragment page;

    private NpcHome(HomeActivity home, MainNpcFragment page) {
        this.home = home;
        this.page = page;
    }

    static NpcHome start() throws InterruptedException {
        TestApp.reset();
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "seed-token-mira");
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, System.currentTimeMillis() + 30L * 86400 * 1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        await(() -> Integer.valueOf(0).equals(LoginHelper.INSTANCE.getLoginStatus().getValue()));
        MainNpcFragment page = (MainNpcFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainNpcFragment).findFirst().get();
        return new NpcHome(home, page);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
