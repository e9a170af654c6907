/*
 * Shows a bottom sheet where the user edits an action line and a message for a role whose name and
 * avatar head the sheet, and building the dialog also shows it. initBottomSheet fills both fields
 * and keeps mAction and mMessage in step with them through text watchers. It also records in
 * focusType which field last saw a focus change, and after 200 ms it focuses the field picked by
 * the type string, cursor at the end. Tapping the close icon dismisses the sheet and hands
 * focusType, mAction and mMessage to the ChatEditDetailDialogBack, the only way the edited values
 * leave the dialog.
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
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

public class ChatEditDetailDialog extends BaseSheetDialog {
    /**
     * Stays -1 until either field sees a focus change; then 1 for the action field or 2 for the
     * content field, written on gaining and on losing focus alike, so it holds whichever listener
     * ran last.
     */
    private int focusType = -1; //聚焦位置
    /**
     * Until the first edit this is the untrimmed argument, with null or empty turned into an empty
     * string; after each edit it is the trimmed field text.
     */
    private String mAction;
    /**
     * Follows the same rule as mAction, for the content field.
     */
    private String mMessage;

    public ChatEditDetailDialog(Activity activity, String params, String roleName, String roleHead, String action, String message, ChatEditDetailDialogBack back) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, params, roleName, roleHead, action, message, back);
    }

    /**
     * Chooses backgrounds, text colors and hint colors for the sheet and both fields from the
     * Config night flag. It runs only from initBottomSheet, so a flag change reaches only dialogs
     * built afterward. It must run after setContentView, because it looks the views up by id.
     */
    private void changeNight(Activity activity) {
        boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ConstraintLayout parent = findViewById(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        EditText editAction = findViewById(com.cyvolio.lib_chat.R.id.editAction);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);

        parent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_8a878d_12r : com.cyvolio.lib_res.R.drawable.shape_top_r12_sys_bg_grouped_second);
        editAction.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_646266_10r : com.cyvolio.lib_res.R.drawable.bg_f7f4ed_10r);
        editAction.setTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        editContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_646266_10r : com.cyvolio.lib_res.R.drawable.bg_f7f4ed_10r);
        editContent.setTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        editAction.setHintTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_4cECEAE6 : com.cyvolio.lib_res.R.color.color_4c212121));
        editContent.setHintTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_4cECEAE6 : com.cyvolio.lib_res.R.color.color_4c212121));
    }

    /**
     * editType picks which field gets focus: exactly "action" selects editAction, and any other
     * non-null value selects editContent.
     */
    public void initBottomSheet(Activity activity, String editType, String roleName, String roleHead, String action, String message, ChatEditDetailDialogBack modifyBack) {
        // The content view has to be set before any findViewById below, or those lookups would
        // find no views.
        setContentView(com.cyvolio.lib_chat.R.layout.dialog_chat_edit_detail);

        EditText editAction = findViewById(com.cyvolio.lib_chat.R.id.editAction);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);
        ImageView imgClose = findViewById(com.cyvolio.lib_chat.R.id.imgClose);
        TextView tvTitle = findViewById(com.cyvolio.lib_chat.R.id.roleName);
        ImageView imgHead = findViewById(com.cyvolio.lib_chat.R.id.roleHead);
        tvTitle.setText(roleName);
        //夜间模式配色
        changeNight(activity);

        // The corner radius is 3 dp converted to pixels. DiskCacheStrategy.ALL makes Glide keep
        // both the source image and the rounded result on disk.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(3)));
        Glide.with(getContext())
                .load(roleHead)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgHead);

        // Opens the sheet fully expanded instead of at a peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // The fields and mirror values are filled before any watcher is attached, so this setText
        // runs no watcher and the starting values stay untrimmed.
        if (TextUtils.isEmpty(action)) {
            editAction.setText("");
            mAction = "";
        } else {
            editAction.setText(action);
            mAction = action;
        }

        ChatSceneUtil.setEditTextInputSpace(editAction, 200);
        ChatSceneUtil.setEditTextInputSpace(editContent, 200);

        if (TextUtils.isEmpty(message)) {
            editContent.setText("");
            mMessage = "";
        } else {
            editContent.setText(message);
            mMessage = message;
        }


        // From here on, each edit overwrites mAction with the trimmed text; for example, typing "
        // run " stores "run".
        editAction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAction = s.toString().trim();
            }
        });

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMessage = s.toString().trim();

            }
        });

        // Both listeners ignore hasFocus, so moving focus between the fields changes focusType on
        // both the loss and the gain.
        editAction.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusType = 1;
            }
        });
        editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusType = 2;
            }
        });

        // Dismisses first, then reports. focusType is -1 if neither field saw a focus change, and
        // a field the user never touched reports its starting value.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                dismiss();
                if (modifyBack != null) {
                    modifyBack.onChatEditDetailDialogBack(focusType, mAction, mMessage);
                }
            }
        });


        // Posted 200 ms after setup, so the focus request runs after show() below. The cursor goes
        // to the end of the chosen field, using the stored value's length. A null editType throws
        // inside the try and is caught, so no field is focused.
        imgClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (editType.equals("action")) {
                        //获取焦点
                        editAction.requestFocus();
                        //  设置EditText的光标在最后的位置
                        editAction.setSelection(mAction.length());
                    } else {
                        //获取焦点
                        editContent.requestFocus();
                        //  设置EditText的光标在最后的位置
                        editContent.setSelection(mMessage.length());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 200L);


        // ADJUST_RESIZE lets the window shrink for the keyboard. The height is fixed at 330 dp in
        // pixels, and touching outside does not cancel, which leaves the close icon as the way
        // out.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(330);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);

        // The sheet is shown during construction, so the caller gets a visible dialog from new.
        show();
        KeyboardUtil.requestKeyboard(editContent);
    }

    /**
     * Pads the content root's bottom by the larger of the keyboard and navigation bar insets, plus
     * 20 dp, and blocks dragging while that value exceeds the system bars' bottom. Example:
     * navigation bar 48 px and keyboard 800 px give 800, which is above 48, so dragging is off and
     * the padding is 800 px + 20 dp. With the keyboard hidden the value is 48, not above 48, so
     * dragging is on and the padding is 48 px + 20 dp.
     */
    @Override
    public void fixNavigationBar() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewByIdNonNull(com.cyvolio.lib_chat.R.id.base_sheet_content_root), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Insets that arrive while the sheet is not showing leave the padding and the drag
                // setting unchanged.
                if (isShowing()) {
                    Insets insetsNavigationBar = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
                    int heightPx = insetsNavigationBar.bottom;
                    Insets insetsStatusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    boolean isShowingNavigationBar = heightPx > insetsStatusBar.bottom;
                    getBehavior().setDraggable(!isShowingNavigationBar);
                    v.setPadding(0, 0, 0, heightPx + DipPixelUtil.dip2px(20));
                }
                return insets;
            }
        });
    }

    /**
     * Called once from the close icon with focusType, as described on that field, and the current
     * action and message values.
     */
    public interface ChatEditDetailDialogBack {

        void onChatEditDetailDialogBack(int focusType, String action, String message);
    }
}
