/*
 * Tests two screens of the NPC picking flow. The NPC select screen returns the picked NPC to its
 * caller but refuses the NPC already filling the other role. The photo viewer pages through an
 * album passed in as JSON. The server and the home app start before each test. Each screen is
 * built directly from an intent carrying its extras, and pick() taps a row's confirm button by NPC
 * id.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.npc_list.npcselect.NpcListSelectActivity;
import com.cyvolio.npc_list.npcselect.NpcPhotoListActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class NpcPickTest {
    private StandInServer server;
    /**
     * The home activity from NpcHome.start, used as the context of the intents below.
     */
    private NpcHome app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = NpcHome.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static void pick(RecyclerView list, int npcId) {
        List<NpcBean> data = ((BaseQuickAdapter<NpcBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == npcId) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvSure).performClick();
                return;
            }
        }
        // Reached only when no row has that id.
        throw new AssertionError("no NPC " + npcId);
    }

    @Test
    public void pickingAnNpcForARoleReturnsItAndRefusesTheOneAlreadyInTheStory() throws Exception {
        // what the start screen passes when the user swaps the NPC role (Lin now, Kai the other role)
        Intent intent = new Intent(app.home, NpcListSelectActivity.class).putExtra("position", 1)
                .putExtra("roleId", 101).putExtra("otherRoleId", 102).putExtra("sex", -1);
        // setup() runs the activity through resume; the wait below expects the 4 seed NPCs in its
        // list.
        NpcListSelectActivity select = Robolectric.buildActivity(NpcListSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.rvGameNpcList);
        await(() -> list.getAdapter().getItemCount() == 4);
        // 102 is the otherRoleId passed in, so the screen refuses it with a toast and stays open.
        pick(list, 102);
        assertEquals("该角色已在剧情中", ShadowToast.getTextOfLatestToast());
        // 103 is neither role, so the screen finishes with RESULT_OK. Its result echoes position 1
        // and carries the picked NpcBean as a parcelable extra.
        pick(list, 103);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        assertEquals("Sora", ((NpcBean) result.getParcelableExtra("npcBean")).getName());
    }

    @Test
    public void thePhotoViewerPagesThroughTheAlbum() {
        // Two album entries as a JSON array of image_url and text, with file URLs on the server,
        // so the viewer has a first and a last page.
        String photos = "[{\"image_url\":\"" + server.url() + "/files/npc/101-a1.png\",\"text\":\"Lin at work\"},"
                + "{\"image_url\":\"" + server.url() + "/files/npc/101-a2.png\",\"text\":\"Lin on a day off\"}]";
        NpcPhotoListActivity viewer = Robolectric.buildActivity(NpcPhotoListActivity.class,
                new Intent(app.home, NpcPhotoListActivity.class).putExtra("rolePhotoList", photos)).setup().get();
        Banner<?, ?> banner = viewer.findViewById(R.id.banner);
        // On the first page the previous arrow is invisible. One next tap reaches page 1, the last
        // of two, where the next arrow hides and the previous one shows.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.imgLast).getVisibility());
        viewer.findViewById(R.id.imgNext).performClick();
        assertEquals(1, banner.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgLast).getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.imgNext).getVisibility());
        // The close button finishes the viewer.
        viewer.findViewById(R.id.imgClose).performClick();
        assertTrue(viewer.isFinishing());
    }
}
