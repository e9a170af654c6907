package com.cyvolio.lib_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The app (MainApp, its modules registered from the manifest) with the seed's main user signed in,
 * opening the shop's screens by their routes.
 */
final class Shop {
    private Shop() {
    }

    static long signIn(StandInServer server) {
        return signIn(server, server.state().mainUser().get("id").getAsLong());
    }

    static long signIn(StandInServer server, long userId) {
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, server.state().issueToken(userId).value);
        Config.setValue(BaseConfigKey.USER_ID, userId);
        return userId;
    }

    /** Opens the route from a plain screen and starts the activity it names. */
    static <T extends Activity> T open(String route, Bundle extras, Class<T> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.getInstance().open(from, route, extras == null ? new Bundle() : extras);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** The page a ViewPager2 shows at this position, once it is brought there. */
    static androidx.fragment.app.Fragment page(androidx.fragment.app.FragmentActivity activity, androidx.viewpager2.widget.ViewPager2 pager, int position) {
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > position);   // pages come with the server's answer
        pager.setCurrentItem(position, false);
        idle();
        assertEquals(position, pager.getCurrentItem());
        long id = pager.getAdapter().getItemId(position);
        return find(activity.getSupportFragmentManager(), "f" + id, pager);
    }

    private static androidx.fragment.app.Fragment find(androidx.fragment.app.FragmentManager fm, String tag, View pager) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag()) && f.getView() != null && isChildOf(f.getView(), pager)) return f;
            androidx.fragment.app.Fragment child = f.isAdded() ? find(f.getChildFragmentManager(), tag, pager) : null;
            if (child != null) return child;
        }
        return null;
    }

    static androidx.fragment.app.Fragment page(SupplyShopTabActivity shop, int position) {
        return page(shop, shop.findViewById(R.id.viewPager), position);
    }

    /** A fresh shop on its records tab, showing the record list at this position (recharge, consumption, exchange). */
    static RecyclerView records(int position) {
        Bundle extras = new Bundle();
        extras.putInt("ShowPage", 4);
        SupplyShopTabActivity shop = open("supply/shop/list", extras, SupplyShopTabActivity.class);
        androidx.fragment.app.Fragment tab = page(shop, 4);
        return page(shop, tab.requireView().findViewById(R.id.viewPager), position).requireView().findViewById(R.id.rvRecordList);
    }

    private static boolean isChildOf(View v, View parent) {
        // the pager nearest above the page's view must be this one (pages hold pagers of their own)
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p instanceof androidx.viewpager2.widget.ViewPager2) return p == parent;
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The list's row showing this text, laid out so it can be tapped. */
    static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(text(child, textId))) return child;
        }
        return null;
    }

    static void click(View view) {
        assertNotNull(view);
        // a tap counts however soon after the last one (the double-tap guard keys on real time)
        com.cyvolio.aichat.TestApp.forgetTaps();
        view.performClick();
        idle();
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
