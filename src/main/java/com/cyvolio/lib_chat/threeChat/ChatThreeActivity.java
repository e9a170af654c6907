package com.cyvolio.lib_chat.threeChat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateDialogCallback;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatSummaryDialog;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.ChatWebViewManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import timber.log.Timber;

public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {
    private ChatMoreActionAdapter mAdapter;

    private Observer<List<AccountMoneyBean>> acctountObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private StoryEntity currentStoryEntity;
    private Observer<Integer> deleteMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    private String jumpString;
    private KeyboardHeightProvider keyboardHeightProvider;
    private WrapContentLinearLayoutManager layoutManager;
    private ValueAnimator mAnimator;
    private StoryEntity mStoryEntity;
    private Observer<Integer> msgOperationConsumeObserver;
    private Observer<ChatOpenBean> openChatObserver;
    private Observer<List<ChatMoreActionMessage>> preOpenChatObserver;
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;
    private Observer<Integer> refreshMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    private String revelationStr;
    private int roleId;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private ChatOpenBean skipChatOpen;
    private int topicId;
    private Observer<Integer> updateMoreMessageObserver;
    private String editType = "message";
    private boolean isShowDebug = false;
    private boolean isSend = false;
    private int maxContentHeight = 0;
    private boolean pitayaConnected = true;
    /**
     * Copy-on-write lists let loops over messages and selections see a snapshot, so changing the
     * list while iterating does not throw ConcurrentModificationException.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    private String lastSummary = "";
    private int lastSummaryPosition = -1;
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private boolean isFirstSendMessage = false;
    private boolean isNeedAddRefreshWait = true;
    private boolean isShareFunction = false;
    private ChatMoreActionMessage functionMessgae = null;
    /**
     * -1 means no message currently has its action menu open.
     */
    private int functionPosition = -1;
    private int responseCount = 0;
    private int needResponseCount = 0;
    private boolean isEditMessage = false;
    private String questionString = "";
    private int insertPosition = -1;
    private String judgeString = "";
    private int noVipChatCount = 3;
    private boolean isShowEnter = false;
    private boolean isShowUnlock = false;
    private boolean isFirstOpenChat = false;
    /**
     * Default bottom stack is a JSON array with a single edit_message entry.
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();
    private boolean mNetworkAvailable = false;
    private boolean isFirstMap = false;
    private String mapId = "";
    private long mPowerBalance = 0L;
    private long mGoldBalance = 0L;
    private long mDiamondBalance = 0L;
    private boolean isFirstShow = true;
    private boolean mPress = false;
    Runnable stopScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isNeedFullScroll = true;
        }
    };
    boolean isFirstInit = true;
    private boolean isStop = false;
    boolean isNeedCheckClickTips = true;
    private int sendPosition = -1;
    /**
     * These sizes stay -1 until they have been measured.
     */
    private int keyboardHeight = -1;
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int navigationBarHeight = -1;
    private int statusBarHeight = -1;
    private boolean keyBoardShow = false;
    private boolean firstSetContentHeight = true;
    private boolean isKeyHideShow = false;
    private boolean isNeedFullScroll = false;
    private boolean isOnTouch = false;
    /* 滚动到最后一条消息，使其底部对齐列表底部 */
    Runnable fullScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int lastPosition = mAdapter.getItemCount() - 1;
            View view = layoutManager.findViewByPosition(lastPosition);
            // If the last item has no laid-out view, its height is unknown, so a very large
            // negative offset is passed instead.
            int offset = view != null ? 0 - view.getHeight() : -1000000;
            layoutManager.scrollToPositionWithOffset(lastPosition, offset);
        }
    };
    private boolean isFirstMessage = false;
    private boolean isStartOptionInit = false;
    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<>();
    private boolean isCloseEdit = false;
    private boolean isPlayOption = false;
    private boolean isSkipAlll = false;

    public static Intent getIntents(Context context) {
        return new Intent(context, ChatThreeActivity.class);
    }

    private boolean isLoadMessage = false;  // 消息是否请求加载
    private boolean isLoadLastSession = false;       // 加载历史会话
    private int beforeSessionId = -1;  // 用来判定判断是否能加载历史会话

    /**
     * 防止快速点击
     */
    private boolean mLimit = false;

    /**
     * 场景ID
     */
    private int sceneId;

    /**
     * 剧本npcId
     */
    private int npcId;
    /**
     * 剧本storyId
     */
    private int storyId;

    private String whenceType;

    private int sessionId;
    private int prevSessionId;
    private String inputAction;

    private String inputString;
    boolean onResume = true;

    private String replaceContent = "";

    /* 更新合并消息的unionId*/
    private String updateUnionId = "";

    private ToolsBean mToolsBean;

    /* mainType方式更新消息 插入系统 修改*/
    private int mainType = 6;

    /* subType方式更新消息 插入系统 修改*/
    private JsonArray subType;

    private JumpSceneBean mJumpSceneBean;

    private JsonArray postClickStartOptionContent;
    /* 点击开场白按钮带参数 */
    private List<FadeOutBean.ContentBean> clickStartOption;

    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();

    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;

    private JsonArray roleContent;
    private JsonArray skipPlayBeforeFirstMessageContent;
    private JsonObject mapAddr;

    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();

    private ChatWebViewManager chatWebViewManager;
    private ChatBottomStackAdapter mChatBottomStackAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_three_chat;
    }

    @Override
    protected ChatViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new ChatMoreActionAdapter(this, mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped while the click limit is on or the loading overlay is visible,
                // so only one action runs at a time.
                if (mLimit || ((ActivityStoryThreeChatBinding) mBinding).llLoading.getVisibility() == View.VISIBLE)
                    return;
                EventBus.getDefault().post(new EventHideRevelationClickTips());
                // The tapped item's action menu is closed and it is remembered as the target
                // before the action is dispatched, so later callbacks can find it.
                ChatMoreActionMessage message = mData.get(position);
                message.setFunction(false);
                mAdapter.notifyItemChanged(position);

                functionMessgae = message;
                functionPosition = position;
                // The remark dialog is handled before the seq check, so it also opens for messages
                // with seq below 3. It does not return, so the checks below still run.
                if (view.getId() == R.id.tvOpenRemark) {   // 打开备注
                    new ChatSummaryDialog(ChatThreeActivity.this, message.getContent());
                    ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);
                }

                // Messages with seq below 3 get no action other than the remark.
                if (message.getSeq() < 3) return;
                // Only VIP users see the loading overlay here. Branches that open a dialog
                // directly hide it again, or it would block every later tap.
                int isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0 ? 1 : 0;
                if (isVip != 0)
                    ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.VISIBLE);

                if (view.getId() == R.id.imgActionRefresh) {       // 刷新对话

                    // Refresh only applies to NPC messages, and only when the list has more than
                    // one message.
                    if (message.getFromNpc() != 1) return;
                    if (mData.size() <= 1) return;
                    chatCheckAccount(3);
                    return;
                }
                if (view.getId() == R.id.imgActionDelete) {   // 删除对话
                    chatCheckAccount(6);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "delete", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionInsert) {   // 插入旁白
                    // Non-VIP users get a toast and no account check. The overlay was never shown
                    // for them.
                    if (isVip == 0) {
                        ToastUtils.showShort("请提升会员等级");
                        return;
                    }
                    chatCheckAccount(5);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "insert_system", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionEdit) {   // 编辑
                    chatCheckAccount(7);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "edit", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionSelect) {     //多选按钮
                    enterEdit();
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "share", message.getMsgType(), message.getFromNpc());
                    ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);
                    return;
                }
                if (view.getId() == R.id.imgSystemRefresh) {   //系统刷新 / 重试
                    chatCheckAccount(4);
                    return;
                }

                if (view.getId() == R.id.imgActionFeedback) {   //举报按钮
                    new ChatFeedBackDialog(ChatThreeActivity.this, message, new ChatFeedBackDialog.Feedback() {
                        @Override
                        public void onFeedback(String content) {
                            ToastUtils.showShort(content);
                        }
                    });
                    ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);
                    return;
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mLimit) {
                    return;
                }
                // Blurred items ignore taps entirely.
                if (mAdapter.isNeedBlurText(position)) {
                    return;
                }
                if (((ActivityStoryThreeChatBinding) mBinding).llLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                isEditMessage = false;
                ChatMoreActionMessage bean = mData.get(position);
                if (isShowDebug) {
                    Timber.tag("selectBean").e("selectBean:" + bean.getSeq() + "   seqList:" + bean.getSeqList().toString());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getMessageList().toString());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getFrom());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getType());
                }

                EventBus.getDefault().post(new EventHideRevelationClickTips());
                if (mAdapter.isEdit()) {
                    // The position is boxed so that remove() removes by value. remove(int) would
                    // remove by index instead.
                    Integer p = Integer.valueOf(position);
                    if (!selectList.contains(p)) {
                        // The limit check runs before adding, so at most 30 items can be selected.
                        // Deselecting is always allowed.
                        if (selectList.size() == 30) {
                            ToastUtils.showShort("已选中30条记忆，当前处于选中最大值");
                            return;
                        }
                        selectList.add(p);
                    } else {
                        selectList.remove(p);
                    }
                    ((ActivityStoryThreeChatBinding) mBinding).tvSelectNum.setText(String.format("当前选中(%d/30)条(记忆不能少于2条)", selectList.size()));
                    ((ActivityStoryThreeChatBinding) mBinding).tvSaveMemory.setEnabled(selectList.size() > 1);
                    ((ActivityStoryThreeChatBinding) mBinding).tvShareMemory.setEnabled(selectList.size() > 1);
                    ((ActivityStoryThreeChatBinding) mBinding).tvShareMemory.setAlpha(selectList.size() > 1 ? 1 : 0.6f);
                    bean.setSelected(!bean.isSelected());
                    // Payload 3 asks the adapter for a partial rebind instead of a full one.
                    mAdapter.notifyItemChanged(position, 3);
                } else {
                    // Outside edit mode, taps on messages with seq below 3, playBefore messages,
                    // the first user message and type 95 never open the menu.
                    if (bean.getSeq() < 3) return;
                    // 系统消息只有是最后一条且不是场景消息时才可以点击
                    boolean isWindowOrSystemOptionMessage = bean.getType() >= 100 && bean.getType() <= 119;
                    if (bean.getMsgType().equals(MsgType.SYSTEM)
                            && (!mAdapter.isRealLast(position)
                            || isWindowOrSystemOptionMessage)) return;
                    if ("playBefore".equals(bean.getFrom())) return;
                    if (ChatSceneUtil.isFirstUserMessage(position, mData)) return;
                    if (bean.getType() == 95) return;

                    // At most one item keeps its action menu open. Tapping the same item again
                    // closes its menu, and functionPosition changes only when a menu opens.
                    for (int i = 0; i < mData.size(); i++) {
                        ChatMoreActionMessage type = mData.get(i);
                        if (i == position) {
                            type.setFunction(!type.isFunction());
                            mAdapter.notifyItemChanged(position, 5);
                            if (type.isFunction()) {
                                ChatShuShuManager.chatMessageFunctionShow();
                                functionPosition = position;
                            }
                        } else {
                            if (type.isFunction()) {
                                type.setFunction(false);
                                mAdapter.notifyItemChanged(i, 5);
                            }
                        }
                    }

                    // isNeedFullScroll is set before fullScrollDown, so the menu that opens under
                    // the last message is scrolled into view.
                    if (mAdapter.isRealLast(position)) {
                        isNeedFullScroll = true;
                        fullScrollDown();
                    }
                }
            }
        });
        return mAdapter;
    }

    /**
     * 修改消息
     */
    private void updateMessage(ChatMoreActionMessage actionMessage) {
        // Each edit starts a new round: the response counter is reset, subType is new, and
        // mainType changes from its default of 6 to 7.
        responseCount = 0;
        subType = new JsonArray();
        mainType = 7;

        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        // onResume stays false while the dialog is open and is restored in the callback for every
        // index.
        onResume = false;
        MessageFunctionUtil.updateMessageDialog(this, sceneRoleBeanList, actionMessage, new MessageUpdateDialogCallback() {
            @Override
            public void onMessageUpdateCallback(int index, List<ActionMessageBean> updatedMessageList) {
                onResume = true;
                // Only index 0 commits the edit. An NPC message expects 2 responses, and any other
                // message expects 3.
                if (index == 0) {
                    needResponseCount = actionMessage.getFromNpc() == 1 ? 2 : 3;
                    updateMessageRecord(actionMessage, updatedMessageList);
                }
            }
        });

    }

    /**
     * 插入系统消息
     *
     * @param message
     */
    private void insertSystemMessage(ChatMoreActionMessage message, int type) {
        // Only TEXT messages can have a system message inserted after them.
        if (message.getMsgType() != MsgType.TEXT) return;
        onResume = false;
        new ChatInsertSystemMessageDialog(this, "", new ChatInsertSystemMessageDialog.ModifyBack() {
            @Override
            public void onModifyBack(String newSummary) {
                // An empty entry inserts nothing, but onResume is still restored.
                if (!TextUtils.isEmpty(newSummary)) {
                    MutableLiveData<ChatMoreActionMessage> liveData = ((ChatViewModel) getViewModel()).insertMessage(npcId, sessionId, message.getSeq(), 97, 1, newSummary);
                    // Each insert creates a new LiveData, which is observed for the activity's
                    // lifecycle with the shared insertMessageObserver.
                    liveData.observe(ChatThreeActivity.this, insertMessageObserver);
                }
                onResume = true;
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }
}
