package com.cyvolio.lib_chat;

import android.app.Activity;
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
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryChatBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 故事聊天页：一到两个角色的剧情聊天（路由 open/story/chat）。回复是普通文本流（动作、消息交替），
 * 不走多角色 XML 解析。打开时加载历史，发送前校验账户，回复中断后从 /chat/watch 续上。
 * 列表 mData 只通过 mAdapter 的 diff 方法增删，做法与 ChatThreeActivity 相同。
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

    private Observer<ChatOpenBean> openChatObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<List<AccountMoneyBean>> acctountObserver;//刷新账户

    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
    private StoryEntity currentStoryEntity;
    private BaseTimer mBaseTimer = new BaseTimer();

    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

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

    private int noVipChatCount = 3;
    private long mPowerBalance = 0;//聊天能量余额
    private long mGoldBalance = 0;//金币余额
    private long mDiamondBalance = 0;//钻石余额
    private boolean mLimit = false;
    private boolean isFirstOpenChat = false;
    private boolean isShowEnter = false;
    private boolean isLoadMessage = false;
    private boolean isNeedFullScroll = false;
    private int sendPosition = -1;

    /* 滚动到最后一条消息，使其底部对齐列表底部 */
    Runnable fullScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int lastPosition = mAdapter.getItemCount() - 1;
            View view = layoutManager.findViewByPosition(lastPosition);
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
        mAdapter = new ChatMoreActionAdapter(this, mData);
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
        for (int j = 0; j < activityList.size() - 1; j++) {
            if (activityList.get(j).getLocalClassName().contains("ChatStoryActivity")) {
                activityList.get(j).finish();
            }
        }

        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
            charge += "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(charge);
        }
        mBinding.setViewModel(viewModel);

        mChatBottomStackAdapter = new ChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        boolean night = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        mBinding.clContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
        mBinding.viewMask.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);

        initUserAccount();

        chatBottomStack = JsonUtils.fromJson(bottomString, new TypeToken<List<ChatBottomStackBean>>() {
        });
        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        mBinding.rvChatMessage.setItemAnimator(null);

        sessionId = getIntent().getIntExtra("sessionId", -1);
        if (sessionId > 0) {
            mChatBottomStackAdapter.setSessionId(sessionId);
        }
        prevSessionId = getIntent().getIntExtra("prevSessionId", -1);
        topicId = getIntent().getIntExtra("topicId", -1);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        roleBeans = getIntent().getParcelableArrayListExtra("roles");

        String name = getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");
        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap", false);
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvTitle.setText(name);
        }
        mBinding.llLoading.setVisibility(View.VISIBLE);

        initObserver();

        initClicks();

        roleContent = new JsonArray();
        if (roleBeans != null) {
            for (SceneRoleBean bean : roleBeans) {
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
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 171);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        mBinding.imgEdit.setVisibility(View.INVISIBLE);
        // 输入内容后才可发送
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);

        mapAddr = null;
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
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        if ("before".equals(whenceType)) {
                            for (int i = messages.size() - 1; i > -1; i--) {
                                mData.add(0, messages.get(i));
                            }
                        }
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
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
                    layoutManager.scrollToPosition(Math.max(mData.size() - 5, 0));
                }
                if (!isFirstOpenChat) {
                    isNeedFullScroll = true;
                }
                ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);
                mBinding.llLoading.setVisibility(View.GONE);

                // 回复仍在输出：锁定发送，从本地记录的断点经 /chat/watch 续接
                if (isReplying && mData.size() > 0) {
                    setLimitSend(true);
                    ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                    if (lastMessage.getFromNpc() != 1) {
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        addWaitMessage(!isFirstOpenChat);
                        isFirstOpenChat = false;
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
                    // 请求仍在进行时直接接收后续内容
                    if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                        HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                            @Override
                            public void onCurrentSessionReceiveCallback(int status, int messageType, String resp, List<String> body, JSONArray seqInfo) {
                                try {
                                    if (MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(body))) {
                                        return;
                                    }
                                    List<Integer> seqList = new ArrayList<>();
                                    for (int i = 0; i < seqInfo.length(); i++) {
                                        seqList.add(seqInfo.getJSONObject(i).optInt("id"));
                                    }
                                    ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createHttpReceiveMessage(body, status, messageType, seqList, sessionId, npcId);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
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
                        return;
                    }
                    ReceiveRecordBean receiveRecord = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                    if (receiveRecord != null && receiveRecord.getContent() != null) {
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
                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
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
                        setLimitSend(true);
                        ChatShuShuManager.chatSendMessage(sessionId, mData.get(sendPosition));
                        sendPosition = -1;
                        startTimeOutTimer();
                    }
                } else {
                    setLimitSend(false);
                }
            }
        };
        getViewModel().getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0 || mData.size() <= 0) {
                    return;
                }
                ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
                if (MsgType.WAIT_RECEIVE == (chatMessage.getMsgType())) {
                    mData.remove(chatMessage);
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
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        mBinding.llNoPower.postDelayed(() -> {
                            mBinding.llNoPower.setVisibility(View.GONE);
                            showNoPowerDialog(bean);
                        }, 3000);
                    }
                    if (bean.getType() == 2) {
                        setLimitSend(false);
                    }
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }
            mBinding.llLoading.setVisibility(View.GONE);
        };
        acctountObserver = list -> {
            if (list != null && list.size() > 0) {
                userAccount.clear();
                userAccount.addAll(list);
                checkNoBuySuperValueShow();
            }
        };
    }

    /**
     * 显示流式回复：合并到最后一条 NPC 消息（等待消息或上一段），有 seq 时回复结束
     */
    private void showReceive(ChatMoreActionMessage chatMoreActionMessage) {
        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }
        if (sceneRoleBeanList.size() < 1 || mData.size() < 1) {
            return;
        }
        chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(sceneRoleBeanList.size() - 1).getOriRoleId());
        ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
        if (lastMessage.getFromNpc() == 1) {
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
        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
            isNeedFullScroll = true;
        }
        fullScrollDown();
    }

    private void openAnimation() {
        if (isShowEnter) {
            return;
        }
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage, mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
            @Override
            public void onChatEnterFinishCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowEnter) {
                            return;
                        }
                        setMessageContentHeight();
                        whenceType = "before";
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
        int seq = -1;
        ChatMoreActionMessage message = mData.get(0);
        if ("before".equals(loadType)) {
            seq = message.getSeq();
            if (message.getSeqList().size() > 0) {
                seq = message.getSeqList().get(0);
            }
        }
        if (seq > 2 || first) {
            isLoadMessage = true;
            if (seq >= 2) {
                getViewModel().openChatMsgList(false, sessionId, first, loadType, seq, currentStoryEntity).observe(this, chatMsgListObserver);
            }
        }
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
    }

    private void chatCheckAccount(int actionType) {
        getViewModel().checkAccount(actionType, sessionId, "", -1).observe(this, checkAccountObserver);
    }

    /**
     * 发送消息：动作在前、对白在后，本地先显示并加等待回复
     */
    private void sendMessage() {
        String action = mChatBottomStackAdapter.getEditAction().getText().toString();
        String message = mChatBottomStackAdapter.getEditMessage().getText().toString();
        if (mData.size() < 1 || sceneRoleBeanList.size() < 1 || (TextUtils.isEmpty(action) && TextUtils.isEmpty(message))) return;
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
        chatMoreActionMessage.setMsgType(MsgType.TEXT);
        chatMoreActionMessage.setSeq(0);
        chatMoreActionMessage.setFromNpc(0);
        chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
        chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
        List<ActionMessageBean> messages = chatMoreActionMessage.getMessageList();
        messages.clear();
        if (!TextUtils.isEmpty(action)) {
            messages.addAll(MessagePackUtil.getMessageContent(action, 0, true, false, true));
        }
        if (!TextUtils.isEmpty(message)) {
            messages.addAll(MessagePackUtil.getSendMessageContent(message, 0));
        }
        mData.add(chatMoreActionMessage);
        sendPosition = mData.size() - 1;

        JsonArray add = ChatSceneUtil.getSendMessageContent(messages);
        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(oldData, mData);
        // 单人/双人剧情：isXml 为 false，回复按动作、消息交替解析
        getViewModel().sendMessage(sessionId, npcId, add, false, false, sceneRoleBeanList).observe(this, sendMessageObserver);

        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");
    }

    private void addWaitMessage(boolean full) {
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, 0);
        // 等待回复消息使用的角色 id
        chatMoreActionMessage.setRoleId(-99);
        mData.add(chatMoreActionMessage);
        isNeedFullScroll = full;
        fullScrollDown();
    }

    private void startTimeOutTimer() {
        mBaseTimer.startTimer(30000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                ChatMoreActionMessage lastMsg = mData.get(mData.size() - 1);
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
                refreshAccount();
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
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
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) mPowerBalance);
        mBinding.tvPower.setText(String.valueOf(mPowerBalance));
        mBinding.tvGold.setText(String.valueOf(mGoldBalance));
        mBinding.tvDiamond.setText(String.valueOf(mDiamondBalance));
        boolean isBuySuper = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        if (isBuySuper) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            mBinding.imgCloseEdit.setVisibility((mLimit || noVipChatCount == 0 || mPowerBalance < 2) && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(noVipChatCount == 0 || mPowerBalance < 2 ? View.VISIBLE : View.GONE);
        }
    }

    //刷新账户
    private void refreshAccount() {
        getViewModel().balanceDetail().observe(this, acctountObserver);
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
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    private void fullScroll(long delayMillis) {
        if (isNeedFullScroll) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delayMillis);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccount();
        boolean isVipUser = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.tvChatStatus.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }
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
