/*
 * Shows a bottom sheet for editing one chat message, split into an action field and a content
 * field, and reports the result through a callback. The constructor does all the setup in
 * initBottomSheet. That method inflates the layout, applies the night or day theme, fills in the
 * role header and the original texts, attaches watchers that gate the Finish button, sizes the
 * window and shows the sheet. fixNavigationBar then pads the sheet root by the keyboard inset
 * while the sheet is showing, so the fields stay above the keyboard.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyvolio.common.R;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

/**
 * 修改1条消息弹窗
 */

public class ChatUpdateEditMessageDialog extends BaseSheetDialog {

    /**
     * The cancel button reports type -1 with two empty strings. The finish button reports type 0
     * with the current action and content texts, untrimmed.
     */
    public interface ChatUpdateEditMessageBack {
        void onChatUpdateEditMessageBack(int type, String action, String message);
    }

    /**
     * A new instance is already on screen with the keyboard requested, because initBottomSheet
     * ends by calling show().
     */
    public ChatUpdateEditMessageDialog(Activity activity, StoryEntity.SelectRoles roles, boolean isNpc, String action, String message, ChatUpdateEditMessageDialog.ChatUpdateEditMessageBack chatUpdateMessage) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, roles, isNpc, action, message, chatUpdateMessage);
    }

    /**
     * Reads the chat night flag from Config and picks a background, text colour and hint colour
     * for the root and both fields. It looks views up with findViewById, so it only works after
     * setContentView has run.
     */
    private void changeNight(Activity activity){
        boolean nightMode = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ConstraintLayout rootLayout = findViewById(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        EditText editAction = findViewById(com.cyvolio.lib_chat.R.id.editAction);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);
        rootLayout.setBackgroundResource(nightMode?com.cyvolio.lib_res.R.drawable.bg_8a878d_12r: com.cyvolio.lib_res.R.drawable.shape_top_r12_sys_bg_grouped_second);
        editAction.setBackgroundResource(nightMode?com.cyvolio.lib_res.R.drawable.bg_646266_10r:com.cyvolio.lib_res.R.drawable.bg_f7f4ed_10r);
        editContent.setBackgroundResource(nightMode?com.cyvolio.lib_res.R.drawable.bg_646266_10r:com.cyvolio.lib_res.R.drawable.bg_f7f4ed_10r);
        editAction.setTextColor(activity.getColor(nightMode?com.cyvolio.lib_res.R.color.color_ECEAE6:com.cyvolio.lib_res.R.color.sys_text_color));
        editContent.setTextColor(activity.getColor(nightMode?com.cyvolio.lib_res.R.color.color_ECEAE6:com.cyvolio.lib_res.R.color.sys_text_color));
        editAction.setHintTextColor(activity.getColor(nightMode?com.cyvolio.lib_res.R.color.color_4cECEAE6:com.cyvolio.lib_res.R.color.color_4c212121));
        editContent.setHintTextColor(activity.getColor(nightMode?com.cyvolio.lib_res.R.color.color_4cECEAE6:com.cyvolio.lib_res.R.color.color_4c212121));
    }

    /**
     * Must run in this order: setContentView first, because every later findViewById and
     * changeNight depend on it. The window attributes are applied before show().
     */
    public void initBottomSheet(Activity activity, StoryEntity.SelectRoles roles, boolean isNpc, String action, String message, ChatUpdateEditMessageBack chatMessageUpdate) {
        setContentView(com.cyvolio.lib_chat.R.layout.dialog_update_edit_message);
        TextView tvCancel = findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = findViewById(com.cyvolio.lib_chat.R.id.tvFinish);
        TextView tvActionTitle = findViewById(com.cyvolio.lib_chat.R.id.tvActionTitle);
        EditText editAction = findViewById(com.cyvolio.lib_chat.R.id.editAction);
        // Finish starts dimmed and disabled because the fields start with the original texts. Only
        // an edit that changes them can enable it.
        tvFinish.setAlpha(0.3f);
        tvFinish.setEnabled(false);
        changeNight(activity);
        // isNpc selects which pair of header views to fill, so the NPC and non-NPC layouts use
        // different ids.
        TextView roleName = findViewById(isNpc?com.cyvolio.lib_chat.R.id.roleNpcName:com.cyvolio.lib_chat.R.id.roleName);
        ImageView roleHead = findViewById(isNpc?com.cyvolio.lib_chat.R.id.roleNpcHead:com.cyvolio.lib_chat.R.id.roleHead);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(3F)));
        // The name and avatar are set only when the chosen name view exists and roles was
        // supplied. Otherwise the header is left untouched.
        if (roleName != null && roles != null) {
            roleName.setText(roles.getName());
            Glide.with(getContext())
                    .load(roles.getAvatar())
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(roleHead);
        }
        // Opens the sheet fully expanded instead of at its peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // TextUtils.isEmpty is true for null as well as "", so a null action is shown as an empty
        // field.
        if (TextUtils.isEmpty(action)){
            editAction.setText("");
        } else {
            editAction.setText(action);
        }
        TextView tvMessageTitle = findViewById(com.cyvolio.lib_chat.R.id.tvMessageTitle);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);
        ChatSceneUtil.setEditTextInputSpace(editAction,200);
        ChatSceneUtil.setEditTextInputSpace(editContent,200);
        if (TextUtils.isEmpty(message)){
            editContent.setText("");
        } else {
            editContent.setText(message);
        }

        // The watchers are attached after the initial setText calls, so filling in the original
        // texts does not run them and Finish stays disabled.
        editAction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // isNoChange compares the raw text, but isAllNull compares trimmed text. With
                // original action "hi" and message "", typing "hi " gives isNoChange false and
                // isAllNull false, so Finish is enabled. Clearing both fields to spaces makes
                // isAllNull true, so Finish is disabled.
                boolean isNoChange = (action.equals(editAction.getText().toString()) && message.equals(editContent.getText().toString()))
                        ? true : false;
                boolean isAllNull = (TextUtils.isEmpty(editAction.getText().toString().trim()) && TextUtils.isEmpty(editContent.getText().toString().trim()))
                        ? true : false;
                tvFinish.setEnabled(isNoChange || isAllNull ? false : true);
                tvFinish.setAlpha(isNoChange || isAllNull ? 0.3f : 1.0f);
            }
        });

        // This applies the same rule as the action watcher, so an edit in either field
        // re-evaluates both fields together.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isNoChange = (action.equals(editAction.getText().toString()) && message.equals(editContent.getText().toString()))
                        ? true : false;
                boolean isAllNull = (TextUtils.isEmpty(editAction.getText().toString().trim()) && TextUtils.isEmpty(editContent.getText().toString().trim()))
                        ? true : false;
                tvFinish.setEnabled(isNoChange || isAllNull ? false : true);
                tvFinish.setAlpha(isNoChange || isAllNull ? 0.3f : 1.0f);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden and the sheet dismissed before the caller hears about the
                // cancel.
                KeyboardUtil.hide(view);
                dismiss();
                if (null != chatMessageUpdate) {  //取消
                    chatMessageUpdate.onChatUpdateEditMessageBack(-1, "", "");
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are read before dismiss(), and the callback runs while the sheet is
                // still showing.
                KeyboardUtil.hide(view);
                String strAction = editAction.getText().toString();
                String strMessage = editContent.getText().toString();
                if (null != chatMessageUpdate) {  //确定
                    chatMessageUpdate.onChatUpdateEditMessageBack(0, strAction, strMessage);
                }
                dismiss();
            }
        });

        //根据需求需要对键盘弹起做一些适配
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // ADJUST_RESIZE lets the window shrink when the keyboard opens. The height is fixed at
        // 330dp and the width fills the screen.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DipPixelUtil.dip2px(330);
        dialogWindow.setAttributes(lp);
        // Touches outside the sheet do not close it, so the buttons are the intended way to leave.
        setCanceledOnTouchOutside(false);
        show();
        // The keyboard is requested for the content field only after show(), once the field is
        // attached to a visible window.
        KeyboardUtil.requestKeyboard(editContent);
    }

    @Override
    public void fixNavigationBar() {
        // Replaces the base sheet's navigation-bar handling with an insets listener on the sheet
        // root. The listener turns the bottom inset into bottom padding.
        View backGround = findViewByIdNonNull(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        ViewCompat.setOnApplyWindowInsetsListener(backGround, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Insets that arrive while the sheet is not showing are passed through without
                // changing the padding or the drag state.
                if (ChatUpdateEditMessageDialog.this.isShowing()) {
                    Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
                    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // The IME-or-navigation inset is compared with the system-bar inset. With a
                    // 48px navigation bar and no keyboard, both are 48, so the sheet stays
                    // draggable and gets 48px plus 20dp of padding. With an 800px keyboard, 800 is
                    // greater than 48, so dragging is disabled and the padding becomes 800px plus
                    // 20dp.
                    boolean keyboardShown = imeInsets.bottom > systemInsets.bottom;
                    ChatUpdateEditMessageDialog.this.getBehavior().setDraggable(!keyboardShown);
                    int keyboardHeightFromBottom = imeInsets.bottom;
                    // Set bottom padding to view
                    v.setPadding(0, 0, 0, keyboardHeightFromBottom + DipPixelUtil.dip2px(20));
                }
                // The insets are returned unconsumed, so views below the root still receive them.
                return insets;
            }
        });
    }
}
