/*
 * Shows a bottom sheet for writing one piece of text, either new or an edit of given text: a
 * non-empty content argument prefills the field and replaces the description line. A text watcher
 * enables Finish only when the trimmed text is non-empty and, when editing, differs from the
 * original. Finish passes the untrimmed text to ModifyBack and dismisses; Cancel passes an empty
 * string and dismisses. Building the dialog also shows it, and an inset listener keeps the sheet
 * above the keyboard or navigation bar.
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

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.Arrays;
import java.util.List;

public class ChatInsertSystemMessageDialog extends BaseSheetDialog {
    private static final List<String> chatMode = Arrays.asList("Npc", "User");

    public ChatInsertSystemMessageDialog(Activity activity, String content, ModifyBack back) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, content, back);
    }

    /**
     * Chooses the sheet background, header images and the colors of the title, description, hint,
     * field background and field text from the Config night flag. It runs once per dialog, after
     * the layout is set.
     */
    private void changeNight(Activity activity) {
        boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ConstraintLayout parent = findViewById(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        TextView tvTitle = findViewById(com.cyvolio.lib_chat.R.id.tvTitle);
        TextView tvDesc = findViewById(com.cyvolio.lib_chat.R.id.tvDesc);
        ImageView imgHeadRight = findViewById(com.cyvolio.lib_chat.R.id.imgHeadRight);
        ImageView imgHeadSplit = findViewById(com.cyvolio.lib_chat.R.id.imgHeadSplit);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);
        parent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_8a878d_12r : com.cyvolio.lib_res.R.drawable.shape_top_r12_sys_bg_grouped_second);
        imgHeadSplit.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split);
        imgHeadRight.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right);

        tvTitle.setTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        tvDesc.setTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_eac48c : com.cyvolio.lib_res.R.color.color_de9c4d));

        editContent.setHintTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_4cECEAE6 : com.cyvolio.lib_res.R.color.color_4c212121));

        editContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_646266_10r : com.cyvolio.lib_res.R.drawable.bg_f7f4ed_10r);
        editContent.setTextColor(activity.getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
    }

    public void initBottomSheet(Activity activity, String content, ModifyBack modifyBack) {
        setContentView(com.cyvolio.lib_chat.R.layout.dialog_insert_system_message);
        TextView tvCancel = findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = findViewById(com.cyvolio.lib_chat.R.id.tvFinish);
        TextView tvDesc = findViewById(com.cyvolio.lib_chat.R.id.tvDesc);
        EditText editContent = findViewById(com.cyvolio.lib_chat.R.id.editContent);
        //夜间模式配色
        changeNight(activity);
        // Finish starts disabled and dimmed to 0.3 even when content is prefilled, since the text
        // matches the original until the user edits it.
        tvFinish.setEnabled(false);
        tvFinish.setAlpha(0.3f);

        // Null or empty content means new input, so the field stays blank and the layout's own
        // description text is kept.
        if (!TextUtils.isEmpty(content)) {
            editContent.setText(content);
            tvDesc.setText("修改剧情旁白内容");
        }


        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When editing, Finish is usable only if the trimmed text is non-empty and differs
                // from the original argument. Example: with original "Hi", adding a trailing space
                // still trims to "Hi", so it stays off, while "Hi there" turns it on. For new
                // input, any non-blank text turns it on and spaces alone keep it off. Alpha is 1
                // exactly when the button is enabled and 0.3 otherwise.
                if (!TextUtils.isEmpty(content)) {
                    String current = editContent.getText().toString().trim();
                    tvFinish.setEnabled(!content.equals(current) && !TextUtils.isEmpty(current));
                    tvFinish.setAlpha(content.equals(current) || TextUtils.isEmpty(current) ? 0.3f : 1);
                } else {
                    tvFinish.setEnabled(!TextUtils.isEmpty(editContent.getText().toString().trim()));
                    tvFinish.setAlpha(TextUtils.isEmpty(editContent.getText().toString().trim()) ? 0.3f : 1);
                }

            }
        });
        ChatSceneUtil.setEditTextInputSpace(editContent, 200);

        // Cancel reports an empty string rather than skipping the callback.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                dismiss();
                if (modifyBack != null) {
                    modifyBack.onModifyBack("");
                }
            }
        });

        // Reads the field text untrimmed into a local that shadows the constructor's content
        // argument, then reports it and dismisses.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                String content = editContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入内容");
                }
                if (modifyBack != null) {
                    modifyBack.onModifyBack(content);
                }
                dismiss();
            }
        });

        // The window resizes for the keyboard and is fixed at 225 dp tall, and touching outside
        // does not cancel it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(225);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);

        show();
        KeyboardUtil.requestKeyboard(editContent);
    }

    /**
     * Bottom padding is the larger of the keyboard and navigation bar insets plus 20 dp. Dragging
     * is off while that value exceeds the system bars' bottom, so a 700 px keyboard over a 48 px
     * bar gives 700 px + 20 dp padding and a fixed sheet.
     */
    @Override
    public void fixNavigationBar() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewByIdNonNull(com.cyvolio.lib_chat.R.id.base_sheet_content_root), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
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
     * Receives the untrimmed text from Finish, or an empty string from Cancel.
     */
    public interface ModifyBack {

        void onModifyBack(String content);
    }
}
