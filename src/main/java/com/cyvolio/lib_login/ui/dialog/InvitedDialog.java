/*
 * Shows an invite-code entry window 225 dp tall that moves to sit just above the soft keyboard.
 * initBottomSheet configures the window, starts a KeyboardHeightProvider with this dialog as its
 * observer, then sets the content and shows the dialog, so constructing an instance displays it.
 * Each keyboard height change repositions the window through onKeyboardHeightChanged, and
 * dismissing detaches and closes the provider. The input is capped at 50 characters. Empty input
 * only shows a toast, and otherwise the callback runs before dismiss.
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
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
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;

import java.util.Arrays;
import java.util.List;

public class InvitedDialog extends Dialog implements KeyboardHeightObserver {


    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    public InvitedDialog(Activity activity, ModifyBack modifyBack) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, modifyBack);
    }


    /**
     * With gravity TOP, y is a distance from the screen top. Subtracting the keyboard height and
     * the window height of dip2px(225) puts the window's bottom edge on the keyboard's top edge.
     * For example, with a 2400 px screen, a 900 px keyboard and dip2px(225) = 675, y = 825 and the
     * window spans 825 to 1500. A height of 0 drops the window to the screen bottom. The 225 here
     * must stay equal to the height set in initBottomSheet.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING keeps the system from resizing or panning the window, which leaves its
        // placement to the y offset computed below.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        // keep the dialog directly above the keyboard
        params.y = (int) DensityUtil.getScreenHeight(CommonApplication.getInstance()) - height - DipPixelUtil.dip2px(225);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }


    private static final List<String> chatMode = Arrays.asList("Npc", "User");


    public void initBottomSheet(Activity activity, ModifyBack modifyBack) {

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_invited_login, null, false);

        TextView tvCancel = view.findViewById(com.cyvolio.lib_login.R.id.tvCancel);
        TextView tvFinish = view.findViewById(com.cyvolio.lib_login.R.id.tvFinish);
        EditText editContent = view.findViewById(com.cyvolio.lib_login.R.id.editContent);
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入邀请码");
                    return;
                }
                if (modifyBack != null) {
                    modifyBack.onModifyBack(content);
                }
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the observer before closing so the provider no longer calls back into
                // this dialog, then nulls the field. The null check makes a second dismiss
                // harmless.
                if (null != keyboardHeightProvider) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Initial placement is full width, 225 dp tall and centered, until the first keyboard
        // height report moves the window to the top-gravity position.
        params.height = DipPixelUtil.dip2px(225);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        keyboardHeightProvider = new KeyboardHeightProvider(activity);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();
        setCanceledOnTouchOutside(false);
        setContentView(view);
        show();
    }




    public interface ModifyBack {
        public void onModifyBack(String content);
    }

}
