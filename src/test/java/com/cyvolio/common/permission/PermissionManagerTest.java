/*
 * Checks PermissionManager.checkPermission against Robolectric's set of granted permissions. When
 * every requested permission is granted, only passPermission fires; when one of two is missing,
 * only deniedPermission fires. Recorder logs each OnPermissionListener callback by name, so the
 * exact-list asserts also prove that no other callback ran.
 */
package com.cyvolio.common.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.cyvolio.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PermissionManagerTest {

    /**
     * Each callback appends one word, so the list shows both which callbacks fired and in what
     * order.
     */
    private static class Recorder implements OnPermissionListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void passPermission() {
            calls.add("pass");
        }

        @Override
        public void showRequestPermissionRationale() {
            calls.add("rationale");
        }

        @Override
        public void deniedPermission() {
            calls.add("denied");
        }

        @Override
        public void onError(Throwable e) {
            calls.add("error");
        }
    }

    @Test
    public void reportsPassOnlyWhenEveryPermissionIsGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only CAMERA is granted. RECORD_AUDIO stays denied, which gives the mixed case below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Recorder granted = new Recorder();
        PermissionManager.checkPermission(activity, granted, Manifest.permission.CAMERA);
        assertEquals(List.of("pass"), granted.calls);

        Recorder oneMissing = new Recorder();
        // One missing permission out of two is enough for deniedPermission, with no
        // passPermission.
        PermissionManager.checkPermission(activity, oneMissing, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(List.of("denied"), oneMissing.calls);
    }
}
