/*
 * Checks two common dialogs on a bare AppCompatActivity. For CommonDialog, it checks the shown
 * texts, the views hidden when a text is null, and the button code its listener receives. For
 * InputSheetDialog, it checks that the confirm button is enabled only once the text differs from
 * the starting value, and that the typed text is handed back.
 */
package com.cyvolio.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CommonDialogsTest {

    @Test
    public void twoButtonDialogShowsItsTextsAndReportsThePressedButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity);
        List<Integer> pressed = new ArrayList<>();
        // The listener is a Kotlin function, so it returns Unit.INSTANCE. It dismisses the dialog
        // itself, which the closed check after the press relies on.
        dialog.setOnBtnClickListener((d, button) -> {
            pressed.add(button);
            d.dismiss();
            return Unit.INSTANCE;
        });

        dialog.show("删除会话", "删除后无法恢复", "取消", "删除", CommonDialog.BtnColorStyles.NORMAL);

        assertTrue(dialog.isShowing());
        assertEquals("删除会话", dialog.getBinding().title.getText().toString());
        assertEquals("删除后无法恢复", dialog.getBinding().desc.getText().toString());
        assertEquals("取消", dialog.getBinding().btnStart.getText().toString());
        assertEquals("删除", dialog.getBinding().btnEnd.getText().toString());

        dialog.getBinding().btnEnd.performClick();
        // A list records each press in order, so the second show's press can be checked after this
        // one.
        assertEquals(List.of(CommonDialog.BTN_END), pressed);
        assertFalse(dialog.isShowing());

        // shown again without a title: the title is hidden, the start button reports BTN_START
        dialog.show(null, "继续？", "好", null, CommonDialog.BtnColorStyles.NORMAL);
        assertEquals(View.GONE, dialog.getBinding().title.getVisibility());
        assertEquals(View.GONE, dialog.getBinding().btnEnd.getVisibility());
        dialog.getBinding().btnStart.performClick();
        // The start press is appended after the earlier end press.
        assertEquals(List.of(CommonDialog.BTN_END, CommonDialog.BTN_START), pressed);
    }

    @Test
    public void bottomInputSheetHandsBackWhatWasTyped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InputSheetDialog sheet = new InputSheetDialog(activity);
        List<String> finished = new ArrayList<>();
        // The callback only collects the text; it returns false, and the sheet is still expected
        // to be closed after confirming.
        sheet.show("修改昵称", "请输入昵称", "Alice", input -> {
            finished.add(input);
            return false;
        });
        // Idling lets any work the sheet posts on show run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = sheet.findViewById(R.id.edit_input);
        View sure = sheet.findViewById(R.id.btn_sure);
        assertEquals("Alice", edit.getText().toString());
        // unchanged input cannot be confirmed
        assertFalse(sure.isEnabled());

        // Changing the text away from "Alice" is what enables the confirm button.
        edit.setText("Bob");
        assertTrue(sure.isEnabled());
        sure.performClick();

        assertEquals(List.of("Bob"), finished);
        assertFalse(sheet.isShowing());
    }
}
