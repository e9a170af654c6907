/*
 * Runs a story chat session. initViews reads the intent and asks openGameChat for the session;
 * openChatObserver fills mData and resumes a reply that is still streaming; the Glide result for
 * the scene image starts the enter animation, which then loads older history. Sending and each
 * paid menu action go through chatCheckAccount, and checkAccountObserver dispatches on the
 * returned type using the functionMessage and functionPosition saved at the tap. Streamed pieces
 * reach showReceive, which merges them into the last NPC row and restarts a 30-second timeout
 * until a piece with a seq ends the reply.
 */
package com.cyvolio.lib_chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryChatBinding;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.dialog.ChatSummaryDialog;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 故事聊天页：一到两个角色的剧情聊天（路由 open/story/chat）。回复是普通文本流（动作、消息交替），
 * 不走多角色 XML 解析。打开时加载历史，发送前校验账户，回复中断后从 /chat/watch 续上。
 * 列表 mData 只通过 mAdapter 的 diff 方法增删，做法与 ChatThreeActivity 相同。页面设置、消息菜单（编辑、删除、
 * 重新生成、插入旁白、举报）和多选存为/分享记忆也按 ChatThreeActivity 接入；重新生成用单角色的 RefreshMessageActivity。
 */
public class ChatStoryActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryChatBinding> {
    /**
     * 聊天消息适配器
     */
    private ChatMoreActionAdapter mAdapter;
    /**
     * 聊天消息视图布局管理器
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * 聊天输入类型适配器
     */
    private ChatBottomStackAdapter mChatBottomStackAdapter;

    /**
     * These observers are created once in initObserver and reused for every LiveData the
     * view-model calls return, so initObserver has to run before the openGameChat call in
     * initViews.
     */
    private Observer<ChatOpenBean> openChatObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<List<AccountMoneyBean>> accountObserver;//刷新账户

    /**
     * The adapter receives this very list in createAdapter, so each add or remove here changes
     * what it renders once a notify or diff call follows. The copy-on-write list gives the index
     * loops a stable snapshot even if a callback changes it meanwhile.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    /**
     * Balances by currency: first the cached config value, then each balanceDetail result.
     * checkNoBuySuperValueShow reads them.
     */
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    /**
     * Roles of the current scene, filled when getRoles delivers a StoryEntity. sendMessage and
     * showReceive return early while it is empty; the sender uses entry 0 and replies use the last
     * entry.
     */
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
    private StoryEntity currentStoryEntity;
    /**
     * One timer serves the reply timeout: startTimeOutTimer starts it, and every piece passing
     * through showReceive kills it first.
     */
    private BaseTimer mBaseTimer = new BaseTimer();

    /**
     * A single bottom card of type edit_message; initBottom selects index size - 1, which is 0 for
     * this one card.
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

    /**
     * This is -1 until the intent or the first opened message supplies it; only a positive value
     * is passed to the bottom adapter.
     */
    private int sessionId;
    private int prevSessionId;
    private int topicId;
    private int sceneId;
    private int storyId;
    private int npcId;
    private String mapId = "";
    private boolean isFirstMap = false;
    private JsonArray roleContent;
    private JsonObject mapAddr;
    private String whenceType;
    private String inputAction;
    private String inputString;

    /**
     * Free chats left for a user without membership, replaced by each value from
     * getChatBalanceCountLiveData. At 0, the no-power banner and the close-edit icon show.
     */
    private int noVipChatCount = 3;
    private long mPowerBalance = 0;//聊天能量余额
    private long mGoldBalance = 0;//金币余额
    private long mDiamondBalance = 0;//钻石余额
    /**
     * True from a send or regenerate until the reply ends, fails or times out; item and item-child
     * clicks are ignored meanwhile. Change it only through setLimitSend so that imgCloseEdit stays
     * in step.
     */
    private boolean mLimit = false;
    /**
     * True when the intent carried a roles list. While true, imgCloseEdit stays hidden and the
     * first wait row does not force a scroll. The first send or resumed reply clears it.
     */
    private boolean isFirstOpenChat = false;
    /**
     * Set once the enter animation's callback has run. Both Glide outcomes call openAnimation, and
     * only the first finished callback loads history and scrolls.
     */
    private boolean isShowEnter = false;
    /**
     * Blocks pull-to-refresh while an older page is being requested; chatMsgListObserver clears it
     * when the page arrives.
     */
    private boolean isLoadMessage = false;
    private boolean isNeedFullScroll = false;
    /**
     * Index of the local message waiting for its server seq, or -1. sendMessageObserver uses it
     * once and resets it, so a later emission cannot relabel another row.
     */
    private int sendPosition = -1;

    // 消息菜单操作的消息及其位置
    private ChatMoreActionMessage functionMessage;
    /**
     * Set by the item-child click and read later by checkAccountObserver and by the delete, edit,
     * insert and regenerate results, since the account check answers asynchronously; -1 means no
     * row.
     */
    private int functionPosition = -1;
    // 编辑、删除：操作类型、子操作记录与批次 id，所需的请求都成功后才记录消耗
    private int mainType = 6;
    private JsonArray subType = new JsonArray();
    private String updateUnionId;
    /**
     * needResponseCount is how many answers a rewrite waits for, and responseCount is how many
     * have arrived. A rewrite step with nothing to send counts itself at once; the others count
     * when their request reports 0.
     */
    private int responseCount = 0;
    private int needResponseCount = 0;
    /**
     * deleteMessageObserver removes rows only while this is true. The whole-message delete paths
     * set it, and the rewrite's delete step clears it.
     */
    private boolean isNeedDelete = false;
    /**
     * Seqs chosen in the delete dialog, later handed to removeDeletedReplies to drop the matching
     * rows.
     */
    private List<Integer> mDeleteSeqList = new ArrayList<>();
    /**
     * The new content of a rewrite, kept until every answer is in and then copied into the edited
     * row.
     */
    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();
    // 多选记忆时选中的位置
    private ArrayList<Integer> selectList = new ArrayList<>();
    private Observer<Integer> deleteMessageObserver;
    private Observer<Integer> updateMoreMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    // 旁白重新生成：回复开始后锁定发送，回复经 showReceive 合并到旁白
    private Observer<Integer> refreshMessageObserver = integer -> {
        if (integer == 0) {
            setLimitSend(true);
        }
    };
    /**
     * After msgOperationConsume records the charge (result 0), balances are reloaded so the header
     * shows the cost.
     */
    private Observer<Integer> msgOperationConsumeObserver = integer -> {
        if (integer == 0) {
            refreshAccount();
        }
    };

