/*
 * Shows a full-width, 225dp-tall text entry dialog near the top of the screen and keeps it just
 * above the soft keyboard; constructing it also shows it. The field starts with the given content,
 * rejects a lone typed space and caps its length at maxLength. Finish hands the title and the
 * typed text to ModifyBack, while Cancel closes without calling it. A KeyboardHeightProvider
 * started during setup reports keyboard heights to onKeyboardHeightChanged, and the dismiss
 * listener detaches and closes that provider whenever the dialog is dismissed.
 */
package com.cyvolio.create_npc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;

import java.util.Arrays;
import java.util.List;

public class AddSelfTagDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    private static final List<String> chatMode= Arrays.asList(
            "Npc",
            "User" );

    public AddSelfTagDialog(Activity context, String title, String content, int maxLength, ModifyBack modifyBack) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, title, content, maxLength, modifyBack);
    }

    public void initBottomSheet(Activity activity, String title, String content, int maxLength, ModifyBack modifyBack) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        view = layoutInflater.inflate(com.cyvolio.create_npc.R.layout.dialog_add_self_tag, null, false);


        TextView tvTitle = view.findViewById(com.cyvolio.create_npc.R.id.tvTitle);
        TextView tvCancel = view.findViewById(com.cyvolio.create_npc.R.id.tvCancel);

        TextView tvFinish = view.findViewById(com.cyvolio.create_npc.R.id.tvFinish);


        tvTitle.setText(title);

        EditText editContent = view.findViewById(com.cyvolio.create_npc.R.id.editContent);

        if(!TextUtils.isEmpty(content)){
            editContent.setText(content);
        }

        // Returning an empty string drops the insertion and returning null keeps it. So only an
        // insert equal to exactly one space is rejected, and pasted text that contains spaces
        // still passes.
        InputFilter inputFilterStart =  new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")){
                    return "";
                }
                return null;
            }
        };

        // Filters run in order, so the space check applies before the LengthFilter trims input to
        // maxLength characters.
        editContent.setFilters(new InputFilter[]{inputFilterStart, new InputFilter.LengthFilter(maxLength)});

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(v);
            }
        });


        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read before dismissing, and the callback receives the dialog title
                // as its first argument.
                String typedContent = editContent.getText().toString();
                if(modifyBack!=null){
                    modifyBack.onModifyBack(title,typedContent);
                }

                dismiss(v);
            }
        });


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The null check, together with clearing the field, keeps this cleanup from
                // running twice on the same provider.
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });

        //获得dialog的window窗口
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // ADJUST_NOTHING stops the system from resizing or panning the window for the keyboard.
        // Placement is handled in onKeyboardHeightChanged instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度撑满全屏
        lp.height = DipPixelUtil.dip2px(225);
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);

        // The provider is created and started before show(), with this dialog registered as its
        // observer.
        keyboardHeightProvider = new KeyboardHeightProvider(activity);
        keyboardHeightProvider.setKeyboardHeightObserver(this);

        keyboardHeightProvider.start();

        setCanceledOnTouchOutside(false);
        setContentView(view);
        show();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        //获得dialog的window窗口
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        // Places the window's top so that its 225dp height ends where the keyboard begins. With a
        // 2000px screen, an 800px keyboard and 225dp equal to 675px, y = 2000 - 800 - 675 = 525,
        // so the bottom edge sits at 1200. A keyboard height of 0 puts the dialog at the bottom of
        // the screen.
        lp.y = DensityUtil.getScreenHeight(CommonApplication.getInstance()) - height - DipPixelUtil.dip2px(225);
        lp.gravity = Gravity.TOP;


        window.setAttributes(lp);
    }

    public void dismiss(View v) {
        KeyboardUtil.hide(v);
        super.dismiss();
    }

    public interface ModifyBack{
        void onModifyBack(String title,String content);
    }
}
