/*
 * Runs the in-app review flow of GooglePlayUtils on an emulated device without the Play Store,
 * recording each callback in order. launchGooglePlay reports through GooglePlayFlowListener, and
 * isComplete reports through its own callback. After the main looper idles, the list must show the
 * error from the first before finish=false from the second.
 */
package com.cyvolio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvolio.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GooglePlayUtilsTest {

    @Test
    public void reviewRequestReachesPlayAndReportsItsFailureWithoutPlayStore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();

        GooglePlayUtils.launchGooglePlay(activity, new GooglePlayUtils.GooglePlayFlowListener() {
            @Override
            public void OnCompleteListener() {
                events.add("complete");
            }

            @Override
            public void OnErrorListener() {
                events.add("error");
            }
        });
        GooglePlayUtils.isComplete(activity, isFinish -> events.add("finish=" + isFinish));
        // Runs the pending main-thread tasks so both callbacks have fired before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // no Play Store on this device: the review request fails, so no flow is launched
        assertEquals(List.of("error", "finish=false"), events);
    }
}
