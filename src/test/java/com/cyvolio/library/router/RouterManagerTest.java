/*
 * Checks the string-keyed router singleton. A path registered to an Activity class is started by
 * open with the Bundle as extras and its REQUEST_CODE as request code. A path registered to a
 * function is called by get with the Bundle, and unknown paths start nothing and make get return
 * null.
 */
package com.cyvolio.library.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    /**
     * Empty Activity registered as a route target; it is never launched, because only the recorded
     * start intent is read.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void openStartsTheRegisteredActivityWithTheExtras() {
        RouterManager.getInstance().register("test/target", TargetActivity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("name", "Mia");
        // With REQUEST_CODE in the Bundle, open starts the target for a result, which is why the
        // start is read with getNextStartedActivityForResult.
        bundle.putInt(RouterManager.REQUEST_CODE, 7);

        RouterManager.getInstance().open(from, "test/target", bundle);

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(TargetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Mia", started.intent.getStringExtra("name"));
        assertEquals(7, started.requestCode);
    }

    @Test
    public void getReturnsTheCallResultAndUnknownRoutesDoNothing() {
        // The lambda receives the Bundle passed to get, and its return value becomes get's result.
        RouterManager.getInstance().register("test/echo", b -> "hello " + b.getString("name"));
        Bundle bundle = new Bundle();
        bundle.putString("name", "Mia");
        assertEquals("hello Mia", RouterManager.getInstance().get("test/echo", bundle));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An unregistered path must start nothing, so the next started intent is null.
        RouterManager.getInstance().open(from, "test/none", bundle);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNull(started);
        assertNull(RouterManager.getInstance().get("test/none", bundle));
    }
}
