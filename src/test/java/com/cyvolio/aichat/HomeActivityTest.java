/*
 * Checks HomeActivity's main screen under Robolectric. It verifies five bottom tabs with their
 * titles, with the first one selected. It verifies that the blur cover is shown and hidden by
 * EventBlurShowBean events on EventBus. It also checks the exit rule: the first back press only
 * shows a tip toast, and the second finishes the activity.
 */
package com.cyvolio.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.cyvolio.npc_list.bean.EventBlurShowBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsFiveTabsTheBlurCoverOnEventAndLeavesOnTheSecondBack() {
        TestApp.reset();
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("type", 0)).setup().get();
        // Idling runs the work HomeActivity posts during setup before its views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        int[] titles = {R.string.main_menu_bottom_first, R.string.main_menu_bottom_role,
                R.string.main_menu_bottom_scene, R.string.main_menu_bottom_file, R.string.main_menu_bottom_mine};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.text);
            assertEquals(home.getString(titles[i]), text.getText().toString());
        }
        assertTrue(tabs.getTabAt(0).isSelected());

        // the home layout's own cover (the NPC tab's layout holds a menu with a view of that id too)
        android.view.ViewGroup root = (android.view.ViewGroup) home.findViewById(R.id.clContent).getParent();
        // The cover is taken as the last child of clContent's parent, so the lookup cannot land on
        // the NPC tab's view with the same id. The id assertion then confirms the pick.
        View clBlur = root.getChildAt(root.getChildCount() - 1);
        assertEquals(R.id.clBlur, clBlur.getId());
        assertEquals(View.GONE, clBlur.getVisibility());
        // Visibility is asserted straight after post, with no looper idle, so the subscriber must
        // run on the posting thread.
        EventBus.getDefault().post(new EventBlurShowBean(true));
        assertEquals(View.VISIBLE, clBlur.getVisibility());
        EventBus.getDefault().post(new EventBlurShowBean(false));
        assertEquals(View.GONE, clBlur.getVisibility());

        home.onBackPressed();
        // After the first press the activity must still be running, and only the tip toast shows
        // that the press was noticed.
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.main_on_exit_app_tip), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
