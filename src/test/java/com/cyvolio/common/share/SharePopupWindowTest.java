/*
 * Checks that SharePopupWindow lists only whitelisted launcher apps. On a tap it must start an
 * ACTION_VIEW intent for the chosen package that carries the image as a content URI from the app's
 * provider. installLauncherApp registers a package plus an exported launcher activity in
 * Robolectric's package manager. The test installs one whitelisted app and one other app, and
 * writes a small image into the cache directory before building the popup.
 */
package com.cyvolio.common.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SharePopupWindowTest {

    /** Installs an app with a launcher activity (the share list offers launcher apps). */
    public static void installLauncherApp(ShadowPackageManager pm, String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.enabled = true;
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        // The activity and its MAIN/LAUNCHER filter are registered apart from the package, so a
        // query for launcher intents finds this exact component.
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    @Test
    public void listsWhitelistedAppsAndSendsTheImageToTheChosenOne() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        installLauncherApp(pm, "org.telegram.messenger", "Telegram");
        // com.example.notes is not whitelisted, so the count of 1 below shows filtering rather
        // than plain listing.
        installLauncherApp(pm, "com.example.notes", "Notes");
        File image = new File(activity.getCacheDir(), "poster.png");
        // The three bytes only need to exist on disk. The intent type is checked as image/png
        // further down.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }

        SharePopupWindow popup = new SharePopupWindow(activity, image.getAbsolutePath());
        GridView grid = popup.getContentView().findViewById(R.id.sharePopupWindow_gridView);

        // only the whitelisted app is offered
        assertEquals(1, grid.getAdapter().getCount());
        // getView with a null convertView builds the row afresh, so the label read here is the
        // adapter's own binding for position 0.
        TextView name = grid.getAdapter().getView(0, null, grid).findViewById(R.id.appinfo_item_name);
        assertEquals("Telegram", name.getText().toString());

        // Fires the grid's item-click listener for position 0, the only listed app.
        grid.performItemClick(null, 0, 0);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("org.telegram.messenger", sent.getPackage());
        // The content scheme and the authority made of the package name plus ".provider" show that
        // the file was shared through the app's content provider rather than as a file path.
        assertEquals("content", sent.getData().getScheme());
        assertEquals(activity.getPackageName() + ".provider", sent.getData().getAuthority());
        assertEquals("image/png", sent.getType());
    }
}
