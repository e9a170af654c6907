package com.cyvolio.lib_chat.threeChat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat screen that plays an entry animation once, then loads history, tracks account balances and
 * gates sending for non-VIP users.
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding> implements View.OnClickListener , KeyboardHeightObserver {

    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private ChatMoreActionAdapter mAdapter;
    private BaseTimer mBaseTimer = new BaseTimer();
    private int noVipChatCount = 3;//非VIP剩余聊天次数
    private Observer<ChatOpenBean> openChatObserver;
    private boolean isShowEnter = false;//是否执行过首次打开聊天动画
    private boolean isFirstOpenChat = false;//是否第一次进入聊天
    private Observer<List<AccountMoneyBean>> acctountObserver;//刷新账户
    private long mPowerBalance = 0;//聊天能量余额
    private long mGoldBalance = 0;//金币余额
    private long mDiamondBalance = 0;//钻石余额
    private int npcId;
    private boolean isFirstShow = true;//首次加载页面
    private ValueAnimator mAnimator;
    private boolean mPress = false;
    private JsonObject mapAddr;
    private JsonArray postClickStartOptionContent;
    private int prevSessionId;
    private JsonArray roleContent;
    private int sceneId;
    private int sessionId;
    private int storyId;
    private int topicId;
    private String whenceType;
    private boolean isNeedFullScroll = false;
    private boolean mLimit = false;

    private void openAnimation() {
        // The entry animation runs at most once per activity instance.
        if (isShowEnter) {
            return;
        }
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage, mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
            @Override
            public void onChatEnterFinishCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the finish callback can arrive
                        // after another pass has already set the flag.
                        if (isShowEnter) {
                            return;
                        }
                        // Layout height is fixed before loading older messages and scrolling, so
                        // the scroll measures the final size.
                        setMessageContentHeight();
                        whenceType = "before";
                        loadMoreMessage(whenceType, true);
                        isNeedFullScroll = true;
                        fullScroll(0);
                        // Set only after the first load and scroll are queued, so a repeated
                        // callback cannot load twice.
                        isShowEnter = true;
                        checkStartWave();
                    }
                });
            }
        });
    }

    //聊天能量不足弹窗
    private void showNoPowerDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                // Balances are refreshed whether the user confirms or cancels.
                refreshAccount();//刷新账户余额数据
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Same shop page as the gold dialog; only the isVip flag differs (1 here, 0
                // there).
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 1);
                RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //金币不足弹窗
    private void showNoGoldDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(bean.getBalance(), new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                refreshAccount();//刷新账户余额数据
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 0);
                RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //初始化账户
    private void initUserAccount() {
        String account = (String) Config.getValue(BaseConfigKey.USER_ACCOUNT);
        List<AccountMoneyBean> list = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {});
        // On unparsable or missing data the previous account list is kept unchanged.
        if (list == null)
            return;
        userAccount.clear();
        userAccount.addAll(list);
    }

    //查询是否需要购买会员操作
    private void checkNoBuySuperValueShow() {
        // With no account data, balances and their views keep their previous values.
        if (userAccount.size() < 1) {
            return;
        }

        // Currency 1 is power, 2 is gold and 3 is diamond; other codes are ignored, and a repeated
        // code keeps its last balance.
        for (AccountMoneyBean acc : userAccount) {
            int currency = acc.getCurrency();
            long balance = acc.getBalance();
            acc.getLimit();
            if (currency == 1) {
                mPowerBalance = balance;
            } else if (currency == 2) {
                mGoldBalance = balance;
            } else if (currency == 3) {
                mDiamondBalance = balance;
            }
        }
        // Narrowed to int for the config store; balances above the int range do not survive the
        // cast.
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) mPowerBalance);
        mBinding.tvPower.setText(String.valueOf(mPowerBalance));
        mBinding.tvGold.setText(String.valueOf(mGoldBalance));
        mBinding.tvDiamond.setText(String.valueOf(mDiamondBalance));
        int vipLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        // Any level above 0 counts as VIP and skips the power and count limits.
        boolean isBuySuper = vipLevel > 0;
        if (isBuySuper) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);//设置键盘关闭按钮
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            // Non-VIP users are blocked when no free chats are left or power is below 2, so a
            // balance of 1 already shows the no-power tip.
            mBinding.imgCloseEdit.setVisibility((mLimit || noVipChatCount == 0 || mPowerBalance < 2)  && !isFirstOpenChat ? View.VISIBLE : View.GONE);//设置键盘关闭按钮
            mBinding.tvNoChatPower.setVisibility(noVipChatCount == 0 || mPowerBalance < 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void showErrorTips(boolean isShow) {
        // isShow true means the network is back; this text is never displayed because the tip bar
        // is hidden in that case.
        String errorTip = "當前網絡不可以用，請稍後再來";
        if (!isShow) {
            errorTip = "网络连接不稳定，请检查您的网络后再试。";
            isFirstShow = false;
        } else {
            // Recovery only applies once a session or role data exists; otherwise the views are
            // left untouched.
            if (sessionId >= 1 || (roleContent != null && !roleContent.isEmpty())) {
                // The first recovery signal after page load only clears the flag instead of
                // reconnecting.
                if (!isFirstShow) {
                    // Pending requests are stopped first so the resend or reopen does not race
                    // with old replies.
                    HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                        @Override
                        public void onStopCallback() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (postClickStartOptionContent != null && postClickStartOptionContent.size() > 0) {
                                        postSendOption();
                                    } else {
                                        getViewModel().openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, true).observe(ChatThreeActivity.this, openChatObserver);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    isFirstShow = false;
                }
            } else {
                return;
            }
        }
        mBinding.tvErrorTips.setText(errorTip);
        mBinding.llErrorTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void startTimeOutTimer() {
        // 30000 ms = 30 s without a reply ends the wait.
        mBaseTimer.startTimer(30000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                ChatMoreActionMessage lastMsg = mData.get(mData.size() - 1);
                // Only a trailing wait placeholder or still-sending message is dropped before the
                // failure notice is added.
                if (lastMsg.getMsgType() == MsgType.WAIT_RECEIVE || lastMsg.getSentStatus() == MsgSendStatus.SENDING) {
                    mData.remove(mData.size() - 1);
                }
                mAdapter.addDiffUpdate(mData, MoreActionMessageCreateUtil.createSystemMessage(sessionId, npcId, "服务器响应失败"));
                setLimitSend(false);
                refreshAccount();
                setMessageContentHeight();
                mBinding.chatBottomStackView.setTranslationX(0);
                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                // Bottom panel is reset to its default state after the failure.
                mBinding.chatBottomStackView.onFirstOpen(-1);
            }
        });
    }

    //刷新账户
    private void refreshAccount() {
        // Each call observes a new balance request with the shared observer tied to this
        // activity's lifecycle.
        getViewModel().balanceDetail().observe(this, acctountObserver);
    }

    private void setHeightShow(boolean isShow) {
        // No-op when the state is unchanged, so repeated events do not restart the animation.
        if (mPress == isShow) {
            return;
        }
        mPress = isShow;
        startAnimator(isShow);
    }

    private void startAnimator(boolean isShow) {
        if (mAnimator != null) {
            // A running expansion is stopped so it cannot overwrite the new width.
            mAnimator.cancel();
        }
        int min = 30;
        if (isShow) {
            // Shrinking snaps straight to 30 without animation.
            mBinding.edgeChatMessage.setEdgeWidth(min);
        } else {
            int max = 284;
            // Grows linearly from the current drawn size to 284 over 1 s; from 30 that is 254
            // units, about 0.25 per ms.
            mAnimator = ValueAnimator.ofFloat((int) mBinding.edgeChatMessage.getDrawSize(), max);
            mAnimator.setDuration(1000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int distance = (int) value;
                    mBinding.edgeChatMessage.setEdgeWidth(distance);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        }
    }
}
