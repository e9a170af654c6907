package com.cyvolio.lib_chat.threeChat;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * Chat screen with a scrolling message list, an edit mode that selects messages to save or share,
 * a limited continue button, and a bottom card stack for jumps, options and tools.
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {

    private Observer<AccountMoneyBean> checkAccountObserver;
    /**
     * Copy-on-write lists so callbacks can iterate while items change. selectList stores indices
     * into mData.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    private ChatMoreActionAdapter mAdapter;
    private List<FadeOutBean.ContentBean> clickStartOption;
    private int functionPosition = -1;

    private int sessionId;
    private int npcId;
    private String whenceType;
    private boolean isFirstOpenChat = false;
    private String mapId = "";

    private StoryEntity mStoryEntity;
    private JumpSceneBean mJumpSceneBean;

    private boolean mPress = false;

    private WrapContentLinearLayoutManager layoutManager;
    private ToolsBean mToolsBean;
    private ChatBottomStackAdapter mChatBottomStackAdapter;

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, back leaves edit mode instead of closing the screen.
                if (mAdapter.isEdit()) {
                    exitEdit();
                    return;
                }
                finish();
            }
        });

        mBinding.tvPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;

                // While mLimit is set, a continue tap only shows a toast.
                if (mLimit) {
                    ToastUtils.showShort("内容输出中");
                    return;
                }

                int count = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);

                // At zero the tip shows for 2000 ms and nothing is sent.
                if (count == 0){
                    mBinding.tvNextBg.setVisibility(View.VISIBLE);
                    mBinding.tvContinueCountTips.setVisibility(View.VISIBLE);
                    mBinding.tvNextBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.tvNextBg.setVisibility(View.GONE);
                            mBinding.tvContinueCountTips.setVisibility(View.GONE);
                        }
                    }, 2000);
                    return;
                }

                int currentChatPower = (int) Config.getValue(BaseConfigKey.USE_CHAT_POWER);

                // Too little chat power opens the shortage dialog. Only a confirmed choice routes
                // to the shop with ShowPage=1 and isVip=1.
                if (currentChatPower < ChatPowerChargeDialog.getCost(2)){

                    ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                        @Override
                        public void onShowNoEnoughPowerCallback(boolean isSure) {
                            if (!isSure)return;
                            Bundle bundle = new Bundle();
                            bundle.putInt("ShowPage", 1);
                            bundle.putInt("isVip", 1);
                            RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                        }
                    });

                }else {

                    getViewModel().continueSend(sessionId, npcId,sceneRoleBeanList);
                    // The count drops as soon as the request is sent, not when a reply arrives,
                    // and updateContinueCount stores the new value.
                    count--;

                    updateContinueCount(count);
                }
            }
        });

        mBinding.rvChatMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setHeightShow(true);
                        isOnTouch = true;
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setHeightShow(false);
                        // After release, touch is still treated as active unless the list ended at
                        // the bottom.
                        isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage);
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work.
                return false;
            }
        });

        mBinding.rvChatMessage.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Positive means scrollY went down, so the user moved back toward older messages.
                // That stops auto-follow and drops any pending full scroll. A negative delta
                // re-enables it only once the list sits at the bottom.
                int totalHeight = oldScrollY - scrollY;

                if (totalHeight > 0) {

                    isNeedFullScroll = false;
                    mBinding.rvChatMessage.removeCallbacks(fullScrollRunnable);

                } else if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage) && totalHeight < 0) {
                    isNeedFullScroll = true;
                }

                int topFirstPosition = layoutManager.findFirstVisibleItemPosition();

                // dim the items above the first visible one while pressed, keep the visible ones opaque
                int bottomFirstPosition = topFirstPosition;
                // Walks three positions on each side of the first visible item. The pre-decrement
                // stops the upper walk before position 0 goes negative, and the lower walk is
                // bounded by mData.size().
                for (int i = 0; i < 3; i++) {

                    if (--topFirstPosition > -1) {
                        View topView = layoutManager.findViewByPosition(topFirstPosition);

                        if (topView != null) {


                            TextView chatMessage = topView.findViewById(com.cyvolio.lib_chat.R.id.chatMessage);
                            TextView roleName = topView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleName);

                            if (chatMessage != null)
                                chatMessage.setAlpha(mPress ? 0.8f : 1);
                            if (roleName != null)
                                roleName.setAlpha(mPress ? 0.8f : 1);
                        }
                    }

                    if (bottomFirstPosition < mData.size()) {
                        View bottomView = layoutManager.findViewByPosition(bottomFirstPosition);

                        if (bottomView != null) {

                            TextView chatMessage = bottomView.findViewById(com.cyvolio.lib_chat.R.id.chatMessage);
                            TextView roleName = bottomView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleName);

                            if (chatMessage != null)
                                chatMessage.setAlpha(1);
                            if (roleName != null)
                                roleName.setAlpha(1);
                        }
                    }

                    bottomFirstPosition++;
                }

                float maxRvOffsetY = DipPixelUtil.dip2px(284);
                float maxOffsetY = DipPixelUtil.dip2px(142);
                float maxReverseOffsetY = DipPixelUtil.dip2px(154);


                float rvCurrentOffsetY = mBinding.rvChatMessage.computeVerticalScrollOffset() * 1f;
                // Background zoom from the list's scroll offset y: (1 - y/284dp) * 1.25, never
                // below 1. At y = 0 the scale is 1.25; at y = 56.8dp (20% of 284dp) it reaches 1.0
                // and stays there.
                float offset = (1f - rvCurrentOffsetY / maxRvOffsetY) * 1.25f;
                offset = Math.max(offset, 1f);

                // Fraction 0..1 reached after 142dp of scroll. At 71dp it is 0.5, giving an edge
                // width of 100 px below.
                float radioForWeight = Math.min(1f, rvCurrentOffsetY / maxOffsetY);

                float radioForFadeOut = Math.min(1f, rvCurrentOffsetY / maxReverseOffsetY);

                mBinding.edgeImgBg.setEdgeWidth((int) (radioForWeight * 200));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.edgeImgBg.getLayoutParams();
                // The edge image shrinks from 375dp to 221dp (375 - 154) over the first 154dp of
                // scroll, then stays at 221dp.
                layoutParams.height = DipPixelUtil.dip2px(375f - radioForFadeOut * 154f);
                mBinding.edgeImgBg.setLayoutParams(layoutParams);

                mBinding.imageBg.setScaleX(offset);
                mBinding.imageBg.setScaleY(offset);

                // isLoadMessage keeps repeated scroll events near the top from starting a second
                // "before" load while one is in flight.
                if (ChatSceneUtil.isNearRvTop(mBinding.rvChatMessage) && !isLoadMessage) {
                    whenceType = "before";
                    loadMoreMessage(whenceType,false);
                }

                // Pull-to-refresh is on only while the content is shorter than seven visible
                // heights. With an extent of 1000 px, a range of 6999 keeps it on and 7000 turns
                // it off; past that, older pages load only through the near-top check above.
                mBinding.swipRefresh.setEnableRefresh(mBinding.rvChatMessage.computeVerticalScrollRange() >= mBinding.rvChatMessage.computeVerticalScrollExtent() * 7 ? false : true);
                mBinding.imgScrollDown.setVisibility((isPlayOption || !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) ? View.VISIBLE : View.GONE);

                if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                        && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
                    mBinding.imgScrollDownBg.clearAnimation();
                    mBinding.imgScrollDownBg.setVisibility(View.GONE);
                }
            }
        });


        mBinding.rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Auto-follow comes back only after the list has rested at the bottom for 3000 ms.
                // Any scroll, or resting anywhere else, cancels the pending re-enable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                        mBinding.rvChatMessage.postDelayed(stopScrollRunnable, 3000);
                    } else {
                        mBinding.rvChatMessage.removeCallbacks(stopScrollRunnable);
                    }
                } else {
                    mBinding.rvChatMessage.removeCallbacks(stopScrollRunnable);
                }
            }
        });


        mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.tvSaveMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least two selected messages and a loaded story. Both cases show
                // the same toast.
                if (selectList.size() < 2 || mStoryEntity == null) {
                    ToastUtils.showShort("请选择至少2条消息");
                    return;
                }

                ArrayList<MemoryBean> memory = new ArrayList<>();

                //按索引值从小到大排序
                Collections.sort(selectList);

                // selectList holds positions into mData. After the sort, memory entries follow
                // chat order.
                for (Integer integer : selectList) {

                    ChatMoreActionMessage message = mData.get(integer);

                    // Role comes from fromNpc alone: 1 picks entry 1, anything else picks entry 0.
                    // So sceneRoleBeanList needs two entries whenever an NPC message is selected.
                    StoryEntity.SelectRoles selectRole = sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                    List<ActionMessageBean> messageList = message.getMessageList();

                    MemoryBean memoryBean = new MemoryBean();

                    // System messages carry role index -1 instead of a role's target index.
                    memoryBean.setRoleIndex(message.getMsgType() == MsgType.SYSTEM ? -1 : selectRole.getTargetRoleIndex());
                    memoryBean.setMessageList(messageList);
                    memoryBean.setSeq(message.getSeq());
                    memoryBean.setFromNpc(message.getFromNpc());
                    memoryBean.setRoleName(selectRole.getName());

                    memory.add(memoryBean);
                }


                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                bundle.putParcelableArrayList("memoryList", memory);

                bundle.putParcelableArrayList("roleList", sceneRoleBeanList);

                bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));

                RouterManager.getInstance().open(ChatThreeActivity.this, "edit/chat/memory", bundle);

                // Edit mode ends after the bundle is built, so the selection is read before it is
                // cleared.
                exitEdit();
            }
        });

        mBinding.tvShareMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectList.size() < 2) {
                    ToastUtils.showShort("请选择至少2条消息");
                    return;
                }
                ChatShuShuManager.shareButtonClick();

                ArrayList<MemoryBean> memory = new ArrayList<>();
                ArrayList<Integer> seqList = new ArrayList<>();

                //按索引值从小到大排序
                Collections.sort(selectList);

                for (Integer integer : selectList) {

                    ChatMoreActionMessage message = mData.get(integer);

                    StoryEntity.SelectRoles selectRole = sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                    // A role whose original id equals the message's roleId replaces the fromNpc
                    // default. If several match, the last one wins.
                    for (StoryEntity.SelectRoles roleBean : sceneRoleBeanList) {

                        if (message.getRoleId() == roleBean.getOriRoleId()) {
                            selectRole = roleBean;
                        }
                    }

                    List<ActionMessageBean> messageList = message.getMessageList();

                    MemoryBean memoryBean = new MemoryBean();

                    memoryBean.setRoleIndex(selectRole.getTargetRoleIndex());
                    memoryBean.setSeq(message.getSeq());
                    memoryBean.setMessageList(messageList);
                    memoryBean.setFromNpc(message.getFromNpc());
                    memoryBean.setMsgType(message.getMsgType().toString());
                    memoryBean.setRoleName(selectRole.getName());

                    memory.add(memoryBean);

                    List<Integer> seqs = message.getSeqList();
                    // Adds the message's own seq to the list from getSeqList when it is above 3
                    // and not already there.
                    if (message.getSeq() > 3 && !seqs.contains(message.getSeq())) {
                        seqs.add(message.getSeq());
                    }

                    // Merges seqs from all selected messages into one list in first-seen order.
                    // Only values above 3 are kept, each once.
                    for (Integer seq : seqs) {
                        if (seq > 3 && !seqList.contains(seq)) {
                            seqList.add(seq);
                        }
                    }

                }

                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                bundle.putParcelableArrayList("memoryList", memory);
                bundle.putIntegerArrayList("seqList", seqList);
                bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));

                RouterManager.getInstance().open(ChatThreeActivity.this, "share/chat/memory", bundle);

                exitEdit();
            }
        });

        mBinding.imgScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Option playback is ended before the forced scroll to the bottom.
                if (isPlayOption) {
                    skipOption();
                }

                fullScrollForce();

                mBinding.imgScrollDown.setVisibility(View.GONE);
            }
        });


        mBinding.clEnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;


                // A non-zero alpha on clWeb counts as open, and the click toggles it.
                if (mBinding.clWeb.getAlpha() != 0) {
                    AnimationUtil.closeFolderAnimator(mBinding.clWeb);
                    mBinding.clWeb.setVisibility(View.GONE);

                    mBinding.imgEnInCircle.setVisibility(View.GONE);
                    mBinding.imgEnOutCircle.setVisibility(View.GONE);
                } else {
                    mBinding.clWeb.setVisibility(View.VISIBLE);
                    AnimationUtil.newFolderAnimator(mBinding.clWeb);

                    mBinding.imgEnInCircle.setVisibility(View.VISIBLE);
                    mBinding.imgEnOutCircle.setVisibility(View.VISIBLE);
                    AnimationUtil.chatEnClick(mBinding.imgEnInCircle, mBinding.imgEnOutCircle);


                    PAGFile pagFile = PAGFile.Load(getAssets(), "en_sun.pag");

                    // The animation is set up and started only when not already playing, so
                    // reopening does not restart it. A repeat count of -1 loops it without end.
                    if (!mBinding.enSunAnima.isPlaying()) {
                        mBinding.enSunAnima.setComposition(pagFile);
                        mBinding.enSunAnima.setRepeatCount(-1);

                        // Scales 3x from the top-left corner and shifts 50dp up and left to cover
                        // the area around the icon.
                        mBinding.enSunAnima.setPivotX(0);
                        mBinding.enSunAnima.setPivotY(0);
                        mBinding.enSunAnima.setScaleX(3);
                        mBinding.enSunAnima.setScaleY(3);
                        mBinding.enSunAnima.setAlpha(0.6f);

                        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) mBinding.enSunAnima.getLayoutParams();
                        layout.setMargins(-DipPixelUtil.dip2px(50), -DipPixelUtil.dip2px(50), 0, 0);
                        mBinding.enSunAnima.setLayoutParams(layout);

                        mBinding.enSunAnima.addListener(new PAGImageView.PAGImageViewListener() {
                            @Override
                            public void onAnimationStart(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationUpdate(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationEnd(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationCancel(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationRepeat(PAGImageView pagImageView) {

                            }
                        });

                        mBinding.enSunAnima.play();
                    }

                }


            }
        });

        mBinding.imgToolsTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ViewUtil.isFastClick()) {

                    new ChatPowerChargeDialog(ChatThreeActivity.this);


                    // functionPosition is -1 when no item has its function flag set. The range
                    // check keeps a stale index from reaching mData.
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });

        mBinding.swipRefresh.setEnableLoadMore(false);
        mBinding.swipRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // With no messages there is nothing to page back from, so a refresh does nothing.
                if (mData.size() < 1) {
                    return;
                }

                whenceType = "before";
                loadMoreMessage(whenceType,false);
            }
        });

        mBinding.tvNoChatPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoPowerDialog(new AccountMoneyBean());
            }
        });

        mBinding.imgCloseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        mChatBottomStackAdapter.setChatBottomStackClickListener(new ChatBottomStackAdapter.ChatBottomStackClickListener() {
            @Override
            public void onJumpSceneClickListener(JumpSceneBean jumpSceneBean) {

                if ("jump".equals(jumpSceneBean.getType())) {
                    // The list update is posted to the UI thread, while the routing below runs on
                    // the calling thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (functionPosition > -1) {
                                mData.get(functionPosition).setFunction(false);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    });
                    mJumpSceneBean = jumpSceneBean;
                    if (mJumpSceneBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        bundle.putInt("mSceneId", mJumpSceneBean.getSceneId());
                        bundle.putInt("sessionId", sessionId);
                        bundle.putString("mapId", mapId);

                        List<FadeOutBean.ContentBean> showContent = mJumpSceneBean.getFadeOut().getContent();
                        bundle.putString("showContent", JsonUtils.toJson(showContent));

                        RouterManager.getInstance().open(ChatThreeActivity.this, "jump/step/scene", bundle);

                        // Marks the stack as jumping once the scene screen has been opened.
                        mChatBottomStackAdapter.setJumping(true);
                    }

                } else if ("option".equals(jumpSceneBean.getType())) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isNeedFullScroll = true;
                            fullScrollDown();

                            isFirstOpenChat = false;

                            // Locks sending before the option's jump message is inserted.
                            setLimitSend(true);

                            clickStartOption = jumpSceneBean.getFadeOut().getContent();

                            String message = JsonUtils.toJson(clickStartOption);
                            insertChatJumpMessage(message, true);
                        }
                    });

                }

            }

            @Override
            public void onToolsClickListener(ToolsBean bean) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });

                mToolsBean = bean;


                // Each tap creates a new LiveData tied to this activity's lifecycle, and all of
                // them share checkAccountObserver.
                MutableLiveData<AccountMoneyBean> checkAccountTwo = getViewModel().checkAccount(9, sessionId,
                        mToolsBean.getPrompt(), -1);
                checkAccountTwo.observe(ChatThreeActivity.this, checkAccountObserver);
            }

            @Override
            public void onJumpSceneNew() {
                // A new-jump request is handled as a click on the first stack item.
                mBinding.chatBottomStackView.performItemClick(0);
            }
        });
    }

    /**
     * Re-enables auto-follow once the idle timer at the bottom fires.
     */
    Runnable stopScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isNeedFullScroll = true;
        }
    };
    private boolean isLoadMessage = false;
    private boolean isNeedFullScroll = false;
    private boolean isOnTouch = false;
    private boolean mLimit = false;
    /**
     * Index 0 and 1 follow the fromNpc convention used when building memory entries.
     */
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private boolean isPlayOption = false;
}
