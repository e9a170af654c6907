package com.cyvolio.aichat;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.npc_list.update.GoogleAppUpdate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupSDK;

/**
 * Set-up shared by the tests that start the home screen.
 */
public final class TestApp {
    private TestApp() {
    }

    /**
     * The login status lives in a singleton: a fresh one, without the value or the observers of an
     * earlier test's screens. The double-tap guard forgets the last test's taps (the clock starts
     * anew in each test). BasePopup tracks
     * the top activity through the first application it saw: it follows this test's one. EventBus
     * starts anew: the screens of earlier tests (never destroyed) stay subscribed to the old one, and
     * would otherwise take this test's events and draw with graphics objects this test no longer has.
     * GoogleAppUpdate starts anew on this test's application, as in a new process: Play's update
     * manager keeps its install listeners' receiver registered on the application it was made with,
     * and an earlier test's receiver is gone.
     */
    public static void reset() {
        try {
            Field status = LoginHelper.class.getDeclaredField("loginStatus");
            status.setAccessible(true);
            status.set(LoginHelper.INSTANCE, new MutableLiveData<Integer>());
            forgetTaps();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field popupApp = BasePopupSDK.class.getDeclaredField("mApplicationContext");
            popupApp.setAccessible(true);
            popupApp.set(null, null);
            Method init = BasePopupSDK.class.getDeclaredMethod("init", Context.class);
            init.setAccessible(true);
            init.invoke(BasePopupSDK.getInstance(), ApplicationProvider.getApplicationContext());
            Constructor<GoogleAppUpdate> update = GoogleAppUpdate.class.getDeclaredConstructor();
            update.setAccessible(true);
            GoogleAppUpdate.INSTANCE = update.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The double-tap guard (ViewUtil.isFastClick) forgets the last tap, so that the next tap counts
     * as a new one however soon it comes.
     */
    public static void forgetTaps() {
        try {
            Field lastClick = ViewUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
