/*
 * Tests the user settings screens: the user info screen with its avatar and nickname tabs, the app
 * icon picker and the feedback form. A test first seeds Config or the server state. It then brings
 * the app up with NpcHome.start or NpcHome.signUp and keeps it in app, which open() needs to route
 * to the user info screen. Each screen is opened through the router and built from the intent the
 * home activity started. Changes are checked on screen and in the server state or Config.
 */
package com.cyvolio.npc_list;

import static com.cyvolio.npc_list.NpcHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.menu.MenuManager;
import com.cyvolio.npc_list.menu.feedback.FeedBackActivity;
import com.cyvolio.npc_list.menu.feedback.adapter.FeedBackImageAdapter;
import com.cyvolio.npc_list.menu.setappicon.SetAppIconActivity;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoActivity;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoTitleView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class UserSettingsTest {
    private StandInServer server;
    /**
     * Set inside each test, not in setUp, because one test signs up while the others start with a
     * stored login.
     */
    private NpcHome app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Stored before the app starts, as a login would leave them.
        Config.setValue(BaseConfigKey.USER_ID, 10001L);
        Config.setValue(BaseConfigKey.USER_NAME, "Mira");
    }

    @After
    public void tearDown() {
        MenuManager.INSTANCE.hideBottom(null);
        server.stop();
    }

    /**
     * Uses app.home, so a test must set app first. Index 0 shows the avatar tab and 1 the nickname
     * tab, as the tests below use them.
     */
    private SetUserInfoActivity open(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        RouterManager.getInstance().open(app.home, "set/user/info", bundle);
        Intent intent = shadowOf(app.home).getNextStartedActivity();
        return Robolectric.buildActivity(SetUserInfoActivity.class, intent).setup().get();
    }

    /** The screen's tab title (头像 or 昵称). */
    private static TextView tab(Activity screen, String title) {
        // Breadth-first walk from the decor view: the list works as a queue, taking from the front
        // and adding each ViewGroup's children at the back.
        List<View> open = new ArrayList<>(Collections.singletonList(screen.getWindow().getDecorView()));
        while (!open.isEmpty()) {
            View v = open.remove(0);
            // The cast relies on SetUserInfoTitleView being a TextView; the first match in walk
            // order is returned.
            if (v instanceof SetUserInfoTitleView && title.equals(((TextView) v).getText().toString())) return (TextView) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) open.add(((ViewGroup) v).getChildAt(i));
        }
        // No tab with that title in the window.
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void aNewUserRenamesThemselfFromTheMenuAndPicksALibraryAvatar() throws Exception {
        // The invite sign-up makes a new user on the server, whose id is then read back from
        // Config.
        app = NpcHome.signUp("WELCOME42");
        long id = Config.getValue(BaseConfigKey.USER_ID);
        View menu = app.menu();
        TextView shown = menu.findViewById(R.id.tvUserName);
        assertEquals("Invited user", shown.getText().toString());
        menu.findViewById(R.id.imgEditUserInfo).performClick();
        SetUserInfoActivity name = Robolectric.buildActivity(SetUserInfoActivity.class, shadowOf(app.home).getNextStartedActivity()).setup().get();
        // The nickname field is awaited because it may not exist right after setup.
        await(() -> name.findViewById(R.id.etPickName) != null);
        ((EditText) name.findViewById(R.id.etPickName)).setText("Orchid Rider");
        name.findViewById(R.id.tvFinish).performClick();
        // shown is the menu's name view, read before the edit, so this wait proves the open menu
        // updates itself.
        await(() -> "Orchid Rider".equals(shown.getText().toString()));
        assertEquals("Orchid Rider", server.state().user(id).get("nickname").getAsString());
        assertEquals("Orchid Rider", Config.getValue(BaseConfigKey.USER_NAME));

        SetUserInfoActivity avatar = open(0);
        RecyclerView faces = avatar.findViewById(R.id.rvGoodsList);
        // Three library avatars are bound. Row 1 is picked, and its save makes the second
        // /user/update request after the rename, with an avatar URL ending in fox.png.
        await(() -> faces.getChildCount() == 3);
        faces.getChildAt(1).performClick();
        avatar.findViewById(R.id.clFinish).performClick();
        await(() -> server.received("/user/update").size() == 2);
        assertTrue(server.state().user(id).get("avatar").getAsString().endsWith("/fox.png"));

        // a photo picked from the album, then left by opening the nickname tab, is not sent with
        // the new name
        shadowOf(avatar.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // getNextStartedActivityForResult removes each intent it returns, so this empty loop
        // drains earlier ones and the next call returns the picker started below.
        while (shadowOf(avatar).getNextStartedActivityForResult() != null) { } // the screens the router opened
        avatar.findViewById(R.id.imgSelectPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.item_second).performClick();
        // Answers the picker with a content URI; the screen then starts a crop activity for
        // result.
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // A 300 by 300 PNG is written to the crop's EXTRA_OUTPUT path, so the cropped file exists
        // when the crop result arrives.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The head type label switches to its custom text once the crop result is handled.
        assertEquals("自定义头像", ((TextView) avatar.findViewById(R.id.tvUserHeadType)).getText().toString());
        tab(avatar, "昵称").performClick();
        await(() -> avatar.findViewById(R.id.etPickName) != null);
        ((EditText) avatar.findViewById(R.id.etPickName)).setText("Orchid Rider II");
        avatar.findViewById(R.id.tvFinish).performClick();
        await(() -> "Orchid Rider II".equals(shown.getText().toString()));
        // The stored avatar is still the library one, so leaving the tab kept the picked photo out
        // of the name save.
        assertTrue(server.state().user(id).get("avatar").getAsString().endsWith("/fox.png"));

        // a name the server refuses (over 20 characters) is not taken up by the avatar save after it
        ((EditText) avatar.findViewById(R.id.etPickName)).setText("Orchid Rider of the Long Road");
        avatar.findViewById(R.id.tvFinish).performClick();
        await(() -> "设置失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        tab(avatar, "头像").performClick();
        await(() -> avatar.findViewById(R.id.clFinish) != null);
        // faces is the grid found before the tab switches. Picking row 2 and saving must change
        // the stored avatar, while the name stays at the last accepted one.
        faces.getChildAt(2).performClick();
        avatar.findViewById(R.id.clFinish).performClick();
        // Waits on Config rather than the server, then checks the name both in Config and on the
        // menu.
        await(() -> !((String) Config.getValue(BaseConfigKey.USER_AVATAR)).endsWith("/fox.png"));
        assertEquals("Orchid Rider II", Config.getValue(BaseConfigKey.USER_NAME));
        assertEquals("Orchid Rider II", shown.getText().toString());
    }

    @Test
    public void theIconSwitchEnablesTheChosenAliasAndRefusesAVipIconBelowVip1() throws Exception {
        // The user's chargePoint is zeroed before start; the test then waits for VIP level 0.
        server.state().user(10001).addProperty("chargePoint", 0);
        app = NpcHome.start();
        await(() -> UserVipLevelUtils.INSTANCE.getUserLevel() == 0);
        RouterManager.getInstance().open(app.home, "set/app/icon");
        SetAppIconActivity icons = Robolectric.buildActivity(SetAppIconActivity.class,
                shadowOf(app.home).getNextStartedActivity()).setup().get();
        RecyclerView grid = icons.findViewById(R.id.rvIcon);
        // All 14 icons are bound in this tall window.
        await(() -> grid.getChildCount() == 14);
        grid.getChildAt(10).performClick(); // app_icon_vip_1
        // At level 0 the VIP icon is refused with a toast, and the tools icon is picked next.
        assertEquals("请提升VIP等级", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(5).performClick(); // app_icon_tools_1
        icons.findViewById(R.id.clFinish).performClick();
        // Saving enables the chosen launcher alias component and leaves the VIP alias not enabled.
        // Config stores the alias name without the package prefix.
        PackageManager pm = icons.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(icons, "com.cyvolio.aichat.app_icon_tools_1")));
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(icons, "com.cyvolio.aichat.app_icon_vip_1")));
        assertEquals("app_icon_tools_1", Config.getValue(BaseConfigKey.APP_ICON_ALIAS));

        // a second switch leaves one launcher icon: the alias chosen first is turned off again
        grid.getChildAt(6).performClick(); // app_icon_tools_2
        // After the second save only tools_2 of the two is enabled.
        icons.findViewById(R.id.clFinish).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(icons, "com.cyvolio.aichat.app_icon_tools_2")));
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(icons, "com.cyvolio.aichat.app_icon_tools_1")));
        icons.findViewById(R.id.llClose).performClick(); // closing drops the picker's cached rows
    }

    /**
     * The method's qualifiers replace the class's tall window with one 400dp high, so at most 10
     * of the 14 icons are bound.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h400dp")
    public void onAShortScreenAnIconCanBePickedWhileTheSavedOneIsScrolledOutOfSight() throws Exception {
        // The saved alias is set before start; its VIP row lies below the bound rows.
        Config.setValue(BaseConfigKey.APP_ICON_ALIAS, "app_icon_vip_2");
        app = NpcHome.start();
        RouterManager.getInstance().open(app.home, "set/app/icon");
        SetAppIconActivity icons = Robolectric.buildActivity(SetAppIconActivity.class,
                shadowOf(app.home).getNextStartedActivity()).setup().get();
        RecyclerView grid = icons.findViewById(R.id.rvIcon);
        await(() -> grid.getChildCount() > 0);
        assertTrue(grid.getChildCount() <= 10); // the VIP row, with the saved icon, is not bound
        // Saving without a tap keeps the saved alias, though its row was never bound.
        icons.findViewById(R.id.clFinish).performClick();
        assertEquals("app_icon_vip_2", Config.getValue(BaseConfigKey.APP_ICON_ALIAS));
        // Picking a bound icon then saves as usual.
        grid.getChildAt(1).performClick(); // app_icon_default_2
        icons.findViewById(R.id.clFinish).performClick();
        assertEquals("app_icon_default_2", Config.getValue(BaseConfigKey.APP_ICON_ALIAS));
        icons.findViewById(R.id.llClose).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackIsSent() throws Exception {
        app = NpcHome.start();
        RouterManager.getInstance().open(app.home, "feed/back");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(app.home).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.editContent)).setText("The story stops after the second scene");
        ((EditText) feedback.findViewById(R.id.editEmail)).setText("mira@example.com");
        // A 3000 by 2000 JPEG is written to the cache dir as the camera photo.
        File photo = new File(feedback.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((FeedBackImageAdapter) ((RecyclerView) feedback.findViewById(R.id.imgRv)).getAdapter())
                .addData(Collections.singletonList(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg")));
        // The photo was added to the image adapter directly as LocalMedia, without the picker;
        // tapping next sends the form.
        feedback.findViewById(R.id.tvNext).performClick();
        await(feedback::isFinishing);
        // The first stored feedback carries the form's text and type 0.
        JsonObject sent = server.state().array("feedback").get(0).getAsJsonObject();
        assertEquals("The story stops after the second scene", sent.get("desc").getAsString());
        assertEquals("mira@example.com", sent.get("email").getAsString());
        assertEquals(0, sent.get("type").getAsInt());
        // the camera photo goes out read at a quarter of its size
        byte[] jpeg = Base64.decode(server.last("/feedback/commit").json().getAsJsonArray("inlineImages").get(0).getAsString(), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(750, image.getWidth());
        assertEquals(500, image.getHeight());
    }
}
