/*
 * Checks three NPC explore lists against the server: the hot tab on the home screen, the recommend
 * grid and the square's newest tab. Each list pages 20 and then the last 5 of 25 NPCs, and sends
 * its own sortType to /game_role/explore. The hot list also recovers from a failed refresh,
 * filters by name and opens a detail for the tapped row. Each test reads the adapter's rows
 * through data() and drives the next page through the fragment's private onLoadMore. It waits with
 * NpcHome.await.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static com.cyvolio.npc_list.NpcHome.refreshThroughAFailure;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.npc_list.manager.GameNpcDetailActivity;
import com.cyvolio.npc_list.recommend.RecommendNpcListFragment;
import com.cyvolio.npc_list.square.HotNpcListFragment;
import com.cyvolio.npc_list.square.NewsNpcListFragment;
import com.cyvolio.npc_list.square.SquareFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class NpcListsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // 4 public seed NPCs and 21 more: two pages of 20
        JsonArray npcs = server.state().array("npcs");
        JsonObject first = npcs.get(0).getAsJsonObject();
        for (int i = 0; i < 21; i++) {
            // Each extra is a deep copy of the first seed NPC, sharing its other fields as
            // separate JSON; ids run 900 to 920 and names Extra 0 to Extra 20.
            JsonObject n = first.deepCopy();
            n.addProperty("id", 900 + i);
            n.addProperty("name", "Extra " + i);
            // updateTime rises by one per extra, so Extra 20 is the newest extra and Extra 0 the
            // oldest; the newest-first test depends on this order.
            n.addProperty("updateTime", 1765000000 + i);
            npcs.add(n);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<NpcBean> data(RecyclerView list) {
        // The adapter must be a BaseQuickAdapter of NpcBean; getData gives the rows it currently
        // holds, read afresh on each await pass.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<NpcBean, ?>) list.getAdapter()).getData();
    }

    private static void loadMore(Fragment list) throws Exception {
        // onLoadMore is private on BaseNormalListVFragment, so it is looked up on that class and
        // invoked by reflection; the fragment passed in must extend it, or invoke throws.
        Method more = BaseNormalListVFragment.class.getDeclaredMethod("onLoadMore");
        more.setAccessible(true);
        more.invoke(list);
    }

    @Test
    public void theHotListPagesThroughTheServersNpcsSearchesAndOpensADetail() throws Exception {
        NpcHome app = NpcHome.start();
        // the bottom tab "role"
        ((ViewPager2) app.home.findViewById(com.cyvolio.aichat.R.id.view_pager)).setCurrentItem(1, false);
        await(() -> app.home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HotNpcListFragment));
        HotNpcListFragment hot = (HotNpcListFragment) app.home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotNpcListFragment).findFirst().get();
        RecyclerView list = hot.requireView().findViewById(R.id.rvGameNpcList);
        // First page: 20 of the 25 NPCs; after loadMore the remaining 5 make 25, over two explore
        // requests.
        await(() -> data(list).size() == 20);
        loadMore(hot);
        await(() -> data(list).size() == 25);
        assertEquals(2, server.received("/game_role/explore").size());
        // last returns the most recent request, here the second page, whose body must carry
        // sortType 2.
        assertEquals(2, server.last("/game_role/explore").json().get("sortType").getAsInt());
        // a refresh the server fails ends, so the next one can load the list again
        SmartRefreshLayout refresh = hot.requireView().findViewById(R.id.swipRefresh);
        // The first refresh gets a 503 and ends; the second loads page one again, so the list
        // falls back to 20 rows.
        refreshThroughAFailure(server, refresh, "/game_role/explore");
        await(() -> !refresh.isRefreshing() && data(list).size() == 20);

        ((EditText) hot.requireView().findViewById(R.id.etInput)).setText("Extra 1");
        // The query is read from etInput when tvSearch is tapped, and the answer replaces the
        // list's rows: 20 before, 11 after.
        hot.requireView().findViewById(R.id.tvSearch).performClick();
        // Extra 1 and Extra 10 to Extra 19
        await(() -> data(list).size() == 11);

        // Tapping the first bound row opens the detail for the NPC at data index 0, so the roleId
        // extra must match that row's id.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(app.home).getNextStartedActivity();
        assertEquals(GameNpcDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(data(list).get(0).getId(), detail.getExtras().getInt("roleId"));
    }

    @Test
    public void theRecommendGridPagesTheHottestFirst() throws Exception {
        NpcHome app = NpcHome.start();
        // Added straight to the activity's content view with commitNow, so its view exists when
        // requireView runs on the next line.
        RecommendNpcListFragment recommend = new RecommendNpcListFragment();
        app.home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        RecyclerView list = recommend.requireView().findViewById(R.id.rvGameNpcList);
        await(() -> data(list).size() == 20);
        loadMore(recommend);
        await(() -> data(list).size() == 25);
        // The recommend grid sends sortType 1.
        assertEquals(1, server.last("/game_role/explore").json().get("sortType").getAsInt());
        // Kai is the hottest
        assertEquals("Kai", data(list).get(0).getName());
    }

    @Test
    public void theSquaresNewestTabPagesTheNewestFirst() throws Exception {
        NpcHome app = NpcHome.start();
        // Added the same way as the recommend grid; page 1 of its view pager holds the newest tab.
        SquareFragment square = SquareFragment.getInstance();
        app.home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        ((ViewPager2) square.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // its pages belong to the activity's fragment manager
        await(() -> app.home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsNpcListFragment && f.getView() != null));
        // The wait above also required the fragment's view, so requireView below does not throw.
        Fragment news = app.home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsNpcListFragment).findFirst().get();
        RecyclerView list = news.requireView().findViewById(R.id.rvGameNpcList);
        await(() -> data(list).size() == 20);
        loadMore(news);
        await(() -> data(list).size() == 25);
        // sortType 3. The list holds the 4 seeds at indexes 0 to 3, then Extra 20 at index 4,
        // counting down to Extra 0 at index 24.
        assertEquals(3, server.last("/game_role/explore").json().get("sortType").getAsInt());
        // the seed characters were updated last, then the extras from the newest down
        assertEquals("Extra 20", data(list).get(4).getName());
        assertEquals("Extra 0", data(list).get(24).getName());
    }
}
