/*
 * Opens memory 501 from two entries, the memory tab's list and the my-memories route, and checks
 * that each lists it from the server and leads to its detail screen. setUp stores user id 10001
 * before NpcHome starts, so the my-memories request carries that id. The tall screen qualifier
 * leaves the lists room to lay out rows, which firstRow waits for.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static com.cyvolio.npc_list.NpcHome.refreshThroughAFailure;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.trammels.MemoryDetailActivity;
import com.cyvolio.npc_list.trammels.MemoryListFragment;
import com.cyvolio.npc_list.trammels.MyMemoryListActivity;
import com.cyvolio.npc_list.trammels.TrammelsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Mira's memory 501 "Tea in the storm" of the session 601.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class MemoryTest {
    private StandInServer server;
    private NpcHome app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The id must be stored before NpcHome.start, because the home screen starts its loads as
        // it opens.
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        app = NpcHome.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has laid out at least one row, then returns the first row on screen.
     */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * Both entries must lead to memory 501. The activity is built from the recorded intent and
     * polled until its title has loaded from the server.
     */
    private MemoryDetailActivity detailOf(Intent intent) throws InterruptedException {
        assertEquals(MemoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(501, intent.getExtras().getInt("memoryId"));
        MemoryDetailActivity detail = Robolectric.buildActivity(MemoryDetailActivity.class, intent).setup().get();
        await(() -> "Tea in the storm".equals(text(detail.getWindow().getDecorView(), R.id.tvTitle)));
        return detail;
    }

    @Test
    public void theMemoryTabListsTheMemoriesAndOpensADetail() throws Exception {
        TrammelsFragment tab = TrammelsFragment.getInstance();
        // commitNow attaches the tab synchronously, so its pages can be looked for right after.
        app.home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // its pages belong to the activity's fragment manager
        FragmentManager fm = app.home.getSupportFragmentManager();
        // Waits for a MemoryListFragment that has a view, because the tab creates its pages after
        // it attaches.
        await(() -> fm.getFragments().stream().anyMatch(f -> f instanceof MemoryListFragment && f.getView() != null));
        MemoryListFragment memories = (MemoryListFragment) fm.getFragments().stream()
                .filter(f -> f instanceof MemoryListFragment).findFirst().get();
        RecyclerView list = memories.requireView().findViewById(R.id.rvGameNpcList);
        View row = firstRow(list);
        assertEquals("Tea in the storm", text(row, R.id.tvTitle));
        assertEquals("Rainy Library", text(row, R.id.tvSenceName));
        // a refresh the server fails ends, so the next one can load the list again
        SmartRefreshLayout refresh = memories.requireView().findViewById(R.id.swipRefresh);
        // refreshThroughAFailure runs a refresh that the server fails on explore_memory. The wait
        // then needs that refresh to have ended and rows to be present again.
        refreshThroughAFailure(server, refresh, "/chat/explore_memory");
        await(() -> !refresh.isRefreshing() && list.getChildCount() > 0);
        row = list.getChildAt(0);
        assertEquals("Tea in the storm", text(row, R.id.tvTitle));
        // The row tap starts the detail from the home activity, so the start intent is read from
        // that activity's shadow.
        row.performClick();
        MemoryDetailActivity detail = detailOf(shadowOf(app.home).getNextStartedActivity());
        assertEquals("@Mira", text(detail.getWindow().getDecorView(), R.id.tvUserName));
    }

    @Test
    public void myMemoriesListMineAndOpenTheirDetail() throws Exception {
        // Robolectric only records the start made by open, so MyMemoryListActivity is built from
        // the recorded intent.
        RouterManager.getInstance().open(app.home, "my/memory/list");
        MyMemoryListActivity mine = Robolectric.buildActivity(MyMemoryListActivity.class,
                shadowOf(app.home).getNextStartedActivity()).setup().get();
        View row = firstRow(mine.findViewById(R.id.rvGameNpcList));
        assertEquals("Tea in the storm", text(row, R.id.tvTitle));
        // The my-memories request carries the stored user id 10001 as userId.
        assertEquals(10001L, server.last("/chat/explore_memory").json().get("userId").getAsLong());
        row.performClick();
        detailOf(shadowOf(mine).getNextStartedActivity());
    }
}
