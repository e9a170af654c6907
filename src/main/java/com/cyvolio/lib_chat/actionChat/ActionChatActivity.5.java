package com.cyvolio.lib_chat.actionChat;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private Observer<ChatOpenBean> openChatObserver;

    private Observer<List<AccountMoneyBean>> acctountObserver;

    /**
     * Copy-on-write, because the timer callback removes and reads items while the adapter may be
     * iterating the list.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private ChatActionAdapter mAdapter;

    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private ValueAnimator mAnimator;

    private int npcId;

    private BaseTimer mBaseTimer = new BaseTimer();

    private int noVipChatCount = 3;

    //是否首次打开
    private boolean isFirstOpenChat = false;
    private int sessionId, topicId, storyId, prevSessionId, sceneId;
    //内容
    private JsonArray roleContent, postClickStartOptionContent;
    private JsonObject mapAddr;

    private long mPowerBalance = 0, mGoldBalance = 0, mDiamondBalance = 0;

    private boolean isFirstShow = true;

    private boolean mPress = false;

    /**
     * 是否限制发送状态
     */
    private boolean mLimit = false;

    private void initUserAccount() {
        List<AccountMoneyBean> accountList = JsonUtils.fromJson((String) Config.getValue(BaseConfigKey.USER_ACCOUNT), new TypeToken<List<AccountMoneyBean>>() {
        });
        // A failed parse keeps the previous account list.
        if (accountList == null) return;
        userAccount.clear();
        userAccount.addAll(accountList);
    }

    private void checkNoBuySuperValueShow() {
        // An empty account list leaves the previous balances and labels untouched.
        if (userAccount.size() < 1) return;
        for (AccountMoneyBean bean : userAccount) {
            int currency = bean.getCurrency();
            long balance = bean.getBalance();
            bean.getLimit();
            if (currency == 1) {
                mPowerBalance = balance;
            } else if (currency == 2) {
                mGoldBalance = balance;
            } else if (currency == 3) {
                mDiamondBalance = balance;
            }
        }
        // The power balance is narrowed from long to int before it is stored.
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) mPowerBalance);
        mBinding.tvPower.setText(String.valueOf(mPowerBalance));
        mBinding.tvGold.setText(String.valueOf(mGoldBalance));
        mBinding.tvDiamond.setText(String.valueOf(mDiamondBalance));
        // VIP users never see the no-power notice. The cover depends only on the limit flag and
        // the first-open state.
        if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            // For non-VIP users, the input cover stays hidden only when sending is not limited,
            // free chats remain and at least 2 power is left, or on the first open.
            mBinding.imgCloseEdit.setVisibility(((!mLimit && noVipChatCount != 0 && mPowerBalance >= 2) || (isFirstOpenChat)) ? View.GONE : View.VISIBLE);
            mBinding.tvNoChatPower.setVisibility((noVipChatCount != 0 && mPowerBalance >= 2) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 是否展示错误提醒
     */
    private void showErrorTips(boolean isNetOk) {
        String tips = "當前網絡不可以用，請稍後再來";
        if (!isNetOk) {
            tips = "网络连接不稳定，请检查您的网络后再试。";
            isFirstShow = false;
        } else {
            //什么都没接收到退出
            if (sessionId < 1 && (roleContent == null || roleContent.isEmpty()))
                return;
            // Only the first call with a working network just clears the flag. A failed call also
            // clears it, so the next working-network call counts as a reconnect: pending tasks are
            // stopped, then the chat resumes.
            if (!isFirstShow) {
                HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                    @Override
                    public void onStopCallback() {
                        // The stop callback may arrive off the main thread, so the resend and the
                        // view model observe are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A pending start option takes priority. Otherwise the chat is
                                // reopened with the saved session, scene and role content.
                                if (postClickStartOptionContent != null && postClickStartOptionContent.size() > 0) {
                                    postSendOption();
                                } else {
                                    getViewModel()
                                            .openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, true)
                                            .observe(ActionChatActivity.this, openChatObserver);
                                }
                            }
                        });

                    }
                });
            } else {
                isFirstShow = false;
            }
        }
        mBinding.tvErrorTips.setText(tips);
        mBinding.llErrorTips.setVisibility(isNetOk ? View.GONE : View.VISIBLE);
    }

    /**
     * 发送错误。30秒后
     */
    private void startTimeOutTimer(String taskId) {
        // 30 * 1000 = 30 000 ms, which is 30 seconds.
        mBaseTimer.startTimer(30 * 1000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                // Runs when the 30 000 ms timer fires. mData must not be empty here. A trailing
                // placeholder that is still waiting or sending is dropped first, so the error
                // message replaces it instead of sitting below it.
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                boolean isWaitingReceive = lastMessage.getMsgType() == MsgType.WAIT_RECEIVE ||
                        lastMessage.getSentStatus() == MsgSendStatus.SENDING;
                if (isWaitingReceive) {
                    mData.remove(mData.size() - 1);
                }
                mAdapter.addDiffUpdate(mData, MoreActionMessageCreateUtil.createReceiveErrorMessage(sessionId, npcId, "服务器响应失败:" + taskId));
                setLimitSend(false);
                refreshAccount();
                setMessageContentHeight();
                mBinding.chatBottomStackView.setTranslationX(0);
                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                mBinding.chatBottomStackView.onFirstOpen(-1);//重置opt
            }
        });
    }

    private void refreshAccount() {
        getViewModel()
                .balanceDetail()
                .observe(this, acctountObserver);
    }

    private void setHeightShow(boolean isShow) {
        // Repeated calls with the same state are ignored, so a running animation is not restarted.
        if (mPress == isShow) return;
        mPress = isShow;
        startAnimator(isShow);
    }

    private void startAnimator(boolean isShow) {
        // Any running animation is cancelled first, so two animators never drive the edge at once.
        if (mAnimator != null) mAnimator.cancel();
        if (isShow) {
            mBinding.edgeChatMessage.setEdgeWidth(0);
        } else {
            int makeHeight = (int) mBinding.edgeChatMessage.getDrawSize();
            // Animates from the current drawn size to 284 over 1000 ms at constant speed.
            mAnimator = ValueAnimator.ofFloat(makeHeight, 284);
            mAnimator.setDuration(1000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mBinding.edgeChatMessage.setEdgeWidth(0);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        }
    }

}
