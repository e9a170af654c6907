/*
 * Builds and shows a session's details in one step: the constructor inflates the binding, and
 * initDialog fills each view from the session and its StoryEntity, sets the content, widens the
 * window and calls show(). A caller therefore only constructs it and never calls show() itself.
 */
package com.cyvolio.chat_session.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.cyvolio.chat_session.bean.ChatSessionBean;
import com.cyvolio.chat_session.databinding.DialogChatSessionInfoBinding;
import com.cyvolio.common.R;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DateTimeUtils;

/**
 * Full-width dialog with a session's details: scene and group, rounds played, last chat and start
 * times, and the summary (the story's description while there is none). Closes on the close
 * button or an outside touch.
 */
public class ChatSessionInfoDialog extends Dialog {

    private final DialogChatSessionInfoBinding mBinding;

    public ChatSessionInfoDialog(Activity mContext, ChatSessionBean chatSessionBean) {
        super(mContext, R.style.CustomDialog);
        mBinding = DialogChatSessionInfoBinding.inflate(LayoutInflater.from(mContext));
        // initDialog reads mBinding, so the binding must be inflated before this call.
        initDialog(mContext, chatSessionBean);
    }

    private void initDialog(Activity mContext, ChatSessionBean chatSessionBean) {
        // The session must carry a story entity; it is read here without a null check.
        StoryEntity storyEntity = chatSessionBean.getStoryEntity();
        mBinding.tvSceneName.setText(storyEntity.getSceneTitle());
        // With no group or an empty group name, the view keeps the layout's own text.
        if (storyEntity.getSceneGroup() != null && !TextUtils.isEmpty(storyEntity.getSceneGroup().getGroup_name())) {
            mBinding.tvGroupName.setText("【" + storyEntity.getSceneGroup().getGroup_name() + "】");
        }
        if (!TextUtils.isEmpty(storyEntity.getSceneImage())) {
            Glide.with(mContext).load(storyEntity.getSceneImage())
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .into(mBinding.imgBg);
        }

        // A value the session does not have yet shows its "empty" picture instead.
        boolean hasRound = chatSessionBean.getRound() > 0;
        // The count is written even when it is 0; only the pictures switch between normal and
        // empty.
        mBinding.tvChatCount.setText(String.valueOf(chatSessionBean.getRound()));
        mBinding.imgChatCount.setVisibility(hasRound ? View.VISIBLE : View.GONE);
        mBinding.imgChatCountEmpty.setVisibility(hasRound ? View.GONE : View.VISIBLE);

        boolean hasChatTime = storyEntity.getUpdateTime() > 0;
        // Times arrive in seconds; multiplying by 1000L turns them into milliseconds in long
        // arithmetic, e.g. 90 becomes 90000. A time of 0 or less leaves the text empty.
        mBinding.tvChatTime.setText(hasChatTime ? DateTimeUtils.getDate(storyEntity.getUpdateTime() * 1000L,
                DateTimeUtils.YY_MM_DD_HH_MM) : "");
        mBinding.imgChatTime.setVisibility(hasChatTime ? View.VISIBLE : View.GONE);
        mBinding.imgChatTimeEmpty.setVisibility(hasChatTime ? View.GONE : View.VISIBLE);

        boolean hasCreateTime = storyEntity.getCreateTime() > 0;
        mBinding.tvCreateTime.setText(hasCreateTime ? DateTimeUtils.getDate(storyEntity.getCreateTime() * 1000L,
                DateTimeUtils.YY_MM_DD_HH_MM) : "");
        mBinding.imgCreateTime.setVisibility(hasCreateTime ? View.VISIBLE : View.GONE);
        mBinding.imgCreateTimeEmpty.setVisibility(hasCreateTime ? View.GONE : View.VISIBLE);

        String summary = storyEntity.getDesc();
        // A non-empty summary wins over the description; when both are empty, the view gets the
        // description as it is.
        if (!TextUtils.isEmpty(storyEntity.getSummary())) {
            summary = storyEntity.getSummary();
        }
        // As in the session list, text with the filter marker is replaced in full by the notice.
        if (!TextUtils.isEmpty(summary) && summary.contains("<kk>filtered</kk>")) {
            summary = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        mBinding.tvSessionSummaryDesc.setText(summary);

        mBinding.llClose.setOnClickListener(v -> dismiss());
        mBinding.imgClose.setOnClickListener(v -> dismiss());
        // An outside touch cancels the dialog, just as the close buttons dismiss it.
        setCanceledOnTouchOutside(true);
        setContentView(mBinding.getRoot());

        // The width is set after setContentView, on the window's own attributes, so the dialog
        // fills its parent's width.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        // Called last, once the content and the window are ready.
        show();
    }
}
