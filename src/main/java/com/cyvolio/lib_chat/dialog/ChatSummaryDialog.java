/*
 * Shows a full-width, scrollable text dialog for a given string and displays itself from the
 * constructor. Content that carries the filter marker is replaced by a fixed notice, and the
 * dialog closes on its close button or an outside touch.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.R;

public class ChatSummaryDialog extends Dialog {

    private RecyclerView recyclerView;

    public ChatSummaryDialog(Activity mContext, String content) {
        super(mContext, R.style.CustomDialog);
        initDialog(mContext, content);
    }

    public void initDialog(Activity mContext, String content) {
        View view = LayoutInflater.from(mContext).inflate(com.cyvolio.lib_chat.R.layout.dialog_chat_summary, null, false);

        TextView tvContent = view.findViewById(com.cyvolio.lib_chat.R.id.tvContent);
        // Lets the TextView scroll long text within its own bounds.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayout llClose = view.findViewById(com.cyvolio.lib_chat.R.id.llClose);

        setCanceledOnTouchOutside(true);

        String contentNew = content;
        // isEmpty also covers null, so null content reaches setText unchanged; any content that
        // contains the marker is replaced entirely, not just the marker itself.
        if (!TextUtils.isEmpty(content) && content.contains("<kk>filtered</kk>")) {
            contentNew = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        tvContent.setText(contentNew);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);

        Window dialogWindow = getWindow();
        // getWindow() can return null, so the width is widened only when a window exists.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        show();
    }

}
