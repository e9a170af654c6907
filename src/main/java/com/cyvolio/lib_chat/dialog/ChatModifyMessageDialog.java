/*
 * Shows a top-anchored edit dialog, 420 dp tall, prefilled with an action and a content string,
 * plus a sequence field that is visible only for assistant messages. The constructor builds the
 * dialog and shows it at once through initBottomSheet. A KeyboardHeightProvider created there
 * reports keyboard height to onKeyboardHeightChanged, which moves the window so it sits just above
 * the keyboard. The dismiss listener detaches and closes that provider. Pressing finish reads the
 * three fields, hands them to ModifyBack and then dismisses.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;

public class ChatModifyMessageDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Receives the edited values: index is the parsed sequence or -1, msgA is the action with a
     * leading asterisk or an empty string, and msgB is the content as typed.
     */
    public interface ModifyBack {
        void onModifyBack(int index, String msgA, String msgB);
    }

    public ChatModifyMessageDialog(Activity context, String action, String content, boolean isAssistantMessage, ModifyBack messageBack) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, action, content, isAssistantMessage, messageBack);
    }

    public void initBottomSheet(Activity context, String action, String content, boolean isAssistantMessage, ModifyBack modifyBack) {
        View contentView = LayoutInflater.from(context).inflate(com.cyvolio.lib_chat.R.layout.dialog_modify_message, null, false);
        TextView tvCancel = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvFinish);

        EditText editSeq = contentView.findViewById(com.cyvolio.lib_chat.R.id.editSeq);
        if (!isAssistantMessage) {
            editSeq.setVisibility(View.GONE);
        } else {
            editSeq.setVisibility(View.VISIBLE);
        }

        EditText editAction = contentView.findViewById(com.cyvolio.lib_chat.R.id.editAction);
        editAction.setText(action);
        EditText editContent = contentView.findViewById(com.cyvolio.lib_chat.R.id.editContent);
        editContent.setText(content);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int seq = -1;
                try {
                    // Non-numeric text such as "2a" also lands in the catch, so the callback gets
                    // -1.
                    seq = Integer.parseInt(editSeq.getText().toString());
                } catch (NumberFormatException e) {
                    // the sequence field is hidden or empty; keep -1
                }
                String actionText = editAction.getText().toString();
                String contentText = editContent.getText().toString();

                // A non-empty action gets an asterisk prefix, so "waves" becomes "*waves"; an
                // empty action stays an empty string rather than a lone "*".
                StringBuilder actionBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(actionText)) {
                    actionBuilder.append("*").append(actionText);
                }
                if (modifyBack != null) {
                    modifyBack.onModifyBack(seq, actionBuilder.toString(), contentText);
                }
                // Dismissing here also runs the dismiss listener below, which releases the
                // keyboard provider after the values have been delivered.
                dismiss();
            }
        });

        // This listener is registered before the provider exists. The null check means a second
        // dismiss finds the field cleared and does nothing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING keeps the system from resizing or panning this window for the keyboard.
        // Placement is done by hand in onKeyboardHeightChanged instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //设置窗口弹出动画
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(420);
        // With TOP gravity, params.y is an offset from the top of the screen, and
        // onKeyboardHeightChanged computes it.
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        // The provider is started before show(), and this dialog stays its observer until dismiss
        // clears it.
        keyboardHeightProvider = new KeyboardHeightProvider(context);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();
        setContentView(contentView);
        show();
    }

    /**
     * Recomputes the window's top offset on each keyboard height report, so the bottom edge of the
     * 420 dp window meets the top of the keyboard. A height of 0 puts the window against the
     * bottom of the screen.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        float screenheight = DensityUtil.getScreenHeight(CommonApplication.getInstance());
        // For example, with a 2400 px screen, an 800 px keyboard and dip2px(420) giving 1260 px, y
        // = 2400 - 800 - 1260 = 340.
        params.y = (int) screenheight - height - DipPixelUtil.dip2px(420);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }
}
