/*
 * A dialog for editing a role's name and content, which builds and shows itself as soon as it is
 * constructed. Its window is pinned to the top of the screen at a fixed 280dp height, and the
 * system does not resize it when the keyboard opens. Instead, a KeyboardHeightProvider reports
 * keyboard heights to onKeyboardHeightChanged, which moves the window so it sits directly on top
 * of the keyboard. Finish passes both texts to the callback only when the name is non-empty.
 * Dismissing the dialog detaches and closes the provider.
 */
package com.cyvolio.lib_scene.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * @description 修改角色名称和内容弹窗
 */
public class EditSceneRoleDialog extends Dialog implements KeyboardHeightObserver {

    /**
     * Held per dialog; dismissing closes and clears this dialog's own provider.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Construction also shows the dialog, so callers never call show() themselves. The callback
     * may be null, in which case Finish just closes the dialog.
     */
    public EditSceneRoleDialog(Activity context, String initName, String initContent, ModifyBack callback) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, initName, initContent, callback);
    }

    public void initBottomSheet(Activity context, String initName, String initContent, ModifyBack callback) {
        View inflate = LayoutInflater.from(context).inflate(com.cyvolio.lib_scene.R.layout.dialog_edit_scene_role, null, false);
        TextView tvCancel = inflate.findViewById(com.cyvolio.lib_scene.R.id.tvCancel);
        TextView tvFinish = inflate.findViewById(com.cyvolio.lib_scene.R.id.tvFinish);
        EditText editName = inflate.findViewById(com.cyvolio.lib_scene.R.id.editName);
        editName.setText(initName);
        EditText editContent = inflate.findViewById(com.cyvolio.lib_scene.R.id.editContent);
        editContent.setText(initContent);
        if (!TextUtils.isEmpty(initContent)) {
            editContent.setText(initContent);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editName.getText().toString();
                String content = editContent.getText().toString();
                // An empty name leaves the dialog open with no feedback. Content may be empty.
                if (!TextUtils.isEmpty(name)) {
                    if (callback != null) {
                        callback.onModifyBack(name, content);
                    }
                    dismiss();
                }
            }
        });
        // The observer is cleared before close() so that no late height callback reaches a
        // dismissed dialog. The field is set to null so that a second dismissal skips the cleanup.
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
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // ADJUST_NOTHING stops the system from panning or resizing the window. The keyboard offset
        // is applied by hand in onKeyboardHeightChanged instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // These 280dp must match the 280dp subtracted in onKeyboardHeightChanged, or the window
        // will not line up with the keyboard.
        wl.height = DipPixelUtil.dip2px(280);
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);
        // The provider starts before show(), so the first height report can reposition the window.
        keyboardHeightProvider = new KeyboardHeightProvider(context);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();
        setContentView(inflate);
        show();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        // The top edge is placed at screen height minus keyboard height minus 280dp, so the bottom
        // edge touches the keyboard. For example, with a 2000px screen, an 800px keyboard and
        // 280dp = 840px, y = 360 and the window spans 360 to 1200. With height 0 the window sits
        // at the bottom of the screen.
        wl.y = DensityUtil.getScreenHeight(CommonApplication.getInstance()) - height - DipPixelUtil.dip2px(280);
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);
    }

    /**
     * Receives the trimmed-nothing name (never empty) and the content exactly as typed.
     */
    public interface ModifyBack {
        void onModifyBack(String name, String content);
    }
}
