/*
 * Runs SimpleImagePreviewActivity under Robolectric from its route to its closing: a plain
 * activity opens "preview/image/simple" through RouterManager with two image URLs on a
 * StandInServer, and the intent it starts builds the preview. The test then pages to the second
 * image, taps it and presses back. Each test gets its own server, and every wait goes through
 * await so that main-thread work keeps running.
 */
package com.cyvolio.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.library.router.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SimpleImagePreviewActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 10 seconds. Each round first runs the tasks queued on Robolectric's main
     * looper, because callbacks posted there never run while the test thread waits. It then sleeps
     * 10 ms so background work can progress.
     */
    private static void await(BooleanSupplier condition) {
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
        // The condition is checked once more after the deadline, so a result that arrives in the
        // last round still passes. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void pagesThroughTheImagesItIsGivenAndCloses() {
        // as the memory share screen opens it: the route with the pictures under "PreviewData"
        ArrayList<String> images = new ArrayList<>();
        images.add(server.url() + "/files/npc/100.png");
        images.add(server.url() + "/files/npc/101.png");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("PreviewData", images);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.getInstance().open(from, "preview/image/simple", bundle);
        // Robolectric records started activities instead of launching them, so the router's intent
        // is read back here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SimpleImagePreviewActivity.class.getName(), intent.getComponent().getClassName());

        // Building the activity from that intent hands it the "PreviewData" list just as the
        // router delivered it.
        SimpleImagePreviewActivity preview = Robolectric.buildActivity(SimpleImagePreviewActivity.class, intent).setup().get();
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        await(() -> server.last("/files/npc/100.png") != null);

        // the second page loads and shows the second picture
        pager.setCurrentItem(1, false);
        await(() -> server.last("/files/npc/101.png") != null);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, and position 1
        // there is the second image's page.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(1);
        PreviewImage image = page.findViewById(R.id.image_content);
        await(() -> image.getDrawable() != null);
        assertEquals(1, pager.getCurrentItem());

        // a tap on the picture hides the header bar, back closes
        View head = preview.findViewById(R.id.clHead);
        image.performClick();
        // The header is checked through its enabled flag, which turns false after the tap.
        await(() -> !head.isEnabled());
        preview.findViewById(R.id.imgBack).performClick();
        assertTrue(preview.isFinishing());
    }
}