    /* 滚动到最后一条消息，使其底部对齐列表底部 */
    Runnable fullScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int lastPosition = mAdapter.getItemCount() - 1;
            View view = layoutManager.findViewByPosition(lastPosition);
            // A negative offset asks for the last item's top to sit above the list's top by its
            // own height; the layout then closes the gap at the end, leaving the item's bottom on
            // the list's bottom. When the view isn't laid out, its height is unknown, so -1000000
            // forces the same outcome.
            int offset = view != null ? 0 - view.getHeight() : -1000000;
            layoutManager.scrollToPositionWithOffset(lastPosition, offset);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_chat;
    }

    @Override
    protected ChatViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter gets the mData instance itself, not a copy, so list edits elsewhere are seen
        // by it.
        mAdapter = new ChatMoreActionAdapter(this, mData);
        // 消息菜单的按钮：需付费的先校验账户，checkAccountObserver 按类型继续
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Menus stay shut during a send or reply and while the loading overlay is up.
                if (mLimit || mBinding.llLoading.getVisibility() == View.VISIBLE) return;
                ChatMoreActionMessage message = mData.get(position);
                // Any button tap closes the row's menu before acting on it.
                message.setFunction(false);
                mAdapter.notifyItemChanged(position);
                // Stored for checkAccountObserver, which runs after the asynchronous account check
                // returns.
                functionMessage = message;
                functionPosition = position;
                if (view.getId() == R.id.tvOpenRemark) {   // 打开备注
                    new ChatSummaryDialog(ChatStoryActivity.this, message.getContent());
                }
                // The remark above opens for any row, but the paid actions below need a seq of at
                // least 3; a just-sent message, still at seq 0, is excluded.
                if (message.getSeq() < 3) return;
                if (view.getId() == R.id.imgActionRefresh) {   // 重新生成
                    // Regenerate applies only to an NPC reply, and only when the list holds more
                    // than one row.
                    if (message.getFromNpc() == 1 && mData.size() > 1) {
                        // The value passed is the action type. checkAccountObserver receives it
                        // back in bean.getType() and dispatches on it: 2 send, 3 regenerate, 4
                        // narration regenerate, 5 insert, 6 delete, 7 edit.
                        chatCheckAccount(3);
                    }
                } else if (view.getId() == R.id.imgActionDelete) {
                    chatCheckAccount(6);
                } else if (view.getId() == R.id.imgActionInsert) {   // 插入旁白，仅会员
                    if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
                        chatCheckAccount(5);
                    } else {
                        ToastUtils.showShort("请提升会员等级");
                    }
                } else if (view.getId() == R.id.imgActionEdit) {
                    chatCheckAccount(7);
                } else if (view.getId() == R.id.imgActionSelect) {   // 多选
                    // Multi-select needs no account check.
                    enterEdit();
                } else if (view.getId() == R.id.imgSystemRefresh) {   // 旁白重新生成
                    chatCheckAccount(4);
                } else if (view.getId() == R.id.imgActionFeedback) {   // 举报
                    new ChatFeedBackDialog(ChatStoryActivity.this, message, new ChatFeedBackDialog.Feedback() {
                        @Override
                        public void onFeedback(String content) {
                            ToastUtils.showShort(content);
                        }
                    });
                }
            }
        });
        // 多选时选中或取消一条消息，否则展开或收起这条消息的菜单（同一时间只展开一条）
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored during a send or reply, on blurred rows, and while the loading
                // overlay shows.
                if (mLimit || mAdapter.isNeedBlurText(position) || mBinding.llLoading.getVisibility() == View.VISIBLE) return;
                ChatMoreActionMessage bean = mData.get(position);
                if (mAdapter.isEdit()) {
                    // Boxing the position makes remove(Object) drop the value, rather than
                    // remove(int) dropping the element at that index. With [4, 9] selected and
                    // position 9 tapped, the list becomes [4].
                    Integer p = Integer.valueOf(position);
                    if (selectList.contains(p)) {
                        selectList.remove(p);
                    } else if (selectList.size() == 30) {
                        ToastUtils.showShort("已选中30条记忆，当前处于选中最大值");
                        return;
                    } else {
                        selectList.add(p);
                    }
                    mBinding.tvSelectNum.setText(String.format("当前选中(%d/30)条(记忆不能少于2条)", selectList.size()));
                    // Save and share enable from two selections, matching the at-least-2 checks in
                    // their click handlers.
                    mBinding.tvSaveMemory.setEnabled(selectList.size() > 1);
                    mBinding.tvShareMemory.setEnabled(selectList.size() > 1);
                    mBinding.tvShareMemory.setAlpha(selectList.size() > 1 ? 1 : 0.6f);
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(position, ChatMoreActionAdapter.UPDATE_MESSAGE_SELECT);
                    return;
                }
                // 系统消息只有是最后一条且不是场景消息时才可以点击
                if (bean.getSeq() < 3 || bean.getType() == 95 || ChatSceneUtil.isFirstUserMessage(position, mData)) return;
                if (bean.getMsgType().equals(MsgType.SYSTEM) && (!mAdapter.isRealLast(position) || bean.getType() >= 100 && bean.getType() <= 119)) return;
                // Only the tapped row and rows whose menu is open are touched: the tapped one
                // flips, every other open one closes, and each gets a partial
                // OPEN_MESSAGE_FUNCTION refresh.
                for (int i = 0; i < mData.size(); i++) {
                    ChatMoreActionMessage item = mData.get(i);
                    if (i == position || item.isFunction()) {
                        item.setFunction(i == position && !item.isFunction());
                        mAdapter.notifyItemChanged(i, ChatMoreActionAdapter.OPEN_MESSAGE_FUNCTION);
                    }
                }
                // The position is recorded only when the tap opened the menu; closing keeps the
                // old value.
                if (bean.isFunction()) {
                    functionPosition = position;
                }
                // On the real last row, a forced full scroll brings the row's bottom to the bottom
                // of the list.
                if (mAdapter.isRealLast(position)) {
                    isNeedFullScroll = true;
                    fullScrollDown();
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // 禁止截屏，输入法弹出时调整布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 只保留一个故事聊天页：关闭之前打开的
        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        // The scan stops before the list's last entry, so only earlier ChatStoryActivity entries
        // are finished.
        for (int j = 0; j < activityList.size() - 1; j++) {
            if (activityList.get(j).getLocalClassName().contains("ChatStoryActivity")) {
                activityList.get(j).finish();
            }
        }

        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        // The VIP tip text is replaced only when the configured charge is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(charge)) {
            charge += "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(charge);
        }
        mBinding.setViewModel(viewModel);

        mChatBottomStackAdapter = new ChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        // The input bar starts one screen width to the right; showReceive and the timeout set its
        // translation back to 0 when a reply ends.
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        boolean night = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        mBinding.clContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
        mBinding.viewMask.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);

        // Cached balances fill userAccount before any network refresh; refreshAccount in onResume
        // replaces them.
        initUserAccount();

        // Parsed before initBottom, which needs the card list to select its last card.
        chatBottomStack = JsonUtils.fromJson(bottomString, new TypeToken<List<ChatBottomStackBean>>() {
        });
        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        mBinding.rvChatMessage.setItemAnimator(null);

        // Missing extras default to -1; sessionId may later be replaced by the session id of the
        // first opened message.
        sessionId = getIntent().getIntExtra("sessionId", -1);
        if (sessionId > 0) {
            mChatBottomStackAdapter.setSessionId(sessionId);
        }
        prevSessionId = getIntent().getIntExtra("prevSessionId", -1);
        topicId = getIntent().getIntExtra("topicId", -1);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        // A non-null roles list, even an empty one, sets isFirstOpenChat below and is sent as
        // roleContent to openGameChat.
        roleBeans = getIntent().getParcelableArrayListExtra("roles");

        String name = getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");
        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap", false);
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvTitle.setText(name);
        }
        // The loading overlay blocks item clicks until openChatObserver hides it.
        mBinding.llLoading.setVisibility(View.VISIBLE);

        // The observers must exist before openGameChat below observes with openChatObserver.
        initObserver();

        initClicks();

        roleContent = new JsonArray();
        if (roleBeans != null) {
            for (SceneRoleBean bean : roleBeans) {
                // Null entries are skipped, so roleContent may hold fewer items than roleBeans.
                if (bean == null) {
                    continue;
                }
                JsonObject role = new JsonObject();
                role.addProperty("oriRoleId", bean.getRecRole());
                role.addProperty("targetRoleIndex", bean.getIndex());
                role.addProperty("avatar", bean.getRecRoleAvatar());
                role.addProperty("name", bean.getName());
                roleContent.add(role);
            }
            isFirstOpenChat = true;
        } else {
            isFirstOpenChat = false;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        // The initial list height passes 171 to getChatPageHeight; setMessageContentHeight
        // switches to 210 after the enter animation or when a reply ends.
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 171);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        mBinding.imgEdit.setVisibility(View.INVISIBLE);
        // 输入内容后才可发送
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);

        mapAddr = null;
        // Without a map id, mapAddr stays null and openGameChat gets no address.
        if (!TextUtils.isEmpty(mapId)) {
            mapAddr = new JsonObject();
            mapAddr.addProperty("name", mapId);
            mapAddr.addProperty("addr1", addr1);
            mapAddr.addProperty("addr2", addr2);
        }
        getViewModel().openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, false).observe(this, openChatObserver);

        // 略微放大底部输入栏
        mBinding.chatBottomStackView.setScaleX(1.04f);
        mBinding.chatBottomStackView.setScaleY(1.04f);
    }

    /**
     * 底部输入栏
     */
    private void initBottom() {
        // Also called on each day/night change, so the cards and the selection are set again from
        // chatBottomStack.
        mChatBottomStackAdapter.updateData(chatBottomStack);
        mBinding.chatBottomStackView.setSelectPosition(chatBottomStack.size() - 1);

        mChatBottomStackAdapter.getEditMessage().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is kept in inputString, and a lone "*" counts as empty. So "*"
                // with an empty action leaves send disabled, while the action "waves" with an
                // empty message enables it.
                inputString = editable.toString().trim();
                if (inputString.equals("*")) {
                    inputString = "";
                }
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        mChatBottomStackAdapter.getEditAction().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputAction = editable.toString().trim();
                if (inputAction.equals("*")) {
                    inputAction = "";
                }
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditAction(), 200);
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditMessage(), 200);

        mChatBottomStackAdapter.getSendMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                // Sending is locked before the account check, so the menus stay shut; a failed
                // check for type 2 unlocks it in checkAccountObserver.
                setLimitSend(true);
                chatCheckAccount(2);
            }
        });
    }

    private void initObserver() {
        chatMsgListObserver = new Observer<OpenChatMsgListBean>() {
            @Override
            public void onChanged(OpenChatMsgListBean openChatMsgListBean) {
                if (openChatMsgListBean != null) {
                    List<ChatMoreActionMessage> messages = openChatMsgListBean.getMessageList();
                    if (messages != null && messages.size() > 0) {
                        // The old list is cloned by a JSON round trip before mData changes,
                        // because the adapter's diff needs the previous contents and rows are
                        // mutated in place. The same snapshot, mutate, diff order is kept at every
                        // notifyDiffChat call.
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        if ("before".equals(whenceType)) {
                            // Inserting the page at index 0 from its last element back keeps its
                            // order: page [a, b, c] over [d] puts c, then b, then a at the front,
                            // ending as [a, b, c, d].
                            for (int i = messages.size() - 1; i > -1; i--) {
                                mData.add(0, messages.get(i));
                            }
                        }
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
                    // Cleared even for an empty page, so pull-to-refresh works again.
                    isLoadMessage = false;
                    if (openChatMsgListBean.isNeedFullDown()) {
                        layoutManager.scrollToPosition(mData.size() - 1);
                    }
                }
            }
        };

        openChatObserver = new Observer<ChatOpenBean>() {
            @Override
            public void onChanged(ChatOpenBean chatOpenBean) {
                if (chatOpenBean == null) {
                    return;
                }
                mAdapter.setShowCount(chatOpenBean.getVisibleNum());
                boolean isReplying = chatOpenBean.isStreamReplying();
                List<ChatMoreActionMessage> messages = chatOpenBean.getMessageRecodeList();
                // The session id and npc id come from the first message, the id is saved as the
                // last opened session, and the whole list is replaced by the server's records.
                if (messages.size() > 0) {
                    ChatMoreActionMessage msg = messages.get(0);
                    sessionId = msg.getSessionId();
                    Config.setValue(BaseConfigKey.LAST_OPEN_SESSION, sessionId);
                    npcId = msg.getNpcId();
                    // 单人/双人剧情：回复是普通文本，不按多角色 XML 过滤
                    HttpReceiveUtil.INSTANCE.setCurrentSessionId(sessionId, false);
                    if (sessionId > 0) {
                        mChatBottomStackAdapter.setSessionId(sessionId);
                    }
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    mData.clear();
                    mData.addAll(messages);
                    mAdapter.notifyDiffChat(oldData, mData);
                    // Positions the view five rows from the end: 12 messages scroll to index 7,
                    // and 3 messages scroll to 0.
                    layoutManager.scrollToPosition(Math.max(mData.size() - 5, 0));
                }
                // A reopened chat, with no roles in the intent, always follows new content to the
                // bottom.
                if (!isFirstOpenChat) {
                    isNeedFullScroll = true;
                }
                ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);
                mBinding.llLoading.setVisibility(View.GONE);

                // 回复仍在输出：锁定发送，从本地记录的断点经 /chat/watch 续接
                if (isReplying && mData.size() > 0) {
                    setLimitSend(true);
                    ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                    // A wait row is added only when the last row isn't an NPC message, since a
                    // partial reply already serves as the row showReceive merges into.
                    if (lastMessage.getFromNpc() != 1) {
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        // The wait row forces a scroll only for a reopened chat; after it, the
                        // page no longer counts as first open.
                        addWaitMessage(!isFirstOpenChat);
                        isFirstOpenChat = false;
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
                    // 请求仍在进行时直接接收后续内容
                    if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                        // The callback hands its message to the UI thread before touching mData or
                        // the adapter.
                        HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                            @Override
                            public void onCurrentSessionReceiveCallback(int status, int messageType, String resp, List<String> body, JSONArray seqInfo) {
                                try {
                                    // Pieces with no action or message content are dropped.
                                    if (MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(body))) {
                                        return;
                                    }
                                    List<Integer> seqList = new ArrayList<>();
                                    // Seqs come from the "id" of each object in seqInfo; for
                                    // example, ids 41 and 42 give [41, 42].
                                    for (int i = 0; i < seqInfo.length(); i++) {
                                        seqList.add(seqInfo.getJSONObject(i).optInt("id"));
                                    }
                                    ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createHttpReceiveMessage(body, status, messageType, seqList, sessionId, npcId);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A piece with a seq above 0 ends the reply, so the
                                            // callback is removed before the piece is shown.
                                            if (chatMoreActionMessage.getSeq() > 0) {
                                                HttpReceiveUtil.INSTANCE.registerReceive(null);
                                            }
                                            showReceive(chatMoreActionMessage);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The live callback replaces the watch request, so nothing else is asked
                        // for.
                        return;
                    }
                    ReceiveRecordBean receiveRecord = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                    if (receiveRecord != null && receiveRecord.getContent() != null) {
                        // The length sent is the content's byte count in the platform default
                        // charset, not its character count; under UTF-8, the two characters "你好"
                        // give 6.
                        byte[] bytes = receiveRecord.getContent().getBytes();
                        getViewModel().chatWatch(sessionId, npcId, receiveRecord.getTraceparent(), receiveRecord.getContent(), bytes.length, false, sceneRoleBeanList);
                    }
                } else if (mData.size() > 0 && mData.get(mData.size() - 1).getSeq() > 0) {
                    setLimitSend(false);
                    refreshAccount();
                }
            }
        };
        getViewModel().getChatBalanceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Each new free-chat count re-evaluates the banner and the icons.
                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                // Pieces from send and chatWatch arrive here and share showReceive with the live
                // callback.
                showReceive(chatMoreActionMessage);
            }
        });
        sendMessageObserver = new Observer<List<ActionMessageBean>>() {
            @Override
            public void onChanged(List<ActionMessageBean> actionMessageBeans) {
                if (actionMessageBeans != null && actionMessageBeans.size() > 0) {
                    // 用服务端返回的 seq 标记刚发送的消息，只标记一次
                    if (sendPosition <= mData.size() - 1 && sendPosition >= 0) {
                        ActionMessageBean data = actionMessageBeans.get(actionMessageBeans.size() - 1);
                        mData.get(sendPosition).setSeq(data.getSeq());
                        if (data.getSeqList().size() > 0) {
                            mData.get(sendPosition).setSeqList(data.getSeqList());
                        }
                        isFirstOpenChat = false;
                        // Sending stays locked until the reply ends, and the timeout starts now
                        // that the server has taken the message.
                        setLimitSend(true);
                        ChatShuShuManager.chatSendMessage(sessionId, mData.get(sendPosition));
                        sendPosition = -1;
                        startTimeOutTimer();
                    }
                } else {
                    // An empty or null result means the send failed, so sending is unlocked.
                    setLimitSend(false);
                }
            }
        };
        getViewModel().getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 is ignored. Any other value removes a trailing wait row, and a negative one
                // also reports failure and unlocks sending.
                if (integer == 0 || mData.size() <= 0) {
                    return;
                }
                ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
                if (MsgType.WAIT_RECEIVE == (chatMessage.getMsgType())) {
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    mData.remove(chatMessage);
                    mAdapter.notifyDiffChat(oldData, mData);
                }
                if (integer < 0) {
                    ToastUtils.showShort("发送消息失败");
                    setLimitSend(false);
                }
            }
        });
        getViewModel().getRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                if (!TextUtils.isEmpty(storyEntity.getSceneTitle())) {
                    mBinding.tvTitle.setText(storyEntity.getSceneTitle());
                }
                // The custom target's setResource does nothing, so the background is set by hand
                // in both outcomes, and either outcome starts the enter animation.
                Glide.with(ChatStoryActivity.this)
                        .load(storyEntity.getSceneImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<Drawable>(mBinding.imageBg) {
                            @Override
                            protected void setResource(@Nullable Drawable drawable) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mBinding.imageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_scene_error_img);
                                openAnimation();
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                mBinding.imageBg.setImageDrawable(resource);
                                openAnimation();
                            }
                        });
                mBinding.imageBg.setScaleX(1.250F);
                mBinding.imageBg.setScaleY(1.250F);
                currentStoryEntity = storyEntity;
                sceneId = storyEntity.getSceneId();
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
                // The role list is replaced, not appended, on each delivery; sending and replies
                // wait for it to be non-empty.
                sceneRoleBeanList.clear();
                sceneRoleBeanList.addAll(selectRoles);
            }
        });
        // 账户校验通过才发送；不通过时金币不足弹金币窗，体力不足首次先显示提示条 3 秒再弹窗
        checkAccountObserver = bean -> {
            if (bean != null) {
                if (bean.isPass()) {
                    if (bean.getType() == 2) {
                        sendMessage();
                    } else if (bean.getType() == 6) {
                        deleteMessageDialog(functionMessage, functionPosition);
                    } else if (bean.getType() == 7) {
                        updateMessage(functionMessage);
                    } else if (bean.getType() == 5) {
                        insertSystemMessage(functionMessage);
                    } else if (bean.getType() == 3) {
                        openRefreshMessage();
                    } else if (bean.getType() == 4) {
                        // The timeout starts before the narration request, so a missing reply
                        // still ends with the failure notice.
                        startTimeOutTimer();
                        getViewModel().reChatSystemMessage(sessionId, functionMessage.getSeq(), npcId, false, sceneRoleBeanList).observe(ChatStoryActivity.this, refreshMessageObserver);
                    }
                } else {
                    boolean isBuySuperValue = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                    boolean isShowNoPower = (boolean) Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER);
                    if (ChatPowerChargeDialog.getCostType(bean.getType()) == 2) {
                        mChatBottomStackAdapter.setJumping(false);
                        showNoGoldDialog(bean);
                    } else if (isBuySuperValue || isShowNoPower) {
                        showNoPowerDialog(bean);
                    } else {
                        mBinding.llNoPower.setVisibility(View.VISIBLE);
                        // The flag is saved before the delay, so the three-second banner appears
                        // only once. Later, or once a super-value purchase is recorded, the dialog
                        // opens at once.
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        mBinding.llNoPower.postDelayed(() -> {
                            mBinding.llNoPower.setVisibility(View.GONE);
                            showNoPowerDialog(bean);
                        }, 3000);
                    }
                    // Only a failed send unlocks here, since only the send button locks before the
                    // check.
                    if (bean.getType() == 2) {
                        setLimitSend(false);
                    }
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }
            // The overlay hides whatever the result.
            mBinding.llLoading.setVisibility(View.GONE);
        };
        accountObserver = list -> {
            // An empty or null balance list leaves the previous balances in place.
            if (list != null && list.size() > 0) {
                userAccount.clear();
                userAccount.addAll(list);
                checkNoBuySuperValueShow();
            }
        };
        // 编辑或重新生成写回：删、改、插各一次应答，都成功后显示新内容，编辑、删除再记录消耗
        updateMoreMessageObserver = integer -> {
            // Example: editing a user message needs 3 answers. If only the update step has
            // content, the delete and insert steps count themselves (2), and the update's 0 makes
            // 3, which runs the consume and the copy once. Pre-increment with == means surplus
            // answers don't repeat it.
            if (integer == 0 && ++responseCount == needResponseCount) {
                // A regenerate write-back (mainType 3) is shown but not charged here.
                if (mainType == 6 || mainType == 7) {
                    getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ChatStoryActivity.this, msgOperationConsumeObserver);
                }
                if (functionPosition > -1 && functionPosition < mData.size()) {
                    ChatMoreActionMessage functionMessage = mData.get(functionPosition);
                    // The content is copied by a JSON round trip because updateMoreMessageList is
                    // cleared and refilled by the next rewrite.
                    functionMessage.setMessageList(JsonUtils.fromJson(JsonUtils.toJson(updateMoreMessageList), new TypeToken<List<ActionMessageBean>>() {
                    }));
                    functionMessage.setFunction(false);
                    mAdapter.notifyItemChanged(functionPosition);
                }
            }
        };
        // 删除成功：去掉这条消息（用户消息连同其后一起删掉的各条回复，含插入的旁白）
        deleteMessageObserver = integer -> {
            // Row 0 is never removed, and nothing happens unless a whole-message delete has set
            // isNeedDelete.
            if (integer == 0 && functionPosition > 0 && isNeedDelete && functionPosition < mData.size()) {
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                // Replies go first, while functionPosition still indexes the chosen row, which the
                // next line removes.
                MessageFunctionUtil.removeDeletedReplies(mData, functionPosition, mDeleteSeqList);
                mData.remove(functionPosition);
                mAdapter.notifyDiffChat(oldData, mData);
                // The position is cleared so that a second answer can't remove another row.
                functionPosition = -1;
                getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ChatStoryActivity.this, msgOperationConsumeObserver);
            }
        };
        // 插入的旁白放在所选消息之后
        insertMessageObserver = chatMoreActionMessage -> {
            // Row 0 never gets an insertion.
            if (chatMoreActionMessage != null && functionPosition > 0) {
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                // After the real last row the narration is appended; otherwise it goes right after
                // the chosen row.
                if (mAdapter.isRealLast(functionPosition)) {
                    mData.add(chatMoreActionMessage);
                } else {
                    mData.add(functionPosition + 1, chatMoreActionMessage);
                }
                mAdapter.notifyDiffChat(oldData, mData);
                isNeedFullScroll = true;
                fullScrollDown();
                refreshAccount();
            }
        };
    }

    /**
     * 显示流式回复：合并到最后一条 NPC 消息（等待消息或上一段），有 seq 时回复结束
     */
    private void showReceive(ChatMoreActionMessage chatMoreActionMessage) {
        // Any piece cancels the timeout; it restarts below unless this piece ends the reply.
        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }
        // Pieces are ignored until the roles and at least one row exist.
        if (sceneRoleBeanList.size() < 1 || mData.size() < 1) {
            return;
        }
        // Replies take the role id of the last selected role.
        chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(sceneRoleBeanList.size() - 1).getOriRoleId());
        ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
        if (lastMessage.getFromNpc() == 1) {
            // A piece of the same type replaces the last NPC row's content, seq and status rather
            // than appending text; a piece of another type becomes a new row through
            // addDiffUpdate.
            if (chatMoreActionMessage.getMsgType() == lastMessage.getMsgType()) {
                lastMessage.setRoleId(chatMoreActionMessage.getRoleId());
                lastMessage.setMessageList(chatMoreActionMessage.getMessageList());
                lastMessage.setSeq(chatMoreActionMessage.getSeq());
                lastMessage.setSeqList(chatMoreActionMessage.getSeqList());
                lastMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                mAdapter.notifyItemChanged(mData.size() - 1);
            } else {
                mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
            }
        }
        // A seq above 0 marks the end of the reply: sending unlocks, balances refresh, and the
        // input bar returns on screen.
        if (chatMoreActionMessage.getSeq() > 0) {
            setLimitSend(false);
            refreshAccount();
            setMessageContentHeight();
            mBinding.chatBottomStackView.setTranslationX(0);
            mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
            mBinding.noBottomViewSpace.setVisibility(View.GONE);
            mBinding.chatBottomStackView.onFirstOpen(-1);
        } else {
            startTimeOutTimer();
        }
        // Auto-scroll continues only if the user was already at the bottom or a scroll was already
        // forced.
        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
            isNeedFullScroll = true;
        }
        fullScrollDown();
    }

    private void openAnimation() {
        // Once the entry has run, later image results don't replay it.
        if (isShowEnter) {
            return;
        }
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage, mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
            @Override
            public void onChatEnterFinishCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both Glide outcomes may finish an animation; the first to get here loads
                        // history and marks the entry done.
                        if (isShowEnter) {
                            return;
                        }
                        setMessageContentHeight();
                        whenceType = "before";
                        // first=true asks for the first page even when the oldest seq is small.
                        loadMoreMessage(whenceType, true);
                        isNeedFullScroll = true;
                        fullScroll(0);
                        isShowEnter = true;
                    }
                });
            }
        });
    }

    /**
     * 加载更早的消息
     */
    private void loadMoreMessage(String loadType, boolean first) {
        if (mData.size() < 1) {
            mBinding.swipRefresh.finishRefresh();
            return;
        }
        // The oldest row's first seqList entry takes priority over its seq; load types other than
        // "before" keep -1.
        int seq = -1;
        ChatMoreActionMessage message = mData.get(0);
        if ("before".equals(loadType)) {
            seq = message.getSeq();
            if (message.getSeqList().size() > 0) {
                seq = message.getSeqList().get(0);
            }
        }
        // Example: an oldest seq of 40 asks for messages before 40; an oldest seq of 2 asks only
        // on the first load; below 2, no request is made.
        if (seq > 2 || first) {
            isLoadMessage = true;
            if (seq >= 2) {
                getViewModel().openChatMsgList(false, sessionId, first, loadType, seq, currentStoryEntity).observe(this, chatMsgListObserver);
            }
        }
        // The refresh spinner closes right away; the page arrives later through
        // chatMsgListObserver.
        mBinding.swipRefresh.finishRefresh();
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.swipRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh does nothing while a page is loading or the list is empty.
                if (mData.size() < 1 || isLoadMessage) {
                    mBinding.swipRefresh.finishRefresh();
                    return;
                }
                whenceType = "before";
                loadMoreMessage(whenceType, false);
            }
        });
        mBinding.tvNoChatPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoPowerDialog(new AccountMoneyBean());
            }
        });
        // 页面设置（日夜、字号、速度、消耗）
        mBinding.imgToolsTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored; opening the settings dialog also closes any open
                // message menu.
                if (!ViewUtil.isFastClick()) {
                    new ChatPowerChargeDialog(ChatStoryActivity.this);
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });
        mBinding.tvSaveMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving also needs the story entity from getRoles, since it is sent as JSON.
                if (selectList.size() < 2 || currentStoryEntity == null) {
                    ToastUtils.showShort("请选择至少2条消息");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                // A throwaway seq list is passed because saving needs only the memories.
                bundle.putParcelableArrayList("memoryList", selectedMemory(new ArrayList<>()));
                bundle.putParcelableArrayList("roleList", sceneRoleBeanList);
                bundle.putString("storyEntity", JsonUtils.toJson(currentStoryEntity));
                RouterManager.getInstance().open(ChatStoryActivity.this, "edit/chat/memory", bundle);
                // Multi-select ends once the memory page is opened, clearing the selection.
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
                ArrayList<Integer> seqList = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                // selectedMemory fills seqList, which the next line adds to the bundle.
                bundle.putParcelableArrayList("memoryList", selectedMemory(seqList));
                bundle.putIntegerArrayList("seqList", seqList);
                bundle.putString("storyEntity", JsonUtils.toJson(currentStoryEntity));
                RouterManager.getInstance().open(ChatStoryActivity.this, "share/chat/memory", bundle);
                exitEdit();
            }
        });
    }

    /**
     * 选中的消息按列表顺序做成记忆（用户消息取第一个角色，回复取第二个；旁白的角色序号为 -1），
     * 它们大于 3 的 seq 按先后各记一次到 seqList
     */
    private ArrayList<MemoryBean> selectedMemory(ArrayList<Integer> seqList) {
        ArrayList<MemoryBean> memory = new ArrayList<>();
        // Sorting makes the memories follow list order, not tap order: taps on 9 then 4 give rows
        // 4, 9.
        Collections.sort(selectList);
        for (Integer integer : selectList) {
            ChatMoreActionMessage message = mData.get(integer);
            // Entry 1 is used for NPC rows and entry 0 for the user's, so this expects at least
            // two selected roles.
            StoryEntity.SelectRoles selectRole = sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);
            MemoryBean memoryBean = new MemoryBean();
            memoryBean.setRoleIndex(message.getMsgType() == MsgType.SYSTEM ? -1 : selectRole.getTargetRoleIndex());
            memoryBean.setMessageList(message.getMessageList());
            memoryBean.setSeq(message.getSeq());
            memoryBean.setFromNpc(message.getFromNpc());
            memoryBean.setMsgType(message.getMsgType().toString());
            memoryBean.setRoleName(selectRole.getName());
            memory.add(memoryBean);
            // Example: seqList [5, 6] with seq 6 adds 5 and 6 once each; seqs of 3 or below are
            // skipped.
            List<Integer> seqs = new ArrayList<>(message.getSeqList());
            seqs.add(message.getSeq());
            for (Integer seq : seqs) {
                if (seq > 3 && !seqList.contains(seq)) {
                    seqList.add(seq);
                }
            }
        }
        return memory;
    }

    /**
     * 进入多选
     */
    private void enterEdit() {
        mBinding.clEditBottom.setVisibility(View.VISIBLE);
        // The input bar hides while the select bar shows; exitEdit reverses both.
        mBinding.chatBottomStackView.setVisibility(View.GONE);
        mAdapter.setEdit(true);
        mBinding.tvSelectNum.setText("当前选中(0/30)条(记忆不能少于2条)");
        mBinding.tvSaveMemory.setEnabled(false);
        mBinding.tvShareMemory.setEnabled(false);
        mBinding.tvShareMemory.setAlpha(0.6f);
        mAdapter.notifyDataSetChangedChat(mData);
    }

    private void exitEdit() {
        mBinding.clEditBottom.setVisibility(View.GONE);
        mBinding.chatBottomStackView.setVisibility(View.VISIBLE);
        // Every row's selection is cleared, not only the selected positions.
        for (ChatMoreActionMessage data : mData) {
            data.setSelected(false);
        }
        selectList.clear();
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChangedChat(mData);
    }

    @Override
    public void onBackPressed() {
        // 多选时返回只退出多选
        if (mAdapter.isEdit()) {
            exitEdit();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 删除：旁白直接删；其他消息在删除框里选删整条或其中的动作、对白（部分删除按编辑写回）
     */
    private void deleteMessageDialog(ChatMoreActionMessage message, int index) {
        // Each delete starts a fresh count, sub-operation log and batch id.
        responseCount = 0;
        subType = new JsonArray();
        mainType = 6;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        // Narration is deleted by its own seq with no dialog; deleteMessageObserver then removes
        // it and records the charge.
        if (message.getMsgType() == MsgType.SYSTEM) {
            isNeedDelete = true;
            MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, Collections.singletonList(message.getSeq()));
            getViewModel().deleteMessage(sessionId, Collections.singletonList(message.getSeq())).observe(this, deleteMessageObserver);
            return;
        }
        MessageFunctionUtil.deleteMessageDialog(this, sceneRoleBeanList, message, mData, index, new MessageDeleteCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> deleteDataList) {
                if (deleteDataList.size() > 0) {
                    // Deleting whole rows needs one answer, through deleteMessageObserver.
                    needResponseCount = 1;
                    isNeedDelete = true;
                    mDeleteSeqList.clear();
                    mDeleteSeqList.addAll(deleteDataList);
                    getViewModel().deleteMessage(sessionId, deleteDataList).observe(ChatStoryActivity.this, deleteMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(deleteDataList));
                }
            }

            @Override
            public void onMessageDeleteUpdateCallback(List<ActionMessageBean> updateMoreMessageList) {
                if (updateMoreMessageList.size() > 0) {
                    // A partial delete is written back like an edit and waits for 2 answers.
                    needResponseCount = 2;
                    updateMessageRecord(message, updateMoreMessageList);
                }
            }
        });
    }

    /**
     * 编辑消息
     */
    private void updateMessage(ChatMoreActionMessage actionMessage) {
        responseCount = 0;
        subType = new JsonArray();
        mainType = 7;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        MessageFunctionUtil.updateMessageDialog(this, sceneRoleBeanList, actionMessage, (index, updatedMessageList) -> {
            if (index == 0) {
                // Only result index 0 writes back; an NPC reply waits for 2 answers and a user
                // message for 3.
                needResponseCount = actionMessage.getFromNpc() == 1 ? 2 : 3;
                updateMessageRecord(actionMessage, updatedMessageList);
            }
        });
    }

    /**
     * 把新内容写回消息的各条记录。回复是普通文本（不带角色名）：动作、对白分别写回各自的 seq
     */
    private void updateMessageRecord(ChatMoreActionMessage message, List<ActionMessageBean> updateMoreMessageList) {
        // The new content is stored before any request, so the final observer can apply it.
        this.updateMoreMessageList.clear();
        this.updateMoreMessageList.addAll(updateMoreMessageList);
        MessageFunctionUtil.updateMessageRecord(message, updateMoreMessageList, sessionId, npcId, "", new MessageUpdateCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> seqList) {
                if (seqList.size() > 0) {
                    // Deletion here is part of the rewrite, so deleteMessageObserver must not
                    // remove rows for it.
                    isNeedDelete = false;
                    getViewModel().updateDeleteMessage(sessionId, seqList).observe(ChatStoryActivity.this, updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(seqList));
                } else {
                    // An empty step counts as answered at once, so the total can still reach
                    // needResponseCount.
                    responseCount += 1;
                }
            }

            @Override
            public void onMessageUpdateCallback(JsonArray updateArray) {
                if (updateArray.size() > 0) {
                    getViewModel().updateMessage(sessionId, updateArray).observe(ChatStoryActivity.this, updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 7, updateArray);
                } else {
                    responseCount += 1;
                }
            }

            @Override
            public void onMessageInsertCallback(JsonArray insertArray) {
                if (insertArray.size() > 0) {
                    getViewModel().insertArrayMessage(insertArray).observe(ChatStoryActivity.this, updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 8, insertArray);
                } else {
                    responseCount += 1;
                }
            }
        });
    }

    /**
     * 在所选文本消息后插入旁白
     */
    private void insertSystemMessage(ChatMoreActionMessage message) {
        // Only text rows take an inserted narration; other rows return silently.
        if (message.getMsgType() != MsgType.TEXT) return;
        new ChatInsertSystemMessageDialog(this, "", new ChatInsertSystemMessageDialog.ModifyBack() {
            @Override
            public void onModifyBack(String newSummary) {
                // An empty narration sends nothing.
                if (!TextUtils.isEmpty(newSummary)) {
                    getViewModel().insertMessage(npcId, sessionId, message.getSeq(), 97, 1, newSummary).observe(ChatStoryActivity.this, insertMessageObserver);
                }
            }
        });
    }

    /**
     * 重新生成回复：打开单角色的重新生成页，从这条回复之前的用户消息（seq 大于 2）重新回答
     */
    private void openRefreshMessage() {
        // Walks back from the reply to the nearest row with a seq above 2: with the reply at 8 and
        // row 7 at seq 12, seq 12 is sent. If no such row exists, nothing opens.
        for (int i = functionPosition - 1; i > -1; i--) {
            ChatMoreActionMessage message = mData.get(i);
            if (message.getSeq() > 2) {
                Intent intent = new Intent(this, RefreshMessageActivity.class);
                intent.putExtra("seq", message.getSeq());
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("sceneId", sceneId);
                intent.putExtra("npcId", npcId);
                intent.putParcelableArrayListExtra("messageList", new ArrayList<>(functionMessage.getMessageList()));
                intent.putExtra("role", sceneRoleBeanList.get(sceneRoleBeanList.size() - 1));
                // Request code 1001 is the one onActivityResult matches.
                startActivityForResult(intent, 1001);
                return;
            }
        }
    }

    /**
     * 重新生成页选定的版本按编辑的方式写回这条回复
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ActionMessageBean> messageList = data == null ? null : data.getParcelableArrayListExtra("messageList");
        // Nothing happens when the result isn't this request, carries no message list, or the row
        // index is out of range.
        if (requestCode != 1001 || messageList == null || functionPosition < 0 || functionPosition >= mData.size()) return;
        responseCount = 0;
        // Type 3 waiting for 2 answers; updateMoreMessageObserver shows the new text without
        // charging.
        mainType = 3;
        needResponseCount = 2;
        updateMessageRecord(mData.get(functionPosition), messageList);
    }

    /**
     * 页面设置改字号、行距：消息按新设置显示
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatTextSet eventChatTextSet) {
        // The event is delivered on a background thread, so the adapter change is moved to the UI
        // thread.
        runOnUiThread(() -> mAdapter.setTextScale());
    }

    /**
     * 页面设置切换日夜：重绘消息、背景和底部输入栏
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatPageNightChange data) {
        runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
            boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
            mBinding.clContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
            mBinding.viewMask.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
            initBottom();
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true subscribes this page, so the two @Subscribe methods receive events.
        return true;
    }

    private void chatCheckAccount(int actionType) {
        // The same observer serves every action type and reads bean.getType() to continue.
        getViewModel().checkAccount(actionType, sessionId, "", -1).observe(this, checkAccountObserver);
    }

    /**
     * 发送消息：动作在前、对白在后，本地先显示并加等待回复
     */
    private void sendMessage() {
        String action = mChatBottomStackAdapter.getEditAction().getText().toString();
        String message = mChatBottomStackAdapter.getEditMessage().getText().toString();
        // The untrimmed field text is read; nothing is sent without rows, roles or text.
        if (mData.size() < 1 || sceneRoleBeanList.size() < 1 || (TextUtils.isEmpty(action) && TextUtils.isEmpty(message))) return;
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
        chatMoreActionMessage.setMsgType(MsgType.TEXT);
        // Seq 0 marks the row as unconfirmed until sendMessageObserver writes the server seq.
        chatMoreActionMessage.setSeq(0);
        chatMoreActionMessage.setFromNpc(0);
        chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
        chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
        List<ActionMessageBean> messages = chatMoreActionMessage.getMessageList();
        messages.clear();
        // The action's parts come before the message's, both in the row and in the request.
        if (!TextUtils.isEmpty(action)) {
            messages.addAll(MessagePackUtil.getMessageContent(action, 0, true, false, true));
        }
        if (!TextUtils.isEmpty(message)) {
            messages.addAll(MessagePackUtil.getSendMessageContent(message, 0));
        }
        mData.add(chatMoreActionMessage);
        // Points at the row just added; sendMessageObserver reads it.
        sendPosition = mData.size() - 1;

        JsonArray add = ChatSceneUtil.getSendMessageContent(messages);
        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(oldData, mData);
        // 单人/双人剧情：isXml 为 false，回复按动作、消息交替解析
        getViewModel().sendMessage(sessionId, npcId, add, false, false, sceneRoleBeanList).observe(this, sendMessageObserver);

        // Clearing both fields runs the watchers, which disable send.
        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");
    }

    private void addWaitMessage(boolean full) {
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, 0);
        // 等待回复消息使用的角色 id
        chatMoreActionMessage.setRoleId(-99);
        mData.add(chatMoreActionMessage);
        // full decides whether this addition forces a scroll to the bottom.
        isNeedFullScroll = full;
        fullScrollDown();
    }

    private void startTimeOutTimer() {
        // Waits 30000 ms. Each piece in showReceive kills and restarts the timer, so the 30
        // seconds count from the latest piece.
        mBaseTimer.startTimer(30000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                ChatMoreActionMessage lastMsg = mData.get(mData.size() - 1);
                // A trailing wait row or still-sending row is replaced by a system failure notice.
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
                mBinding.chatBottomStackView.onFirstOpen(-1);
            }
        });
    }

    //聊天能量不足弹窗
    private void showNoPowerDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                // Balances reload whether or not the user chose to buy.
                refreshAccount();
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                // The power shop opens with isVip 1, and the gold one with 0.
                bundle.putInt("isVip", 1);
                RouterManager.getInstance().open(ChatStoryActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //金币不足弹窗
    private void showNoGoldDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(bean.getBalance(), new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                refreshAccount();
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 0);
                RouterManager.getInstance().open(ChatStoryActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //初始化账户
    private void initUserAccount() {
        String account = (String) Config.getValue(BaseConfigKey.USER_ACCOUNT);
        List<AccountMoneyBean> list = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {
        });
        // A missing or unreadable cached value leaves userAccount untouched.
        if (list == null)
            return;
        userAccount.clear();
        userAccount.addAll(list);
    }

    //查询是否需要购买会员操作
    private void checkNoBuySuperValueShow() {
        if (userAccount.size() < 1) {
            return;
        }
        // Currencies 1, 2 and 3 fill the power, gold and diamond balances; other currencies are
        // ignored, and missing ones keep their last value.
        for (AccountMoneyBean acc : userAccount) {
            int currency = acc.getCurrency();
            long balance = acc.getBalance();
            if (currency == 1) {
                mPowerBalance = balance;
            } else if (currency == 2) {
                mGoldBalance = balance;
            } else if (currency == 3) {
                mDiamondBalance = balance;
            }
        }
        // Power is also saved to config, cast to int.
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) mPowerBalance);
        mBinding.tvPower.setText(String.valueOf(mPowerBalance));
        mBinding.tvGold.setText(String.valueOf(mGoldBalance));
        mBinding.tvDiamond.setText(String.valueOf(mDiamondBalance));
        boolean isBuySuper = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        if (isBuySuper) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            // Without membership, imgCloseEdit shows when sending is locked, free chats are used
            // up, or power is under 2, except on first open; for example, power 1 shows both it
            // and the no-power banner.
            mBinding.imgCloseEdit.setVisibility((mLimit || noVipChatCount == 0 || mPowerBalance < 2) && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(noVipChatCount == 0 || mPowerBalance < 2 ? View.VISIBLE : View.GONE);
        }
    }

    //刷新账户
    private void refreshAccount() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    /**
     * 设置内容高度
     */
    private void setMessageContentHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 210);
        mBinding.swipRefresh.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否可以发送
     */
    private void setLimitSend(boolean isLimit) {
        // Only a real change touches the views, and locking also hides the revelation tip.
        if (mLimit != isLimit) {
            mBinding.imgCloseEdit.setVisibility(isLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mLimit = isLimit;
            if (isLimit) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
            }
        }
    }

    private void fullScrollDown() {
        fullScroll(100);
        // When a forced scroll happens, the scroll-down hint is hidden and its animation stopped.
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    private void fullScroll(long delayMillis) {
        // The same runnable is posted each time, so it scrolls to whatever row is last when it
        // runs.
        if (isNeedFullScroll) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delayMillis);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances reload on every return to the page, for example after the shop.
        refreshAccount();
        boolean isVipUser = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.tvChatStatus.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }
        // Removing the live receive callback keeps it from calling into this destroyed page.
        HttpReceiveUtil.INSTANCE.registerReceive(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // 首次进入地图的剧情结束后打开地图
        if (isFirstMap) {
            Bundle bundle = new Bundle();
            bundle.putString("mapId", mapId);
            RouterManager.getInstance().open(this, "scene/xinyue/map", bundle);
        }
        super.finish();
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected void initPageData() {
    }
}
