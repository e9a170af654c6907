/*
 * Checks the chat's reading and model settings on the multi-role chat screen. It covers the
 * power-charge dialog's size, night, speed and cost tabs, and ChatSettingDialog's model values.
 * Each change is read back from the Config key it writes, and then from the open chat's views or
 * from the next request the server receives.
 */
package com.cyvolio.lib_chat;

import static com.cyvolio.lib_chat.ChatScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = ChatScreens.start();
    }

    @After
    public void tearDown() {
        ChatScreens.closeScreens();
        server.stop();
    }

    /** The first message line the chat shows. */
    private static TextView firstShownLine(ChatThreeActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rvChatMessage);
        // The layout is done now so that the children reflect the latest text settings. Rows
        // without llMessageContent, or with no lines, are skipped.
        ChatScreens.layOut(list);
        for (int n = 0; n < list.getChildCount(); n++) {
            android.view.ViewGroup lines = list.getChildAt(n).findViewById(R.id.llMessageContent);
            TextView line = lines == null || lines.getChildCount() == 0 ? null : lines.getChildAt(0).findViewById(R.id.chatMessage);
            if (line != null) return line;
        }
        throw new AssertionError("no message line shown");
    }

    /** The text size of the first message line the chat shows, in sp. */
    private static float shownTextSize(ChatThreeActivity chat) {
        // getTextSize is in pixels; dividing by scaledDensity gives sp. For example, 21 px at a
        // scaledDensity of 1.5 reads as 14.
        return firstShownLine(chat).getTextSize() / chat.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void pageSettingsRestyleTheOpenChatAndTheCostTabListsTheServersCosts() {
        // Membership is fetched first because the chat only asks for its costs once membership is
        // known, and the wait below needs that use_costs request.
        ChatScreens.membership();
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // Both the request and the stored CHAT_USE_COST must be present, so the cost tab has data
        // when it opens.
        await(() -> !server.received("/chat/use_costs").isEmpty() && !((String) Config.getValue(BaseConfigKey.CHAT_USE_COST)).isEmpty());
        assertEquals(14f, shownTextSize(chat), 0.01f);

        chat.findViewById(R.id.imgToolsTips).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChatPowerChargeDialog && dialog.isShowing());

        // bigger text: the chat's lines follow at once
        dialog.findViewById(R.id.imgTextSizeSBig).performClick();
        // The cast to Object makes assertEquals compare the boxed 16 with the stored value instead
        // of picking a numeric overload.
        assertEquals((Object) 16, Config.getValue(BaseConfigKey.CHAT_READ_SIZE));
        await(() -> Math.abs(shownTextSize(chat) - 16f) < 0.01f);
        // The size just picked has its button disabled.
        assertFalse(dialog.findViewById(R.id.imgTextSizeSBig).isEnabled());

        // night: the page takes the night background
        dialog.findViewById(R.id.clChangeNight).performClick();
        assertEquals(Boolean.TRUE, Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT));
        View page = chat.findViewById(R.id.clContent);
        await(() -> shadowOf(page.getBackground()).getCreatedFromResId() == com.cyvolio.lib_res.R.drawable.bg_chat_page_night);

        // faster reading
        dialog.findViewById(R.id.imgTextSpeedFast).performClick();
        assertEquals((Object) 25, Config.getValue(BaseConfigKey.CHAT_READ_SPEED));

        // the cost tab lists the costs the server gave, without the hidden ones
        dialog.findViewById(R.id.tvPowerCharge).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clChatPowerCharge).getVisibility());
        List<String> expected = new ArrayList<>();
        // Expected names follow the server state's order and skip the invisible entries, so the
        // comparison checks order as well as content.
        for (JsonElement e : server.state().array("costs")) {
            if (!e.getAsJsonObject().get("invisible").getAsBoolean()) expected.add(e.getAsJsonObject().get("name").getAsString());
        }
        RecyclerView costs = dialog.findViewById(R.id.rvChatChargeMessage);
        // measure(0, 0) uses unspecified specs, and the 1000 by 4000 layout gives every row room,
        // so getChildCount covers all the costs.
        costs.measure(0, 0);
        costs.layout(0, 0, 1000, 4000);
        List<String> shown = new ArrayList<>();
        for (int n = 0; n < costs.getChildCount(); n++) {
            shown.add(((TextView) costs.getChildAt(n).findViewById(R.id.tvChargeName)).getText().toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void modelSettingsChosenInTheDialogTravelInTheExtOfTheNextSend() {
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        // The dialog is built without being shown. The values set on its views are in effect by
        // the time dismiss returns, as the send below shows.
        ChatSettingDialog settings = new ChatSettingDialog(chat);
        ((CheckBox) settings.findViewById(R.id.checkModel)).setChecked(true);
        Spinner models = settings.findViewById(R.id.spinner);
        models.setSelection(0);
        ((SeekBar) settings.findViewById(R.id.temperatureSeekBar)).setProgress(30);
        ((EditText) settings.findViewById(R.id.etN)).setText("2");
        settings.dismiss();

        ((EditText) chat.findViewById(R.id.etInput)).setText("Any news about the storm?");
        chat.findViewById(R.id.imgSendMessage).performClick();
        await(() -> !server.received("/chat/chat").isEmpty());
        JsonObject ext = JsonParser.parseString(server.last("/chat/chat").json().get("ext").getAsString()).getAsJsonObject();
        assertEquals(models.getItemAtPosition(0), ext.get("model").getAsString());
        // Progress 30 arrives as temperature 0.3, so progress is divided by 100.
        assertEquals(0.3, ext.get("temperature").getAsDouble(), 1e-6);
        assertEquals(2, ext.get("n").getAsInt());
        // top_p is never set here, so 0.5 is the value the ext carries without a pick.
        assertEquals(0.5, ext.get("top_p").getAsDouble(), 1e-6);
        // No stream key is sent.
        assertFalse(ext.has("stream"));
        assertEquals(models.getItemAtPosition(0), Config.getValue(BaseConfigKey.LAST_SELECT_MODEL));
    }

    @Test
    public void biggerTextWidensTheLineSpacingWhileNoneWasPicked() {
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        chat.findViewById(R.id.imgToolsTips).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgTextSizeSBig).performClick();
        // no line height picked yet: it follows the size (16 gives 6)
        assertEquals((Object) 6, Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT));
        // The spacing is compared in pixels, so the 6 stored above is converted with dip2px.
        await(() -> firstShownLine(chat).getLineSpacingExtra() == com.cyvolio.common.utils.DipPixelUtil.dip2px(6));
    }

    @Test
    public void modelSettingsSurviveAnEmptyFieldAndShowAgainOnTheNextOpen() {
        ChatThreeActivity chat = ChatScreens.openFromSessionList(0);
        ChatSettingDialog settings = new ChatSettingDialog(chat);
        ((SeekBar) settings.findViewById(R.id.temperatureSeekBar)).setProgress(70);
        ((EditText) settings.findViewById(R.id.etN)).setText("");
        settings.dismiss();
        // Idling runs the work posted by dismiss before the second dialog reads the stored values.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ChatSettingDialog again = new ChatSettingDialog(chat);
        // the dialog opens on the chosen temperature, not the layout's default
        assertEquals("0.7", ((TextView) again.findViewById(R.id.tvTemperatureValue)).getText().toString());
        assertEquals(70, ((SeekBar) again.findViewById(R.id.temperatureSeekBar)).getProgress());
    }
}
