/*
 * Shows a top-anchored dialog for inserting a chat message: a spinner picks the speaker, Npc by
 * default, and two fields hold an action and a message. Finish prefixes the action with an
 * asterisk, maps Npc to 1 and User to 0, passes these with the raw message to ModifyBack and
 * dismisses; Cancel only dismisses. While the dialog is shown, a KeyboardHeightProvider reports
 * keyboard height to onKeyboardHeightChanged, which moves the window so its bottom sits on the
 * keyboard.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;

import java.util.Arrays;
import java.util.List;

public class ChatInsertMessageDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * These are the spinner entries; the text of the selected entry decides the role code sent on
     * finish.
     */
    private static final List<String> chatMode = Arrays.asList("Npc", "User");


    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    public ChatInsertMessageDialog(Activity activity, ModifyBack back) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, back);
    }


    public void initBottomSheet(Activity activity, ModifyBack modifyBack) {
        setContentView(com.cyvolio.lib_chat.R.layout.dialog_insert_message);
        TextView tvCancel = findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = findViewById(com.cyvolio.lib_chat.R.id.tvFinish);
        Spinner spinner = findViewById(com.cyvolio.lib_chat.R.id.spinner);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, chatMode);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // indexOf ties the default to the list, which selects position 0 here.
        spinner.setSelection(chatMode.indexOf("Npc"));
        EditText editAction = findViewById(com.cyvolio.lib_chat.R.id.editAction);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns a null selection into the text "null", which does not equal
                // "Npc" and so maps to 0.
                final String selected = String.valueOf(spinner.getSelectedItem());
                String action = editAction.getText().toString();
                String message = editContent.getText().toString();
                // An empty action yields an empty string; otherwise "*" precedes the untrimmed
                // text, so "waves" becomes "*waves".
                StringBuilder pureMessage = new StringBuilder();
                if (!TextUtils.isEmpty(action)) {
                    pureMessage.append("*").append(action);
                }

                boolean isClaimed = "Npc".equals(selected);
                if (modifyBack != null) {
                    modifyBack.onModifyBack(isClaimed ? 1 : 0, pureMessage.toString(), message);
                }
                dismiss();
            }
        });

        // Clearing the observer before close leaves the provider with no reference back to this
        // dialog once it is gone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });


        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, so only
        // onKeyboardHeightChanged moves it. With TOP gravity, y counts down from the screen's top
        // edge, and the window is 420 dp tall.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(420);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);

        // The provider is tied to the given activity and started before show().
        keyboardHeightProvider = new KeyboardHeightProvider(activity);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();

        show();
    }

    /**
     * Sets the window's top to screen height minus keyboard height minus 420 dp, so its bottom
     * meets the keyboard. Example: screen 2400 px, keyboard 900 px, and 420 dp as 1260 px give y =
     * 2400 - 900 - 1260 = 240. With the keyboard closed (height 0), y = 1140, and the bottom meets
     * the screen's bottom. orientation is not used.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.y = DensityUtil.getScreenHeight(CommonApplication.getInstance()) - height - DipPixelUtil.dip2px(420);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }


    /**
     * claimed is 1 for Npc and 0 otherwise, s is the starred action or an empty string, and
     * content is the message as typed.
     */
    public interface ModifyBack {

        void onModifyBack(final int claimed, final String s, String content);
    }
}
