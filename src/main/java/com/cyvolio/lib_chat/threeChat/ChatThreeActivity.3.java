package com.cyvolio.lib_chat.threeChat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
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
import org.json.JSONArray;

import timber.log.Timber;

/**
 * Chat screen for a multi-role scene. mData is the single source for the message list, and every
 * change is diffed or notified to mAdapter. Sending is locked while a reply streams and unlocked
 * once an entry with a positive seq arrives.
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {
    private boolean isSend = false;
    /**
     * Copy-on-write, so iterating the list never fails while another thread changes it.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private ChatMoreActionAdapter mAdapter;
    private WrapContentLinearLayoutManager layoutManager;

    private String lastSummary = "";
    private int lastSummaryPosition = -1;
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private int sessionId;
    private BaseTimer mBaseTimer = new BaseTimer();
    private boolean isFirstSendMessage = false;
    private boolean isNeedAddRefreshWait = true;


    private StoryEntity mStoryEntity;
    private int npcId;
    private String jumpString;
    private StoryEntity currentStoryEntity;
    private int sceneId;

    private int prevSessionId;
    /**
     * Default until getChatBalanceCountLiveData delivers the real count.
     */
    private int noVipChatCount = 3;
    private boolean isShowUnlock = false;
    private boolean isFirstOpenChat = false;

    private boolean isLoadMessage = false;
    private boolean isLoadLastSession = false;
    private int beforeSessionId = -1;
    boolean onResume = true;
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();

    private Observer<List<AccountMoneyBean>> acctountObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<Integer> deleteMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    private ChatBottomStackAdapter mChatBottomStackAdapter;
    private ToolsBean mToolsBean;
    private Observer<Integer> msgOperationConsumeObserver;
    private Observer<ChatOpenBean> openChatObserver;
    private Observer<List<ChatMoreActionMessage>> preOpenChatObserver;
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;
    private Observer<Integer> refreshMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private JsonArray subType;
    private Observer<Integer> updateMoreMessageObserver;
    private String whenceType;
    private ChatMoreActionMessage functionMessgae = null;
    /**
     * -1 means no message is selected for a function action.
     */
    private int functionPosition = -1;
    private int responseCount = 0;
    private int needResponseCount = 0;
    private int mainType = 6;
    private String updateUnionId = "";
    private boolean mNetworkAvailable = false;
    boolean isNeedCheckClickTips = true;
    /**
     * -1 means no local message is waiting for a server seq.
     */
    private int sendPosition = -1;
    private boolean isNeedFullScroll = false;
    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<>();
    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();
    private String replaceContent = "";

    /**
     * Builds the observers for chat loading, streaming replies, message operations, cost checks
     * and network state. Those kept in fields are attached per request elsewhere; the rest are
     * bound to this activity's lifecycle here.
     */
    private void initObserver() {
        chatMsgListObserver = new Observer<OpenChatMsgListBean>() {
            @Override
            public void onChanged(OpenChatMsgListBean openChatMsgListBean) {
                if (openChatMsgListBean != null) {
                    List<ChatMoreActionMessage> messages = openChatMsgListBean.getMessageList();
                    if (messages != null && messages.size() > 0) {
                        ChatMoreActionMessage msg = messages.get(0);
                        Timber.tag("ChatViewModel").d("chatMsgListObserver sessionId:" + sessionId + "   getSeq:" + msg.getSeq());
                        // The JSON round trip gives a separate snapshot of the list. The in-place
                        // edits below then cannot change what notifyDiffChat compares against. The
                        // same pattern is used before every diff in this class.
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        if ("before".equals(whenceType)) {
                            Timber.tag("ChatViewModel").d("chatMsgListObserver before mData:" + mData.size());
                            // Walk the page backwards while inserting at 0 so the page keeps its
                            // order above the existing items. Page [a, b, c] over [x] goes c,x
                            // then b,c,x then a,b,c,x.
                            for (int i = messages.size() - 1; i > -1; i--) {
                                ChatMoreActionMessage message = messages.get(i);
                                Timber.tag("ChatViewModel").d("chatMsgListObserver messgae:" + message.getMessageList().toString());
                                mData.add(0, message);
                            }
                        }
                        Timber.tag("ChatViewModel").d("chatMsgListObserver  mData:" + mData.size() + "    oldData:" + oldData.size());
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
                    // The load flag is cleared even for an empty page so later page loads are not
                    // blocked.
                    isLoadMessage = false;
                    if (openChatMsgListBean.isNeedFullDown()) {
                        layoutManager.scrollToPosition(mData.size() - 1);
                    }
                }
            }
        };
        preOpenChatObserver = new Observer<List<ChatMoreActionMessage>>() {
            @Override
            public void onChanged(List<ChatMoreActionMessage> messages) {
                if (messages != null && messages.size() > 0) {
                    // Remembers which earlier session was merged in above the current one.
                    beforeSessionId = prevSessionId;
                    isLoadLastSession = true;
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    for (int i = messages.size() - 1; i > -1; i--) {
                        ChatMoreActionMessage message = messages.get(i);
                        mData.add(0, message);
                    }
                    mAdapter.notifyDiffChat(oldData, mData);
                }
            }
        };

        openChatObserver = new Observer<ChatOpenBean>() {
            @Override
            public void onChanged(ChatOpenBean chatOpenBean) {
                if (chatOpenBean != null) {
                    mAdapter.setShowCount(chatOpenBean.getVisibleNum());
                    boolean isReplying = chatOpenBean.isStreamReplying();
                    List<ChatMoreActionMessage> messages = chatOpenBean.getMessageRecodeList();
                    if (messages.size() > 0) {
                        ChatMoreActionMessage msg = messages.get(0);
                        sessionId = msg.getSessionId();
                        updateContinueCount(-1);
                        Config.setValue(BaseConfigKey.LAST_OPEN_SESSION, sessionId);
                        npcId = msg.getNpcId();
                        // The receive helper must know the current session before any streamed
                        // reply is registered below.
                        HttpReceiveUtil.INSTANCE.setCurrentSessionId(sessionId, true);
                        if (sessionId > 0) {
                            mChatBottomStackAdapter.setSessionId(sessionId);
                        }
                        Timber.tag("ChatViewModel").d("openChatObserver sessionId:" + sessionId + "   getSeq:" + msg.getSeq());
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        mData.clear();
                        mData.addAll(messages);
                        Timber.tag("ChatViewModel").d("openChatObserver mData:%d", mData.size());
                        // The remark, when added, lands right after the history. With 12 records
                        // this is index 12.
                        lastSummaryPosition = messages.size();
                        // The summary remark is appended only when no reply is streaming. The
                        // receive handlers merge incoming chunks into the last entry of mData, so
                        // a trailing remark would take the reply's place.
                        if (!isReplying && !TextUtils.isEmpty(lastSummary)) {
                            mData.add(MoreActionMessageCreateUtil.createRemarkMessage(sessionId, npcId, lastSummary));

                        }
                        mAdapter.notifyDiffChat(oldData, mData);
                        // Scroll so the last five entries are in view, clamped at 0. With 20
                        // entries this is position 15; with 3 it is position 0.
                        int scrollYDistance = Math.max(mData.size() - 5, 0);
                        layoutManager.scrollToPosition(scrollYDistance);
                    }
                    if (!isFirstOpenChat) {
                        isNeedFullScroll = true;
                    } else {
                        ((ActivityStoryThreeChatBinding) mBinding).imgScrollDownBg.setVisibility(View.VISIBLE);
                        AnimationUtil.chatScrollDownBgAnimator(((ActivityStoryThreeChatBinding) mBinding).imgScrollDownBg);
                    }

                    initJumpSceneList(true);
                    ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);
                    AdjustEventManger.onEvent("khy03y");
                    ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                        ((ActivityStoryThreeChatBinding) mBinding).clContinue.setVisibility(View.GONE);
                        initStartOption(chatOpenBean.getStartOption());
                    } else if (chatOpenBean.getPlayBeforeFirstMessage() != null && !chatOpenBean.getPlayBeforeFirstMessage().isEmpty() && sceneRoleBeanList.size() > 0) {
                        isNeedFullScroll = false;
                        // Local placeholder for the first user turn. Seq 0 and SENDING mark it as
                        // not yet confirmed, and the role comes from the first scene role.
                        ChatMoreActionMessage chatMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
                        chatMessage.setMsgType(MsgType.TEXT);
                        chatMessage.setSeq(0);
                        chatMessage.setFromNpc(0);
                        chatMessage.setSentStatus(MsgSendStatus.SENDING);
                        chatMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                        List<ActionMessageBean> messageList = chatMessage.getMessageList();
                        messageList.clear();
                        JsonArray beforeArray = new JsonArray();
                        for (PlayBeforeFirstMessageBean bean : chatOpenBean.getPlayBeforeFirstMessage()) {
                            List<ActionMessageBean> playMessages = MessagePackUtil.getMessageContent(bean.getTemplate(), 0);
                            // Visible user lines of the preamble are shown in the placeholder.
                            // Every line, hidden or not, goes into beforeArray with 95 for the
                            // user role and 96 for others, so the server receives the whole
                            // preamble.
                            if (bean.getRole().equals("user") && !"hide".equals(bean.getType())) {
                                messageList.addAll(playMessages);
                                ChatSceneUtil.getSendMessageRoleContent(playMessages, bean.getRole(), 95, beforeArray);

                            } else {
                                ChatSceneUtil.getSendMessageRoleContent(playMessages, bean.getRole(), 96, beforeArray);

                            }
                        }
                        mData.add(chatMessage);
                        sendMessageMethod(beforeArray, true);
                        setLimitSend(true);
                        // sendPosition points at the placeholder so sendMessageObserver can stamp
                        // the server seq onto it.
                        sendPosition = mData.size() - 1;
                        isFirstSendMessage = true;
                    }
                    if (TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                        ((ActivityStoryThreeChatBinding) mBinding).clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                    }

                    // While a reply is streaming, sending stays locked. A wait entry is added only
                    // when the last entry is not already from the NPC.
                    if (isReplying) {
                        setLimitSend(true);
                        ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                        if (lastMessage.getFromNpc() != 1) {
                            List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                            });
                            addWaitMessage(!isFirstOpenChat);
                            isFirstOpenChat = false;
                            mAdapter.notifyDiffChat(oldData, mData);
                        }
                        // While receives are pending, stream them into the list and skip the
                        // stored-record fallback below.
                        if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                            HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                                @Override
                                public void onCurrentSessionReceiveCallback(int id, int receiveSessionId, String traceParent, List<String> body,
                                                                            JSONArray seqInfo) {
                                    try {
                                        if (MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(body))) {
                                            return;
                                        }
                                        StringBuilder messageReceive = new StringBuilder();
                                        for (String s : body) {
                                            messageReceive.append(s);
                                        }
                                        JSONArray jsonArray = MessagePackUtil.readMoreMessageXML(messageReceive.toString());
                                        // Only the last element of the parsed array is shown. It
                                        // starts with seq 0 until seqInfo supplies one.
                                        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.
                                                createXmlHttpReceiveMessage(jsonArray.getString(jsonArray.length() - 1), 0, sceneRoleBeanList, 0, sessionId, npcId);
                                        List<Integer> seqList = new ArrayList<>();
                                        if (seqInfo.length() > 0) {
                                            for (int i = 0; i < seqInfo.length(); i++) {
                                                seqList.add(seqInfo.getJSONObject(i).optInt("id"));
                                            }
                                            chatMoreActionMessage.setSeqList(seqList);
                                            // The entry's own seq is the last id in seqInfo; the
                                            // whole list is kept for later back-fill and deletes.
                                            chatMoreActionMessage.setSeq(seqList.get(seqList.size() - 1));
                                        }
                                        // mData and the adapter are changed only on the UI thread.
                                        // The parsing above runs on whatever thread delivers the
                                        // callback.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mData.size() < 1) {
                                                    return;
                                                }
                                                ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
                                                // A seq 0 last entry with the same type and role is
                                                // the local placeholder, and the chunk is merged
                                                // into it. Otherwise a chunk with a different seq is
                                                // appended, after dropping a trailing entry whose
                                                // role id is -99.
                                                if (chatMessage.getSeq() == 0 && chatMoreActionMessage.getMsgType() == chatMessage.getMsgType()
                                                        && chatMoreActionMessage.getRoleId() == chatMessage.getRoleId()) {
                                                    chatMessage.setMessageList(chatMoreActionMessage.getMessageList());
                                                    chatMessage.setSeq(chatMoreActionMessage.getSeq());
                                                    chatMessage.setSeqList(chatMoreActionMessage.getSeqList());
                                                    chatMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                                } else if (chatMessage.getSeq() != chatMoreActionMessage.getSeq()) {
                                                    if (chatMessage.getRoleId() == -99) {
                                                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                                                    }
                                                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                                                }
                                                // A positive seq marks the reply as complete. The
                                                // receive callback is then unregistered and sending
                                                // unlocked. Otherwise sending stays locked for
                                                // further chunks.
                                                if (chatMoreActionMessage.getSeq() > 0) {
                                                    HttpReceiveUtil.INSTANCE.registerReceive(null);
                                                    setLimitSend(false);
                                                    refreshAccount();
                                                    setMessageContentHeight();
                                                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.setTranslationX(0);
                                                    ((ActivityStoryThreeChatBinding) mBinding).edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                                                    ((ActivityStoryThreeChatBinding) mBinding).noBottomViewSpace.setVisibility(View.GONE);
                                                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.onFirstOpen(-1);
                                                } else {
                                                    setLimitSend(true);
                                                }
                                                isNeedFullScroll = true;
                                                fullScrollDown();

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                            return;
                        }
                        // Fallback: resume a stored reply through chatWatch. The length passed is
                        // in bytes of the platform charset, which is UTF-8 on Android, so "你好"
                        // counts as 6, not 2.
                        ReceiveRecordBean receiveRecord = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                        if (receiveRecord != null && receiveRecord.getContent() != null) {
                            byte[] bytes = receiveRecord.getContent().getBytes();
                            ((ChatViewModel) getViewModel())
                                    .chatWatch(sessionId, npcId, receiveRecord.getTraceparent(), receiveRecord.getContent(), bytes.length, true, sceneRoleBeanList);
                            return;
                        }
                    } else if (mData.size() > 0 && mData.get(mData.size() - 1).getSeq() > 0) {
                        setLimitSend(false);
                        refreshAccount();
                    }

                }
            }
        };
        // A membership change re-fetches chat settings and costs.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                ((ChatViewModel) getViewModel()).chatSetting();
                ((ChatViewModel) getViewModel()).chatUseCosts();
            }
        });
        ((ChatViewModel) getViewModel()).getChatBalanceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });

        ((ChatViewModel) getViewModel()).getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                // Each chunk cancels the reply timeout. It is restarted below while the reply is
                // still unfinished.
                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                if (sceneRoleBeanList.size() < 1) {
                    return;
                }
                // Streamed chunks take the role of the last scene role.
                chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(sceneRoleBeanList.size() - 1).getOriRoleId());
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                // When the last entry is not from the NPC, the chunk is not added to the list, but
                // the seq handling below still runs.
                if (lastMessage.getFromNpc() == 1) {

                    if (chatMoreActionMessage.getMsgType() == lastMessage.getMsgType()) {
                        lastMessage.setMessageList(chatMoreActionMessage.getMessageList());
                        lastMessage.setSeq(chatMoreActionMessage.getSeq());
                        lastMessage.setSeqList(chatMoreActionMessage.getSeqList());
                        lastMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                        Timber.tag("TT-HttpReceiveUtil").e("chatWatch   update:" + lastMessage.getMessageList().toString());
                        mAdapter.notifyItemChanged(mData.size() - 1);
                    } else {
                        Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                        mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                    }
                }
                if (chatMoreActionMessage.getSeq() > 0) {
                    setLimitSend(false);
                    if (!isNeedCheckClickTips) {
                        isNeedCheckClickTips = true;
                        checkStartWave();
                    }
                    refreshAccount();
                    setMessageContentHeight();
                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.setTranslationX(0);
                    ((ActivityStoryThreeChatBinding) mBinding).edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                    ((ActivityStoryThreeChatBinding) mBinding).noBottomViewSpace.setVisibility(View.GONE);
                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.onFirstOpen(-1);
                    initJumpSceneList(false);
                } else {
                    startTimeOutTimer();
                }
                // Keep following the bottom only when the list is already scrolled to the end.
                if (ChatSceneUtil.isSlideToBottom(((ActivityStoryThreeChatBinding) mBinding).rvChatMessage)) {
                    isNeedFullScroll = true;
                }
                fullScrollDown();
            }
        });
        ((ChatViewModel) getViewModel()).getXmlHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                if (mData.size() < 1) {
                    return;
                }
                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);

                if (chatMoreActionMessage.getMsgType() == lastMessage.getMsgType()
                        && chatMoreActionMessage.getRoleId() == lastMessage.getRoleId()) {
                    lastMessage.setMessageList(chatMoreActionMessage.getMessageList());
                    lastMessage.setSeq(chatMoreActionMessage.getSeq());
                    lastMessage.setSeqList(chatMoreActionMessage.getSeqList());
                    lastMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                    mAdapter.notifyItemChanged(mData.size() - 1);
                    // After the first send is confirmed, the reply is flagged as a function
                    // message and refreshed with payload 5.
                    if (isFirstSendMessage && chatMoreActionMessage.getSentStatus() == MsgSendStatus.SENT) {
                        lastMessage.setFunction(true);
                        mAdapter.notifyItemChanged(mData.size() - 1, 5);
                    }
                } else {
                    if (lastMessage.getRoleId() == -99) {
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    }
                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                }
                if (chatMoreActionMessage.getSeq() > 0) {
                    List<Integer> seqList = chatMoreActionMessage.getSeqList();
                    if (seqList.size() > 1) {
                        // Give the earlier messages of this reply their own seq
                        for (int i = seqList.size() - 2; i > -1; i--) {
                            // Back-fill seq for the earlier messages of this reply, assuming they
                            // are the last seqList.size() entries of mData. With seqList [41, 42,
                            // 43] and 10 entries, i = 1 sets index 8 to 42 and i = 0 sets index 7
                            // to 41. Index 9 already got 43 from the merge or append above.
                            int position = mData.size() - seqList.size() + i;
                            int seq = seqList.get(i);
                            ChatMoreActionMessage oldMessage = mData.get(position);
                            oldMessage.setSeq(seq);
                            oldMessage.setSeqList(Collections.singletonList(seq));
                            ChatMoreActionMessage newMessage = mData.get(mData.size() - 1);
                        }
                    }
                    if (!isNeedCheckClickTips) {
                        isNeedCheckClickTips = true;
                        checkStartWave();
                    }
                    refreshAccount();
                    setMessageContentHeight();
                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.setTranslationX(0);

                    ((ActivityStoryThreeChatBinding) mBinding).edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                    ((ActivityStoryThreeChatBinding) mBinding).noBottomViewSpace.setVisibility(View.GONE);
                    ((ActivityStoryThreeChatBinding) mBinding).chatBottomStackView.onFirstOpen(-1);
                    initJumpSceneList(false);
                    ((ActivityStoryThreeChatBinding) mBinding).clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                } else {
                    startTimeOutTimer();
                }
                if (ChatSceneUtil.isSlideToBottom(((ActivityStoryThreeChatBinding) mBinding).rvChatMessage)) {
                    isNeedFullScroll = true;
                }
                fullScrollDown();

            }
        });
        sendMessageObserver = new Observer<List<ActionMessageBean>>() {
            @Override
            public void onChanged(List<ActionMessageBean> actionMessageBeans) {
                if (actionMessageBeans != null && actionMessageBeans.size() > 0) {
                    isSend = true;
                    // Only stamp when sendPosition is a valid index. It is reset to -1 afterwards
                    // so a later response cannot overwrite the same entry. The seq comes from the
                    // last bean, and an empty seqList leaves the old one in place.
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
                        setBottomToolsOpen(true);
                    }
                } else {
                    // A null or empty response unlocks sending again.
                    setLimitSend(false);
                }
            }

        };
        ((ChatViewModel) getViewModel()).getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A result of 0 is ignored. Any other result removes a trailing wait placeholder,
                // and only a negative one reports failure and unlocks sending.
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
        ((ChatViewModel) getViewModel()).getJumpLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The literal text "null" is treated like an empty value.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    jumpString = s;
                }
            }
        });
        ((ChatViewModel) getViewModel()).getMapUnlockLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    // The unlock toast is shown at most once per activity instance.
                    if (!isShowUnlock) {
                        isShowUnlock = true;
                        ToastUtils.showShort("新的场景和剧本已解锁");
                    }
                }
            }
        });
        updateMoreMessageObserver = integer -> {
            if (integer == 0) {
                responseCount++;
                // Act only once every expected update has reported success. With needResponseCount
                // 3 the third success triggers this block. Non-zero results are not counted, so
                // any failure means this block never runs for the batch.
                if (responseCount == needResponseCount) {
                    // The consume call is made only for operation types 6 and 7.
                    if (mainType == 6 || mainType == 7) {
                        ((ChatViewModel) getViewModel()).msgOperationConsume(mainType, sessionId, updateUnionId, subType)
                                .observe(ChatThreeActivity.this, msgOperationConsumeObserver);
                    }
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        ChatMoreActionMessage functionMessage = mData.get(functionPosition);
                        // The JSON round trip gives the shown message its own copy, so later edits
                        // to updateMoreMessageList do not reach it.
                        functionMessage.setMessageList(JsonUtils.fromJson(JsonUtils.toJson(updateMoreMessageList),
                                new TypeToken<List<ActionMessageBean>>() {
                                }));
                        functionMessage.setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        };
        replaceMoreMessageObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0 && functionPosition > -1 && functionPosition < mData.size()) {
                    try {
                        ChatMoreActionMessage oldMessage = mData.get(functionPosition);
                        JSONArray jsonArray = MessagePackUtil.readMoreMessageXML(replaceContent);
                        if (jsonArray.length() > 0) {
                            ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(jsonArray.getString(jsonArray.length() - 1), oldMessage.getSeq(), sceneRoleBeanList, 0, sessionId, npcId);
                            chatMoreActionMessage.setContent(replaceContent);
                            chatMoreActionMessage.setFunction(false);
                            // Remove, then re-insert at the same index so the list length is
                            // unchanged and a single item-change notification is enough. If the
                            // message was the last one, functionPosition is now past the end and
                            // it is appended. The new message keeps the old seq.
                            mData.remove(functionPosition);
                            if (functionPosition > mData.size() - 1) {
                                mData.add(chatMoreActionMessage);
                                mAdapter.notifyItemChanged(mData.size() - 1);
                            } else {
                                mData.add(functionPosition, chatMoreActionMessage);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        deleteMessageObserver = integer -> {
            if (integer == 0) {
                // Index 0 is never deleted here. isNeedDelete must also be set.
                if (functionPosition > 0 && isNeedDelete && functionPosition < mData.size()) {
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    ChatMoreActionMessage chatMoreActionMessage = null;
                    // Deleting a user message also drops the NPC reply right after it, but only
                    // when that reply's seqList holds one of the seqs in mDeleteSeqList. Removing
                    // the same object twice is harmless.
                    if (mData.get(functionPosition).getFromNpc() != 1 && functionPosition + 1 < mData.size()) {
                        chatMoreActionMessage = mData.get(functionPosition + 1);
                    }
                    if (chatMoreActionMessage != null && chatMoreActionMessage.getFromNpc() == 1) {
                        for (int msgId : mDeleteSeqList
                                ) {
                            if (chatMoreActionMessage.getSeqList().contains(msgId)) {
                                mData.remove(chatMoreActionMessage);
                            }
                        }
                    }
                    // The following NPC reply at functionPosition + 1 is removed before this
                    // index-based remove, so functionPosition still points at the chosen message.
                    mData.remove(functionPosition);
                    mAdapter.notifyDiffChat(oldData, mData);
                    functionPosition = -1;
                    ((ChatViewModel) getViewModel()).msgOperationConsume(mainType, sessionId, updateUnionId, subType)
                            .observe(ChatThreeActivity.this, msgOperationConsumeObserver);
                }

            }
        };
        insertMessageObserver = chatMoreActionMessage -> {
            if (chatMoreActionMessage != null) {
                // Index 0 is never used as an insert anchor. The new message goes right after the
                // anchor, or at the end when the anchor is the real last item.
                if (functionPosition > 0) {
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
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

            }
        };
        qusetionInsertReceiveMessageObserver = chatMoreArray -> {
            if (chatMoreArray != null && chatMoreArray.length() > 0) {
                Timber.tag("initQuestionData").d("qusetionInsertReceiveMessageObserver:" + chatMoreArray.toString());
                // Sending stays locked while the inserted question messages are replayed.
                setLimitSend(true);
                postPlayBefore(MessageRecordUtil.getMessageRecord(sessionId, npcId, chatMoreArray, mStoryEntity), true, false, "playBefore");
            }
        };
        refreshMessageObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A successful refresh keeps sending locked and stops an extra wait entry from
                // being added.
                if (integer == 0) {
                    setLimitSend(true);
                    isNeedAddRefreshWait = false;
                }
            }
        };
        msgOperationConsumeObserver = integer -> {
            if (integer == 0) {
                refreshAccount();
            }
        };
        ((ChatViewModel) getViewModel()).getRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                mStoryEntity = storyEntity;
                if (!TextUtils.isEmpty(storyEntity.getSceneTitle())) {
                    ((ActivityStoryThreeChatBinding) mBinding).tvTitle.setText(storyEntity.getSceneTitle());
                    int level = storyEntity.getLevel();
                    ((ActivityStoryThreeChatBinding) mBinding).tvTitle.setCompoundDrawablePadding(15);
                    // Only levels 0 to 2 set an icon; other levels leave the title drawable
                    // unchanged.
                    if (level == 0) {
                        ((ActivityStoryThreeChatBinding) mBinding).tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_0, 0, 0, 0);

                    } else if (level == 1) {
                        ((ActivityStoryThreeChatBinding) mBinding).tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_1, 0, 0, 0);
                    } else if (level == 2) {
                        ((ActivityStoryThreeChatBinding) mBinding).tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_2, 0, 0, 0);
                    }

                }
                Glide.with(ChatThreeActivity.this)
                        .load(mStoryEntity.getSceneImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<Drawable>(((ActivityStoryThreeChatBinding) mBinding).imageBg) {
                            @Override
                            protected void setResource(@Nullable Drawable drawable) {

                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                ((ActivityStoryThreeChatBinding) mBinding).imageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_scene_error_img);
                                openAnimation();
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                ((ActivityStoryThreeChatBinding) mBinding).imageBg.setImageDrawable(resource);
                                openAnimation();
                            }
                        });
                ((ActivityStoryThreeChatBinding) mBinding).imageBg.setScaleX(1.250F);
                ((ActivityStoryThreeChatBinding) mBinding).imageBg.setScaleY(1.250F);
                currentStoryEntity = storyEntity;
                // openChatObserver reads lastSummary and sceneRoleBeanList. They only affect the
                // opened chat if this observer has already run.
                lastSummary = storyEntity.getSummary();
                sceneId = storyEntity.getSceneId();
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
                initRoleList(selectRoles);
            }
        });
        ((ChatViewModel) getViewModel()).getPrevRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
            }
        });
        ((ChatViewModel) getViewModel()).getPrevSession().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Values below 1 leave prevSessionId unchanged.
                if (integer < 1) {
                    return;
                }
                prevSessionId = integer;
            }
        });
        // Dispatches a passed cost check by operation type: 2 send, 6 delete, 7 update, 3 more
        // answers, 5 insert, 4 re-chat, 9 tools, 12 revelation. A failed check shows the gold or
        // power prompt instead.
        checkAccountObserver = bean -> {

            if (bean != null) {

                if (bean.isPass()) {
                    if (bean.getType() == 2) {
                        if (isFirstSendMessage) {
                            ToastImgUtils toastImgUtils = ToastImgUtils.init(ChatThreeActivity.this);
                            toastImgUtils.setPosition(Gravity.BOTTOM);
                            toastImgUtils.setBackground(Color.WHITE);
                            ToastImgUtils.show("每次回复消耗 " + ChatPowerChargeDialog.getCost(2) + "点体力", com.cyvolio.lib_res.R.drawable.icon_power);
                            isFirstSendMessage = false;

                        }
                        // Function flags on all messages are cleared before a paid send.
                        for (int i = 0; i < mData.size(); i++) {
                            ChatMoreActionMessage message = mData.get(i);
                            if (message.isFunction()) {
                                message.setFunction(false);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                        sendMessage();
                    } else if (bean.getType() == 6) {
                        deleteMessageDialog(functionMessgae, functionPosition);
                    } else if (bean.getType() == 7) {
                        updateMessage(functionMessgae);
                    } else if (bean.getType() == 3) {
                        mAdapter.setMoreAnswerSeq(functionPosition);
                        mAdapter.addNewAnswerContent(functionMessgae.getMessageList());
                        // Search backwards for the nearest message before functionPosition whose
                        // seq is above 2. If none exists, nothing is opened. The result returns
                        // with request code 1001.
                        for (int i = mData.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage message = mData.get(i);
                            if (message.getSeq() > 2 && i < functionPosition) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("seq", message.getSeq());
                                bundle.putInt("sessionId", sessionId);
                                bundle.putInt("sceneId", sceneId);
                                bundle.putInt("npcId", npcId);
                                bundle.putParcelableArrayList("messageList", new ArrayList<>(functionMessgae.getMessageList()));
                                bundle.putParcelableArrayList("role", sceneRoleBeanList);
                                bundle.putInt("REQUEST_CODE", 1001);
                                replaceContent = "";
                                RouterManager.getInstance().open(ChatThreeActivity.this, "refresh/more/role/message", bundle);
                                ChatShuShuManager.chatMessageFunctionClick(sessionId, functionMessgae.getSeq(), "refresh", functionMessgae.getMsgType(), functionMessgae.getFromNpc());
                                ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);

                                return;
                            }
                        }
                    } else if (bean.getType() == 5) {
                        insertSystemMessage(functionMessgae, functionPosition);

                    } else if (bean.getType() == 4) {
                        // Re-chat restarts the timeout and lets the refresh add a wait placeholder
                        // until its result says otherwise.
                        isNeedAddRefreshWait = true;
                        startTimeOutTimer();
                        ((ChatViewModel) getViewModel())
                                .reChatSystemMessage(sessionId, functionMessgae.getSeq(), npcId, true, sceneRoleBeanList)
                                .observe(ChatThreeActivity.this, refreshMessageObserver);
                    } else if (bean.getType() == 9) {
                        if (mToolsBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sessionId", sessionId);
                            bundle.putInt("sceneId", sceneId);
                            bundle.putInt("npcId", npcId);
                            bundle.putString("promptName", mToolsBean.getName());
                            bundle.putString("prompt", mToolsBean.getPrompt());
                            bundle.putInt("REQUEST_CODE", 1002);
                            RouterManager.getInstance().open(ChatThreeActivity.this, "refresh/tools/message", bundle);
                        }
                    } else if (bean.getType() == 12) {
                        openRevelation();
                    }
                } else {
                    // Both flags are unboxed directly, so the config must hold a boolean for each
                    // key.
                    boolean isBuySuperValue = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                    boolean isShowNoPower = (boolean) Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER);
                    if (ChatPowerChargeDialog.getCostType(bean.getType()) == 2) {
                        mChatBottomStackAdapter.setJumping(false);
                        showNoGoldDialog(bean);
                    } else if (isBuySuperValue || isShowNoPower) {
                        showNoPowerDialog(bean);
                    } else {
                        ((ActivityStoryThreeChatBinding) mBinding).llNoPower.setVisibility(View.VISIBLE);
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        ((ActivityStoryThreeChatBinding) mBinding).llNoPower.postDelayed(() -> {
                            ((ActivityStoryThreeChatBinding) mBinding).llNoPower.setVisibility(View.GONE);
                            showNoPowerDialog(bean);
                        }, 3000);
                    }
                    // A refused send must unlock the input, or it would stay disabled.
                    if (bean.getType() == 2) {
                        setLimitSend(false);
                    }
                }
            } else {
                // A null result still hides the loading view below.
                ToastUtils.showShort("数据异常,请退出重试");
            }
            ((ActivityStoryThreeChatBinding) mBinding).llLoading.setVisibility(View.GONE);
        };
        acctountObserver = list -> {
            // An empty or null list keeps the previous accounts.
            if (list != null && list.size() > 0) {
                userAccount.clear();
                userAccount.addAll(list);
                checkNoBuySuperValueShow();
            }
        };

        NetworkHelper.getIsNetworkAvailable().observe(this, isNetAvailable -> {
            // Network changes are ignored while onResume is false.
            if (!onResume) {
                return;
            }
            // mNetworkAvailable starts false, so the first true value also shows the reconnected
            // toast.
            if (mNetworkAvailable != isNetAvailable) {
                ToastUtils.showShort(isNetAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isNetAvailable;
            showErrorTips(isNetAvailable);

            if (!isNetAvailable) {
                // Offline always disables send. Online re-enables it only when the last entry is a
                // user message with content; otherwise the button is left as it is.
                mChatBottomStackAdapter.getSendMessage().setEnabled(false);
            } else if (mData.size() > 0) {
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                if (lastMessage.getFromNpc() == 0) {
                    mChatBottomStackAdapter.getSendMessage().setEnabled(!MessagePackUtil.isActionMessageNull(lastMessage.getMessageList()));
                }
            }
        });
    }
}
