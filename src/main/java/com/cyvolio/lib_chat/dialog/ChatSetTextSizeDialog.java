/*
 * Shows a bottom sheet for chat reading settings: text size, line height and read speed, each
 * stored in Config. When the sheet opens, the three setters run with -1 to load the stored values
 * and mark the current choices. A tap calls a setter with a concrete value, which is stored at
 * once. The chosen option is shown by disabling its button. Size and line height changes post
 * EventChatTextSet on the default EventBus, and the line height follows the size until the user
 * picks one. Every dismissal, including finish, calls the listener passed in.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import org.greenrobot.eventbus.EventBus;

public class ChatSetTextSizeDialog extends BaseSheetDialog {
    private ImageView imgTextSizeSmall;
    private ImageView imgTextSizeNormal;
    private ImageView imgTextSizeSBig;
    private ImageView imgTextLineHighShort;
    private ImageView imgTextLineHighMid;
    private ImageView imgTextLineHighHigh;
    private ImageView imgTextSpeedFast;
    private ImageView imgTextSpeedNormal;

    public ChatSetTextSizeDialog(Activity context, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.BottomSheetDialog_Def_No_Style);
        initBottomSheet(onDismissListener);
    }

    public void initBottomSheet(DialogInterface.OnDismissListener onDismissListener) {
        setContentView(com.cyvolio.lib_chat.R.layout.dialog_chat_text_size_setting);
        imgTextSizeSmall = findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSmall);
        imgTextSizeNormal = findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeNormal);
        imgTextSizeSBig = findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSBig);
        ConstraintLayout layout = findViewById(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The content height is 175 dp plus the navigation bar height, so the options stay clear
        // of that bar.
        layoutParams.height = DipPixelUtil.dip2px(175) + StatusBarUtil.getNavigationBarHeight(layout);
        layout.setLayoutParams(layoutParams);
        imgTextLineHighShort = findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighShort);
        imgTextLineHighMid = findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighMid);
        imgTextLineHighHigh = findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighHigh);
        imgTextSpeedFast = findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedFast);
        imgTextSpeedNormal = findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedNormal);
        TextView tvFinish = findViewById(com.cyvolio.lib_chat.R.id.tvFinish);

        //默认
        setReadSize(-1);
        // Order matters: setReadSize(-1) may still derive the line height from the size while the
        // flag is unset. This call then stores it without setting IS_SET_CHAT_READ_LINE_HEIGHT,
        // so later size changes still move the line height until one is picked.
        setTextLinHeight(-1);
        // Speed is loaded here too, but setReadSpeed never posts an event.
        setReadSpeed(-1);
        imgTextSizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSize(12);
            }
        });
        imgTextSizeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSize(14);
            }
        });
        imgTextSizeSBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSize(16);
            }
        });
        imgTextLineHighShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(2);
            }
        });
        imgTextLineHighMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(4);
            }
        });
        imgTextLineHighHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(6);
            }
        });
        imgTextSpeedFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSpeed(25);
            }
        });
        imgTextSpeedNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSpeed(50);
            }
        });
        // The caller's listener runs on every dismissal, including the finish button and a touch
        // outside the sheet.
        setOnDismissListener(onDismissListener);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置窗口弹出动画
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    /**
     * 文字大小
     */
    private void setReadSize(int speedSize) {
        // Only -1 counts as the silent load. Any other negative value also reads the stored size,
        // but it still posts an event.
        boolean isDefault = speedSize == -1;
        int size;
        if (speedSize < 0) {
            size = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        } else {
            size = speedSize;
        }
        // Each button is enabled unless it matches the size, so the current choice is the disabled
        // one. A stored size other than 12, 14 or 16 leaves all three enabled.
        imgTextSizeSmall.setEnabled(size != 12);
        imgTextSizeNormal.setEnabled(size != 14);
        imgTextSizeSBig.setEnabled(size != 16);
        Config.setValue(BaseConfigKey.CHAT_READ_SIZE, size);
        // Until a line height is picked, it follows the size: 12 gives 2, 16 gives 6, and anything
        // else, including 14, gives 4. For example, tapping the large size with the flag unset
        // stores size 16 and line height 6.
        if (!(boolean) Config.getValue(BaseConfigKey.IS_SET_CHAT_READ_LINE_HEIGHT)) {
            int lineHeightSpeed = 4;
            if (size == 12) {
                lineHeightSpeed = 2;
            } else if (size == 16) {
                lineHeightSpeed = 6;
            }
            Config.setValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT, lineHeightSpeed);
        }
        // The event is posted after both values are stored, so a receiver that reads Config sees
        // the new size and any derived line height.
        if (!isDefault) {
            EventBus.getDefault().post(new EventChatTextSet());
        }
    }

    /**
     * 文字行高
     */
    private void setTextLinHeight(int lineHeightSpeed) {
        //当前是否为默认状态，如果是默认状态则不发送修改通知
        boolean isDefault = lineHeightSpeed == -1;
        int speedSize;
        if (lineHeightSpeed < 0) {
            // Reads the stored value, which setReadSize(-1) may have just derived from the size.
            speedSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        } else {
            speedSize = lineHeightSpeed;
        }
        // The same disabled-means-selected rule as for size applies: 2, 4 and 6 match the short,
        // mid and high buttons.
        imgTextLineHighShort.setEnabled(speedSize != 2);
        imgTextLineHighMid.setEnabled(speedSize != 4);
        imgTextLineHighHigh.setEnabled(speedSize != 6);
        Config.setValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT, speedSize);
        // Set only when a line height is picked, not on the -1 load when the dialog opens.
        if (!isDefault) {
            Config.setValue(BaseConfigKey.IS_SET_CHAT_READ_LINE_HEIGHT, true);
        }
        if (!isDefault) {
            EventBus.getDefault().post(new EventChatTextSet());
        }
    }

    /**
     * Stores the read speed, 25 for fast and 50 for normal, and disables the matching button.
     * Unlike the other two setters it posts no event, and any negative value just reloads the
     * stored speed.
     */
    private void setReadSpeed(int speed) {
        int speedValue;
        if (speed < 0) {
            speedValue = (int) Config.getValue(BaseConfigKey.CHAT_READ_SPEED);
        } else {
            speedValue = speed;
        }
        imgTextSpeedFast.setEnabled(speedValue != 25);
        imgTextSpeedNormal.setEnabled(speedValue != 50);
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, speedValue);
    }
}
