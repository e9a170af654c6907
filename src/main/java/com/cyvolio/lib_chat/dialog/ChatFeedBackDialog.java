/*
 * Shows a report dialog for one chat message. A RecyclerView lists the fixed reasons; tapping one
 * stores its text in selectReason and redraws the list so the highlight moves. The confirm button
 * sends the message's seq, session id and content, along with that reason, through
 * OuHeHttpMethods.complaint. The result, or a prompt when no reason is chosen, goes back to the
 * page as text through the Feedback callback. The dialog closes on either close view, on an
 * outside tap, or right after the request is sent.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.R;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.databinding.DialogFeedBackBinding;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.Arrays;
import java.util.List;

/**
 * 消息举报弹窗：选一个原因，确定后把该消息连同原因提交，结果通过 Feedback 回给页面
 */
public class ChatFeedBackDialog extends Dialog {

    /**
     * Gets the text to show once the report was sent or refused.
     */
    public interface Feedback {
        void onFeedback(String content);
    }

    private static final List<String> REASONS = Arrays.asList("内容低俗", "政治敏感", "暴力血腥", "人设不符", "其他");

    /**
     * Empty means nothing is chosen yet, so no row is tinted at first and confirm refuses to send
     * until a row is tapped.
     */
    private String selectReason = "";

    /**
     * Building the dialog also shows it.
     */
    public ChatFeedBackDialog(Activity activity, ChatMoreActionMessage message, Feedback feedback) {
        // CustomDialog comes from the common module's R, the one imported here, not the chat
        // module's.
        super(activity, R.style.CustomDialog);
        initDialog(activity, message, feedback);
    }

    private void initDialog(Activity activity, ChatMoreActionMessage message, Feedback feedback) {
        DialogFeedBackBinding binding = DialogFeedBackBinding.inflate(LayoutInflater.from(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, REASONS) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                TextView text = helper.getView(android.R.id.text1);
                text.setText(item);
                // Rows are matched by their text, which picks out a single row only because
                // REASONS holds no repeated entries; the chosen row gets a translucent tint and
                // all others get a transparent background.
                text.setBackgroundColor(item.equals(selectReason) ? Color.parseColor("#33E75050") : Color.TRANSPARENT);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selectReason = REASONS.get(position);
                // Redraws every row so the old choice loses its tint and the new one gains it; the
                // list has only five rows.
                adapter.notifyDataSetChanged();
            }
        });
        binding.rvFeedback.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvFeedback.setAdapter(adapter);

        binding.llClose.setOnClickListener(v -> dismiss());
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason chosen, the prompt goes out through feedback and the dialog stays
                // open for another try.
                if (TextUtils.isEmpty(selectReason)) {
                    feedback.onFeedback("请选择举报原因");
                    return;
                }
                OuHeHttpMethods.getInstance().complaint(message.getSeq(), message.getSessionId(), message.getContent(), selectReason)
                        .subscribe(new NullAbleObserver<Object>() {
                            @Override
                            protected void onSuccess(Object o) {
                                feedback.onFeedback("举报成功，感谢您的反馈");
                            }

                            @Override
                            protected void onFail(ErrorMsgBean errorMsgBean) {
                                feedback.onFeedback(errorMsgBean.getMsg());
                            }
                        });
                // Closes as soon as the request is subscribed, without waiting for onSuccess or
                // onFail, so the page learns the outcome only through feedback.
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(binding.getRoot());
        show();
    }
}
