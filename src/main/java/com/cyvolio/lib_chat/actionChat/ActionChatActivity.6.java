package com.cyvolio.lib_chat.actionChat;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.dialog.ChatActionPowerChargeDialog;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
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
 * Screen for a multi-role action chat. It handles the message list, the continue and power checks,
 * the memory save and share selection, and the bottom stack of jump scenes and tools.
 */
public class ActionChatActivity
        extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {

    /**
     * True while the roles panel is expanded. It decides which way the next tap animates.
     */
    private boolean isOpen = false;

    private WrapContentLinearLayoutManager layoutManager;
    private ChatActionAdapter mAdapter;

    private ActionChatBottomStackAdapter mChatBottomStackAdapter;

    private StoryEntity mStoryEntity;
    private JumpSceneBean mJumpSceneBean;
    private ToolsBean mToolsBean;

    private String mCustomId;
    private int sessionId;
    private int npcId;
    /**
     * Copy-on-write list: every write copies the array, so loops over it are not broken by
     * concurrent changes. selectList and functionPosition hold indexes into it.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<FadeOutBean.ContentBean> clickStartOption;

    /**
     * Positions in mData that are selected in edit mode.
     */
    private List<Integer> selectList = new CopyOnWriteArrayList<>();

    /**
     * Posted only after the list has stayed idle at the bottom for 3000 ms.
     */
    Runnable stopScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isNeedFullScroll = true;
        }
    };

    /**
     * Position of the item showing its function flag, or -1 for none.
     */
    private int functionPosition = -1;

    private boolean isLoadMessage = false;

    private String whenceType;

    private Observer<AccountMoneyBean> checkAccountObserver;
    /**
     * Cleared when the user scrolls up. Set again when the user scrolls down at the bottom, after
     * the idle delay, or when an option or tool is used.
     */
    private boolean isNeedFullScroll = false;

    private boolean isFirstOpenChat = false;

    private boolean isOnTouch = false;

    /**
     * Passed unchanged to the jump scene. It stays empty unless set elsewhere.
     */
    private String mapId = "";

    private boolean mPress = false;

    private boolean mLimit = false;

    /**
     * Index 1 is used for messages with fromNpc == 1 and index 0 for all others.
     */
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();

    /**
     * While true, the scroll-down button stays visible and tapping it skips the option.
     */
    private boolean isPlayOption = false;

    private void initClicks() {

        mBinding.imgBack.setOnClickListener(
                new View.OnClickListener() {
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

        mBinding.clPower.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        if (mBinding.clGoldDiamond.getVisibility() == View.VISIBLE) {
                            mBinding.clGoldDiamond.setVisibility(View.GONE);
                        } else {
                            mBinding.clGoldDiamond.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mBinding.clRoles.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        // The arrow rotates 180 degrees while the roles panel is open and returns
                        // to 0 when it closes. isOpen follows the same state.
                        AnimationUtil.chatPowerAnimator(!isOpen, mBinding.clRoles);

                        if (!isOpen) {
                            mBinding.imgOpenArrow.setRotation(180);
                            isOpen = true;
                        } else {
                            mBinding.imgOpenArrow.setRotation(0);
                            isOpen = false;
                        }
                    }
                });

        mBinding.tvNext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ViewUtil.isFastClick()) return;

                        // While mLimit is set, a tap on next only shows a toast.
                        if (mLimit) {
                            ToastUtils.showShort("内容输出中");
                            return;
                        }

                        int moreRoleChatContinueCount =
                                MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(
                                        sessionId);
                        // With no continues left, the tips are shown for 2000 ms and then hidden.
                        // Nothing is sent.
                        if (moreRoleChatContinueCount == 0) {
                            mBinding.tvNextBg.setVisibility(View.VISIBLE);
                            mBinding.tvContinueCountTips.setVisibility(View.VISIBLE);
                            mBinding.tvNextBg.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mBinding.tvNextBg.setVisibility(View.GONE);
                                            mBinding.tvContinueCountTips.setVisibility(View.GONE);
                                        }
                                    },
                                    2000);
                            return;
                        }

                        // The stored power value is cast to Integer, so the config entry must hold
                        // an Integer or this throws. When it is below getCost(2), the send is
                        // refused, and the shop opens only if the dialog callback reports true.
                        if ((Integer) Config.getValue(BaseConfigKey.USE_CHAT_POWER)
                                < ChatPowerChargeDialog.getCost(2)) {
                            ServiceManager.INSTANCE
                                    .get(ShopService.class)
                                    .showNoEnoughPowerDialog(
                                            new ShowNoEnoughPowerCallback() {
                                                @Override
                                                public void onShowNoEnoughPowerCallback(boolean flag) {
                                                    if (!flag) return;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("ShowPage", 1);
                                                    bundle.putInt("isVip", 1);
                                                    RouterManager.getInstance()
                                                            .open(
                                                                    ActionChatActivity.this,
                                                                    "supply/shop/list",
                                                                    bundle);
                                                }
                                            });

                            return;
                        }

                        // The count is decremented locally right after the request is issued,
                        // without waiting for its result. The new value goes to
                        // updateContinueCount.
                        getViewModel().continueSend(sessionId, npcId, sceneRoleBeanList);
                        moreRoleChatContinueCount--;
                        updateContinueCount(moreRoleChatContinueCount);
                    }
                });

        mBinding.rvChatMessage.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the event to the RecyclerView, so scrolling still
                        // works. After a lift or cancel, isOnTouch stays true unless the list ends
                        // up at the bottom.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                setHeightShow(true);
                                isOnTouch = true;
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                setHeightShow(false);
                                isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage);
                                break;

                            default:
                                break;
                        }

                        return false;
                    }
                });
        mBinding.rvChatMessage.setOnScrollChangeListener(
                new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(
                            View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // A positive difference means the content scrolled upward. Auto-scroll is
                        // then turned off and any queued full scroll is removed, so new messages
                        // do not pull the user back down.
                        int top = oldScrollY - scrollY;
                        if (top > 0) {
                            isNeedFullScroll = false;
                            mBinding.rvChatMessage.removeCallbacks(fullScrollRunnable);
                        } else if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                && scrollY - oldScrollY > 0) {
                            isNeedFullScroll = true;
                        }

                        // Dim the items above the first visible one while pressed, restore the visible ones
                        int startPos = layoutManager.findFirstVisibleItemPosition();
                        int i = startPos;

                        for (int j = 0; j < 3; j++) {
                            if (--startPos > -1) {
                                View itemView = layoutManager.findViewByPosition(startPos);
                                if (null != itemView) {
                                    TextView tvContent =
                                            (TextView) itemView.findViewById(R.id.chatMessage);
                                    TextView tvName = (TextView) itemView.findViewById(R.id.tvRoleName);
                                    if (null != tvContent) {
                                        tvContent.setAlpha(mPress ? 0.8f : 1.0f);
                                    }
                                    if (null != tvName) {
                                        tvName.setAlpha(mPress ? 0.8f : 1.0f);
                                    }
                                }
                            }

                            if (i < mData.size()) {
                                View itemView = layoutManager.findViewByPosition(i);
                                if (null != itemView) {
                                    TextView tvContent =
                                            (TextView) itemView.findViewById(R.id.chatMessage);
                                    TextView tvName = (TextView) itemView.findViewById(R.id.tvRoleName);
                                    if (null != tvContent) {
                                        tvContent.setAlpha(1.0f);
                                    }
                                    if (null != tvName) {
                                        tvName.setAlpha(1.0f);
                                    }
                                }
                            }
                            i++;
                        }

                        float scrollPercent =
                                (mBinding.rvChatMessage.computeVerticalScrollOffset() * 1.0f)
                                        / DipPixelUtil.dip2px(284);
                        float x = Math.max((1 - scrollPercent) * 1.25f, 1);

                        float y = mBinding.rvChatMessage.computeVerticalScrollOffset();
                        float z = Math.min(y / DipPixelUtil.dip2px(142), 1.0f);

                        // isLoadMessage keeps repeated scroll callbacks near the top from starting
                        // another load of earlier messages while one is running.
                        if (ChatSceneUtil.isNearRvTop(mBinding.rvChatMessage)
                                && !isLoadMessage) {
                            whenceType = "before";

                            loadMoreMessage(whenceType, false);
                        }

                        // Pull-to-refresh stays on only while the content is shorter than seven
                        // list heights. Example: with a 1000 px extent, a 6500 px range keeps it
                        // on and a 7000 px range turns it off.
                        mBinding.swipRefresh.setEnableRefresh(
                                mBinding.rvChatMessage.computeVerticalScrollRange()
                                        >= mBinding.rvChatMessage.computeVerticalScrollExtent() * 7
                                        ? false
                                        : true);

                        // While an option is playing, the scroll-down button stays visible even at
                        // the bottom, so the user can skip the option from it.
                        mBinding.imgScrollDown.setVisibility(
                                !isPlayOption && ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                        ? View.GONE
                                        : View.VISIBLE);
                        // Reaching the bottom stops and hides the button's background animation.
                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
                            mBinding.imgScrollDownBg.clearAnimation();
                            mBinding.imgScrollDownBg.setVisibility(View.GONE);
                        }
                    }
                });

        mBinding.rvChatMessage.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only an uninterrupted 3000 ms idle at the bottom sets isNeedFullScroll
                        // again. Any drag or fling, or stopping above the bottom, removes the
                        // pending runnable.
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

        mBinding.tvTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        mBinding.imgEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ActionChatViewModel) getViewModel())
                                .getActionUI(sessionId, ActionChatActivity.this.mCustomId);
                    }
                });
        mBinding.tvSaveMemory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving needs at least two selected messages and a loaded story entity.
                        // Otherwise only a toast is shown.
                        if (selectList.size() < 2 || null == mStoryEntity) {
                            ToastUtils.showShort("请选择至少2条消息");
                            return;
                        }
                        ArrayList<MemoryBean> memoryList = new ArrayList<>();
                        // Sorting puts the memories in chat order, whatever order the items were
                        // tapped in. Each position must still be a valid index into mData.
                        Collections.sort(selectList);
                        for (Integer pos : selectList) {
                            ChatMoreActionMessage message = mData.get(pos);
                            // fromNpc == 1 picks index 1 and anything else picks index 0, so
                            // sceneRoleBeanList needs two entries once an NPC message is selected.
                            StoryEntity.SelectRoles csr =
                                    sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                            List<ActionMessageBean> messageBeans = message.getMessageList();

                            MemoryBean memoryBean = new MemoryBean();
                            memoryBean.setRoleIndex(
                                    message.getMsgType() == MsgType.SYSTEM
                                            ? -1
                                            : csr.getTargetRoleIndex());
                            memoryBean.setMessageList(messageBeans);
                            memoryBean.setSeq(message.getSeq());
                            memoryBean.setFromNpc(message.getFromNpc());
                            memoryBean.setRoleName(csr.getName());
                            memoryList.add(memoryBean);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionId", sessionId);
                        bundle.putParcelableArrayList("memoryList", memoryList);
                        bundle.putParcelableArrayList("roleList", sceneRoleBeanList);
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        RouterManager.getInstance().open(ActionChatActivity.this, "edit/chat/memory", bundle);
                        exitEdit();
                    }
                });
        mBinding.tvShareMemory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing requires at least two selected messages.
                        if (selectList.size() < 2) {
                            ToastUtils.showShort("请选择至少2条消息");
                            return;
                        }
                        ChatShuShuManager.shareButtonClick();

                        ArrayList<MemoryBean> memoryList = new ArrayList<>();
                        List<Integer> seqList = new ArrayList<>();
                        Collections.sort(selectList);
                        for (Integer position : selectList) {
                            ChatMoreActionMessage model = mData.get(position);
                            StoryEntity.SelectRoles roleBean =
                                    sceneRoleBeanList.get(model.getFromNpc() == 1 ? 1 : 0);

                            // The side-based default is replaced by the last role whose oriRoleId
                            // equals the message's roleId. If nothing matches, the side-based role
                            // is kept.
                            for (StoryEntity.SelectRoles role : sceneRoleBeanList) {
                                if (model.getRoleId() == role.getOriRoleId()) {
                                    roleBean = role;
                                }
                            }

                            List<ActionMessageBean> messageBeans = model.getMessageList();
                            MemoryBean memoryBean = new MemoryBean();
                            memoryBean.setRoleIndex(roleBean.getTargetRoleIndex());
                            memoryBean.setSeq(model.getSeq());
                            memoryBean.setMessageList(messageBeans);
                            memoryBean.setFromNpc(model.getFromNpc());
                            memoryBean.setMsgType(model.getMsgType().toString());
                            memoryBean.setRoleName(roleBean.getName());
                            memoryList.add(memoryBean);

                            // The message's own seq is added to the list returned by getSeqList
                            // when it is above 3 and not already there. The loop below then merges
                            // every id above 3 into seqList, in selection order and without
                            // duplicates.
                            List<Integer> seqIdList = model.getSeqList();
                            int seq = model.getSeq();
                            if (seq > 3
                                    && !seqIdList.contains(
                                            model.getSeq())) {
                                seqIdList.add(seq);
                            }

                            for (Integer id : seqIdList) {
                                if (id > 3
                                        && !seqList.contains(id)) { // seqId > 3 且列表中不存在时加入列表中
                                    seqList.add(id);
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionId", sessionId);
                        bundle.putParcelableArrayList("memoryList", memoryList);
                        // This cast holds because seqList is created as an ArrayList above.
                        bundle.putIntegerArrayList("seqList", (ArrayList<Integer>) seqList);
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        RouterManager.getInstance().open(ActionChatActivity.this, "share/chat/memory", bundle);
                        exitEdit();
                    }
                });

        mBinding.imgScrollDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A playing option is skipped first, so the forced scroll lands below its
                        // full content.
                        if (isPlayOption) {
                            skipOption();
                            fullScrollForce();
                        } else {
                            fullScrollForce();
                        }
                        mBinding.imgScrollDown.setVisibility(View.GONE);
                    }
                });
        mBinding.clEnClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;
                        // A non-zero alpha on clWeb counts as open, so this tap closes it along
                        // with both circles.
                        if (mBinding.clWeb.getAlpha() != 0) {
                            AnimationUtil.closeFolderAnimator(mBinding.clWeb);
                            mBinding.clWeb.setVisibility(View.GONE);
                            mBinding.imgEnInCircle.setVisibility(View.GONE);
                            mBinding.imgEnOutCircle.setVisibility(View.GONE);
                            return;
                        }

                        mBinding.clWeb.setVisibility(View.VISIBLE);
                        AnimationUtil.newFolderAnimator(mBinding.clWeb);

                        mBinding.imgEnInCircle.setVisibility(View.VISIBLE);
                        mBinding.imgEnOutCircle.setVisibility(View.VISIBLE);

                        AnimationUtil.chatEnClick(mBinding.imgEnInCircle, mBinding.imgEnOutCircle);
                        PAGFile pagFile = PAGFile.Load(getAssets(), "en_sun.pag");
                        // The PAG view is set up and started only when it is not already playing.
                        // A repeat count of -1 makes it loop. The 3x scale pivots on the top-left
                        // corner, and the -50 dp margins shift it up and left.
                        if (!mBinding.enSunAnima.isPlaying()) {
                            mBinding.enSunAnima.setComposition(pagFile);
                            mBinding.enSunAnima.setRepeatCount(-1);
                            mBinding.enSunAnima.setPivotX(0);
                            mBinding.enSunAnima.setPivotY(0);
                            mBinding.enSunAnima.setScaleX(3);
                            mBinding.enSunAnima.setScaleY(3);
                            mBinding.enSunAnima.setAlpha(0.6f);
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) mBinding.enSunAnima.getLayoutParams();
                            layoutParams.setMargins(
                                    -DipPixelUtil.dip2px(50),
                                    -DipPixelUtil.dip2px(50),
                                    0,
                                    0);
                            mBinding.enSunAnima.setLayoutParams(layoutParams);
                            mBinding.enSunAnima.addListener(
                                    new PAGImageView.PAGImageViewListener() {
                                        @Override
                                        public void onAnimationEnd(PAGImageView view) {}

                                        @Override
                                        public void onAnimationCancel(PAGImageView view) {}

                                        @Override
                                        public void onAnimationRepeat(PAGImageView view) {}

                                        @Override
                                        public void onAnimationUpdate(PAGImageView view) {}

                                        @Override
                                        public void onAnimationStart(PAGImageView view) {}
                                    });
                            mBinding.enSunAnima.play();
                        }
                    }
                });

        mBinding.imgToolsTips.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        ChatActionPowerChargeDialog chatActionPowerChargeDialog =
                                new ChatActionPowerChargeDialog(ActionChatActivity.this);
                        // The function flag is cleared only when functionPosition indexes an
                        // existing item. -1 means no item has it.
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });
        mBinding.imgFeedBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        // Feedback always targets the last message in the adapter. Nothing happens
                        // when the list is empty.
                        if (null != mAdapter && !mAdapter.getData().isEmpty()) {
                            ChatMoreActionMessage message =
                                    mAdapter.getData().get(mAdapter.getData().size() - 1);
                            ChatFeedBackDialog chatFeedBackDialog =
                                    new ChatFeedBackDialog(
                                            ActionChatActivity.this,
                                            message,
                                            new ChatFeedBackDialog.Feedback() {
                                                @Override
                                                public void onFeedback(String context) {
                                                    ToastUtils.showShort(context);
                                                }
                                            });
                        }
                    }
                });

        // Load-more is off; pulling down loads earlier messages instead. The refresh is ignored
        // while there are no messages.
        mBinding.swipRefresh.setEnableLoadMore(false);
        mBinding.swipRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mData.size() < 1) return;

                whenceType = "before";
                loadMoreMessage(whenceType, false);
            }
        });

        mBinding.tvNoChatPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-power dialog is given a new, empty AccountMoneyBean.
                showNoPowerDialog(new AccountMoneyBean());
            }
        });

        mBinding.imgCloseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mChatBottomStackAdapter.setChatBottomStackClickListener(new ActionChatBottomStackAdapter.ChatBottomStackClickListener() {
            @Override
            public void onJumpSceneClickListener(JumpSceneBean jumpSceneBean) {
                // A "jump" item clears the function flag on the UI thread and opens the jump scene
                // with the story, scene id, session id and mapId. The stack adapter is then marked
                // as jumping.
                if ("jump".equals(jumpSceneBean.getType())) {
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
                        bundle.putString("showContent", JsonUtils.toJson(mJumpSceneBean.getFadeOut().getContent()));
                        RouterManager.getInstance().open(ActionChatActivity.this, "jump/step/scene", bundle);

                        mChatBottomStackAdapter.setJumping(true);

                    }
                } else if ("option".equals(jumpSceneBean.getType())) {
                    // An "option" item runs on the UI thread. It forces a scroll to the bottom,
                    // blocks sending and posts the option content as a jump message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isNeedFullScroll = true;
                            fullScrollDown();
                            isFirstOpenChat = false;
                            setLimitSend(true);

                            clickStartOption = jumpSceneBean.getFadeOut().getContent();


                            insertChatJumpMessage(JsonUtils.toJson(clickStartOption), true);
                        }
                    });
                }
            }

            @Override
            public void onToolsClickListener(ToolsBean toolsBean) {
                // Using a tool blocks sending, scrolls down and clears the function flag. It then
                // checks the account, and checkAccountObserver handles the result under this
                // activity's lifecycle.
                isNeedFullScroll = true;
                fullScrollDown();
                setLimitSend(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });

                mToolsBean = toolsBean;

                ((ActionChatViewModel) getViewModel())
                        .checkAccount(9, sessionId, toolsBean.getPrompt(), -1)
                        .observe(ActionChatActivity.this, checkAccountObserver);
            }

            @Override
            public void onJumpSceneNew() {
                // A new jump scene is handled by clicking the first item of the bottom stack.
                mBinding.chatBottomStackView.performItemClick(0);
            }
        });
    }



}
