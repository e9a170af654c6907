package com.cyvolio.lib_chat.actionChat;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.ActionChatUIDaoUtilsStore;
import com.cyvolio.common.db.bean.ActionChatUIBean;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private boolean isSend = false;
    private ChatActionAdapter mAdapter;
    private WrapContentLinearLayoutManager layoutManager;

    private StoryEntity currentStoryEntity;
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<ChatMoreActionMessage>();
    private String lastSummary = "";
    private int lastSummaryPosition = -1;

    private List<AccountMoneyBean> userAccount = new ArrayList<AccountMoneyBean>();
    private boolean isFirstSendMessage = false;

    private boolean isNeedAddRefreshWait = true;

    private ChatMoreActionMessage functionMessgae = null;
    private int functionPosition = -1;

    private int responseCount = 0;
    private int needResponseCount = 0;
    private int mainType = 6;
    private String updateUnionId = "";
    private int noVipChatCount = 3;
    private boolean isShowUnlock = false;

    private int sceneId;

    private boolean isFirstOpenChat = false;

    private boolean mNetworkAvailable = false;

    private boolean isHaveOpen = false;

    private boolean isLoadMessage = false;

    private boolean isLoadLastSession = false;

    private int beforeSessionId = -1;
    boolean onResume = true;

    private int sendPosition = -1;
    private int npcId;

    private boolean isNeedFullScroll = false;

    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<StoryEntity.SelectRoles>();

    private StoryEntity mStoryEntity;

    private JsonObject mapAddr;

    private int storyId;

    private int topicId;
    private JsonArray roleContent;
    private String jumpString;

    private int prevSessionId;

    private int sessionId;

    private JsonArray subType;

    private String whenceType;

    private Observer<ChatOpenBean> openChatObserver;

    private boolean isNeedDelete = false;

    private List<Integer> mDeleteSeqList = new ArrayList<Integer>();

    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private Observer<Integer> updateMoreMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    private Observer<Integer> deleteMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;

    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<ActionMessageBean>();

    private String replaceContent = "";


    private Observer<Integer> refreshMessageObserver;

    private Observer<Integer> msgOperationConsumeObserver;

    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;

    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<List<ChatMoreActionMessage>> preOpenChatObserver;

    private ActionChatBottomStackAdapter mChatBottomStackAdapter;

    private ToolsBean mToolsBean;

    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<List<AccountMoneyBean>> acctountObserver;

    /**
     * Creates every observer and subscribes to the view model's own LiveData. Observers held in
     * fields are attached later, at the point each request is made. The UI-message observer must
     * stay last in this method, because the first UI message opens the chat and uses
     * openChatObserver.
     */
    private void initObserver() {

        chatMsgListObserver = messageList -> {
            if (messageList != null) {
                List<ChatMoreActionMessage> messages = messageList.getMessageList();
                if (messages != null && messages.size() > 0) {
                    ChatMoreActionMessage chatMoreActionMessage = messages.get(0);

                    Timber.tag("ActionChatViewModel").d("chatMsgListObserver sessionId:" + sessionId + "   getSeq:" + chatMoreActionMessage.getSeq());

                    // Snapshot of mData taken before it changes. notifyDiffChat compares this
                    // snapshot with the updated list.
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });


                    if ("before".equals(whenceType)) {
                        Timber.tag("ActionChatViewModel").d("chatMsgListObserver before mData:" + mData.size());
                        // Walks the older page from its end and inserts each item at index 0, so
                        // the page keeps its order ahead of what is shown. Example: page [a,b,c]
                        // and mData [d] become [a,b,c,d].
                        for (int i = messages.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage chatMoreActionMessage1 = messages.get(i);
                            Timber.tag("ActionChatViewModel").d("chatMsgListObserver messgae:" + chatMoreActionMessage1.getMessageList().toString());
                            mData.add(0, chatMoreActionMessage1);
                        }
                    }

                    Timber.tag("ActionChatViewModel").d("chatMsgListObserver  mData:" + mData.size() + "    oldData:" + oldData.size());
                    mAdapter.notifyDiffChat(oldData, mData);
                }
                // Cleared even when the page came back empty, so a later "load earlier" request
                // can start again.
                isLoadMessage = false;
                // Jumps to the newest item, which is the last index of mData.
                if (messageList.isNeedFullDown()) {
                    layoutManager.scrollToPosition(mData.size() - 1);
                }
            }
        };

        preOpenChatObserver = chatMoreActionMessages -> {
            if (chatMoreActionMessages != null && chatMoreActionMessages.size() > 0) {
                // Remembers which previous session's records were prepended.
                beforeSessionId = prevSessionId;
                isLoadLastSession = true;
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                // Same reverse insertion as a "before" page, so the previous session's messages
                // keep their order above the current ones.
                for (int i = chatMoreActionMessages.size() - 1; i > -1; i--) {
                    ChatMoreActionMessage chatMoreActionMessage = chatMoreActionMessages.get(i);
                    mData.add(0, chatMoreActionMessage);
                }
                mAdapter.notifyDiffChat(oldData, mData);
            }

        };




        openChatObserver = chatOpenBean -> {
            if (chatOpenBean != null) {
                // The visible count is set on the adapter before the records are filled in.
                mAdapter.setShowCount(chatOpenBean.getVisibleNum());

                boolean isStreamReplying = chatOpenBean.isStreamReplying();
                this.npcId = chatOpenBean.getNpcId();

                List<ChatMoreActionMessage> messageList = chatOpenBean.getMessageRecodeList();
                // The session id is taken from index 0 of the returned records. With no records,
                // sessionId, the saved last session and the list all stay unchanged.
                if (messageList.size() > 0) {
                    ChatMoreActionMessage last = messageList.get(0);
                    this.sessionId = last.getSessionId();

                    updateContinueCount(-1);

                    ActionChatUIBean actionChatUIBean = ActionChatUIDaoUtilsStore.getInstance().queryBySessionId(sessionId);
                    if (null != actionChatUIBean && TextUtils.isEmpty(actionChatUIBean.getContent())) {
                        parseUI(actionChatUIBean.getContent());
                    }

                    Config.setValue(BaseConfigKey.LAST_OPEN_SESSION, sessionId);
                    HttpActionReceiveUtil.INSTANCE.setCurrentSessionId(sessionId, true);
                    // Only a positive session id is passed to the bottom stack.
                    if (this.sessionId > 0)
                        mChatBottomStackAdapter.setSessionId(this.sessionId);

                    Timber.tag("ActionChatViewModel").d("openChatObserver sessionId:" + sessionId + "   getSeq:" + last.getSeq());
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    mData.clear();
                    mData.addAll(messageList);

                    Timber.tag("ActionChatViewModel").d("openChatObserver mData:%d", mData.size());

                    // Marks where the loaded records end. Items added later, such as the
                    // play-before placeholder, sit at or after this index.
                    lastSummaryPosition = messageList.size();
                    mAdapter.notifyDiffChat(oldData, mData);
                    // Scrolls so that up to the last five items are on screen. With 12 items it
                    // scrolls to position 7; with fewer than 5 it scrolls to 0.
                    int position = Math.max(mData.size() - 5, 0);
                    layoutManager.scrollToPosition(position);
                }
                if (!isFirstOpenChat) {
                    isNeedFullScroll = true;
                } else {
                    mBinding.imgScrollDownBg.setVisibility(View.VISIBLE);
                    AnimationUtil.chatScrollDownBgAnimator(mBinding.imgScrollDownBg);
                }

                //如果有起始选项。优先显示起始选项
                initJumpSceneList(true);

                ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);

                AdjustEventManger.onEvent("khy03y");

                mBinding.llLoading.setVisibility(View.GONE);

                // A start option takes precedence. The play-before messages are used only when
                // there is no start option and at least one role, because the role for the
                // placeholder comes from index 0.
                if (!TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                    mBinding.clContinue.setVisibility(View.GONE);
                    initStartOption(chatOpenBean.getStartOption());
                } else if (chatOpenBean.getPlayBeforeFirstMessage() != null && !chatOpenBean.getPlayBeforeFirstMessage().isEmpty() && sceneRoleBeanList.size() > 0) {
                    isNeedFullScroll = false;
                    //加入加载起始消息
                    ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", this.sessionId, npcId);
                    chatMoreActionMessage.setMsgType(MsgType.TEXT);
                    chatMoreActionMessage.setSeq(0);
                    chatMoreActionMessage.setFromNpc(0);
                    chatMoreActionMessage.setSentStatus(MsgSendStatus.SENDING);
                    chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                    List<ActionMessageBean> msgList = chatMoreActionMessage.getMessageList();
                    msgList.clear();
                    JsonArray result = new JsonArray();
                    for (PlayBeforeFirstMessageBean firstMessageBean : chatOpenBean.getPlayBeforeFirstMessage()) {
                        List<ActionMessageBean> bean = MessagePackUtil.getMessageContent(firstMessageBean.getTemplate(), 0);
                        // Only visible user-role templates go into the bubble. Every template,
                        // shown or not, is added to the request payload, tagged 95 for those user
                        // entries and 96 for all others.
                        if (firstMessageBean.getRole().equals("user") && !"hide".equals(firstMessageBean.getType())) {
                            msgList.addAll(bean);
                            ChatSceneUtil.getSendMessageRoleContent(bean, firstMessageBean.getRole(), 95, result);
                        } else {
                            ChatSceneUtil.getSendMessageRoleContent(bean, firstMessageBean.getRole(), 96, result);
                        }
                    }
                    mData.add(chatMoreActionMessage);
                    sendMessageMethod(result, true);
                    setLimitSend(true);
                    // sendPosition must point at the placeholder just added, so that the send
                    // response updates this item and no other.
                    sendPosition = mData.size() - 1;
                    isFirstSendMessage = true;
                }
                if (TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                    // The continue bar appears only with more than two roles and no start option.
                    mBinding.clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                }

                // When no reply is streaming, sending is unlocked only if the last item has a
                // positive seq. A seq-0 placeholder keeps the input locked.
                if (!isStreamReplying) {
                    if (mData.size() > 0) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (chatMoreActionMessage.getSeq() > 0) {
                            setLimitSend(false);
                            refreshAccount();
                        }
                    }
                } else {

                    setLimitSend(true);

                    // A waiting item is added only when the last message is not from the NPC
                    // (fromNpc != 1). This is the only place in the streaming branch where
                    // isFirstOpenChat is reset.
                    if (mData.get(mData.size() - 1).getFromNpc() != 1) {
                        List<ChatMoreActionMessage> oData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        addWaitMessage(!isFirstOpenChat);
                        isFirstOpenChat = false;
                        mAdapter.notifyDiffChat(oData, mData);
                    }

                    // Reply chunks still pending in the receive pool are consumed through a live
                    // callback. Otherwise the stored receive record for this session is replayed
                    // through chatWatch.
                    if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                        HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                            @Override
                            public void onCurrentSessionReceiveCallback(int sessionId, int sendSeq, String traceparent, List<String> messageArray, JSONArray seqList) {
                                try {
                                    if (!MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(messageArray))) {
                                        StringBuilder stringBuilder = new StringBuilder();

                                        for (String str : messageArray) {
                                            stringBuilder.append(str);
                                        }

                                        JSONArray contentCategoryList = MessagePackUtil.readMoreMessageXML(stringBuilder.toString());
                                        // Only the last block parsed from the joined chunks
                                        // becomes the message.
                                        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(contentCategoryList.getString(contentCategoryList.length() - 1), 0, sceneRoleBeanList, 0, ActionChatActivity.this.sessionId, npcId);

                                        List<Integer> seq = new ArrayList<>();
                                        // The message seq is the last id in seqList. Example: ids
                                        // [41,42] give seq 42. An empty seqList leaves seq 0, so
                                        // the reply is treated as unfinished below.
                                        if (seqList.length() > 0) {

                                            for (int i = 0; i < seqList.length(); i++) {
                                                seq.add(seqList.getJSONObject(i).optInt("id"));
                                            }

                                            chatMoreActionMessage.setSeqList(seq);

                                            chatMoreActionMessage.setSeq(seq.get(seq.size() - 1));

                                        }
                                        // List and view changes are posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mData.size() < 1) {
                                                    return;
                                                }

                                                ChatMoreActionMessage last = mData.get(mData.size() - 1);

                                                // A seq-0 placeholder of the same type and role is
                                                // filled in place rather than duplicated. Otherwise
                                                // the reply is appended only when its seq differs
                                                // from the last item's, so a repeated chunk with the
                                                // same seq adds nothing.
                                                if (last.getSeq() == 0 && chatMoreActionMessage.getMsgType() == last.getMsgType() && chatMoreActionMessage.getRoleId() == last.getRoleId()) {
                                                    last.setMessageList(chatMoreActionMessage.getMessageList());
                                                    last.setSeq(chatMoreActionMessage.getSeq());
                                                    last.setSeqList(chatMoreActionMessage.getSeqList());
                                                    last.setSentStatus(chatMoreActionMessage.getSentStatus());
                                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                                } else if (last.getSeq() != chatMoreActionMessage.getSeq()) {
                                                    // A trailing item with role id -99 is dropped before
                                                    // the reply is appended.
                                                    if (last.getRoleId() == -99) {
                                                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                                                    }
                                                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                                                }
                                                // A positive seq ends the stream. The callback is
                                                // unregistered, sending is unlocked and the bottom
                                                // bar is restored. With seq 0, more chunks are
                                                // expected and input stays locked.
                                                if (chatMoreActionMessage.getSeq() > 0) {
                                                    HttpReceiveUtil.INSTANCE.registerReceive(null);
                                                    setLimitSend(false);
                                                    refreshAccount();
                                                    setMessageContentHeight();
                                                    mBinding.chatBottomStackView.setTranslationX(0);
                                                    mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                                                    mBinding.noBottomViewSpace.setVisibility(View.GONE);
                                                    mBinding.chatBottomStackView.onFirstOpen(-1);

                                                } else {
                                                    setLimitSend(true);
                                                }
                                                isNeedFullScroll = true;
                                                fullScrollDown();
                                            }
                                        });
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ReceiveRecordBean bean = HttpReceiveUtil.INSTANCE.getReceiveRecord(this.sessionId);
                        if (bean != null && bean.getContent() != null) {
                            // The length passed is the byte length of the content in the platform
                            // default charset, not its character count.
                            byte[] buf = bean.getContent().getBytes();
                            ((ActionChatViewModel) getViewModel()).chatWatch(sessionId, npcId, bean.getTraceparent(), bean.getContent(), buf.length, true, sceneRoleBeanList);
                        }
                    }
                }
            }
        };

        // Any change to the user's membership re-requests chat costs.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                ((ActionChatViewModel) getViewModel()).chatUseCosts();
            }
        });

        ((ActionChatViewModel) getViewModel()).getChatBalanceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                // Updating the free chat count re-evaluates the purchase prompt.
                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });

        sendMessageObserver = backoffBean -> {
            if (backoffBean != null && backoffBean.size() > 0) {
                this.isSend = true;
                // Applies only while sendPosition points inside mData. It is reset to -1
                // afterwards, so a later response cannot overwrite the same item.
                if (sendPosition <= mData.size() - 1 && sendPosition >= 0) {
                    // The server seq comes from the last returned bean. seqList is replaced only
                    // when it is non-empty.
                    ActionMessageBean bean = backoffBean.get(backoffBean.size() - 1);
                    mData.get(sendPosition).setSeq(bean.getSeq());
                    if (bean.getSeqList().size() > 0) {
                        mData.get(sendPosition).setSeqList(bean.getSeqList());
                    }

                    isFirstOpenChat = false;
                    setLimitSend(true);

                    ChatShuShuManager.chatSendMessage(sessionId, mData.get(sendPosition));

                    sendPosition = -1;

                    startTimeOutTimer("send02");

                    setBottomToolsOpen(true);
                }
            } else {
                // A null or empty response unlocks sending, so the user can retry.
                setLimitSend(false);
            }
        };

        ((ActionChatViewModel) getViewModel()).getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A status of 0 is ignored. Any other status removes a trailing WAIT_RECEIVE item,
                // and a negative status also shows the failure toast and unlocks sending.
                if (integer == 0 || mData.size() <= 0) {
                    return;
                }
                ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                if (MsgType.WAIT_RECEIVE == chatMoreActionMessage.getMsgType()) {
                    mData.remove(chatMoreActionMessage);
                }

                if (integer < 0) {
                    ToastUtils.showShort("发送消息失败");
                    setLimitSend(false);
                }
            }
        });

        ((ActionChatViewModel) getViewModel()).getJumpLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The literal string "null" is treated like an empty value, so it never replaces a
                // stored jump string.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    jumpString = s;
                }
            }
        });

        ((ActionChatViewModel) getViewModel()).getMapUnlockLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The unlock toast appears at most once per activity instance.
                if (!TextUtils.isEmpty(s) && !"null".equals(s) && !isShowUnlock) {
                    isShowUnlock = true;
                    ToastUtils.showShort("新的场景和剧本已解锁");
                }
            }
        });


        updateMoreMessageObserver = number -> {
            // Counts successful partial updates. The consume call and the list swap run only when
            // the count reaches needResponseCount exactly, so extra responses after that trigger
            // nothing.
            if (number == 0) {
                responseCount++;
                if (responseCount == needResponseCount) {
                    // The consume call is made only for main types 6 and 7, which match the delete
                    // and update paths in checkAccountObserver.
                    if (mainType == 6 || mainType == 7) {
                        ((ActionChatViewModel) getViewModel()).msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ActionChatActivity.this, msgOperationConsumeObserver);
                    }

                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(functionPosition);
                        List<ActionMessageBean> backoffBean = JsonUtils.fromJson(JsonUtils.toJson(updateMoreMessageList), new TypeToken<List<ActionMessageBean>>() {
                        });
                        chatMoreActionMessage.setMessageList(backoffBean);
                        chatMoreActionMessage.setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        };


        replaceMoreMessageObserver = resultCode -> {
            if (resultCode == 0) {
                if (functionPosition > -1 && functionPosition < mData.size()) {
                    try {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(functionPosition);
                        JSONArray contentCategoryList = MessagePackUtil.readMoreMessageXML(replaceContent);
                        if (contentCategoryList.length() > 0) {
                            // The replacement keeps the original message's seq, so later
                            // operations on it still address the same server record.
                            ChatMoreActionMessage msg = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(contentCategoryList.getString(contentCategoryList.length() - 1), chatMoreActionMessage.getSeq(), sceneRoleBeanList, 0, sessionId, npcId);
                            msg.setContent(replaceContent);
                            msg.setFunction(false);

                            // The old item is removed and the new one is inserted at the same
                            // index. If it was the last item, the new one is appended instead.
                            mData.remove(functionPosition);
                            if (functionPosition > mData.size() - 1) {
                                mData.add(msg);
                                mAdapter.notifyItemChanged(mData.size() - 1);
                            } else {
                                mData.add(functionPosition, msg);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        deleteMessageObserver = resultCode -> {
            if (resultCode == 0) {
                // Index 0 is never deleted here, and the delete must have been armed through
                // isNeedDelete.
                if (functionPosition > 0 && isNeedDelete && functionPosition < mData.size()) {

                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });

                    ChatMoreActionMessage deleteMessage = null;
                    // When the deleted item is not from the NPC, the NPC reply right after it is
                    // removed too, but only if that reply's seqList contains one of the seqs in
                    // mDeleteSeqList.
                    if (mData.get(functionPosition).getFromNpc() != 1 && functionPosition + 1 < mData.size()) {
                        deleteMessage = mData.get(functionPosition + 1);
                    }

                    if (deleteMessage != null && deleteMessage.getFromNpc() == 1) {
                        for (int seq : mDeleteSeqList) {
                            if (deleteMessage.getSeqList().contains(seq)) {
                                mData.remove(deleteMessage);
                            }
                        }
                    }

                    mData.remove(functionPosition);
                    mAdapter.notifyDiffChat(oldData, mData);

                    // Cleared so a later callback cannot act on a stale index.
                    functionPosition = -1;

                    ((ActionChatViewModel) getViewModel()).msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ActionChatActivity.this, msgOperationConsumeObserver);
                }
            }
        };


        insertMessageObserver = message -> {
            if (message != null && functionPosition > 0) {
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                // The new message goes right after the selected item, or at the end when the
                // adapter reports that item as the real last one.
                if (mAdapter.isRealLast(functionPosition)) {
                    mData.add(message);
                } else {
                    mData.add(functionPosition + 1, message);
                }
                mAdapter.notifyDiffChat(oldData, mData);
                isNeedFullScroll = true;
                fullScrollDown();

                refreshAccount();
            }
        };

        qusetionInsertReceiveMessageObserver = array -> {
            if (array != null && array.length() > 0) {

                Timber.tag("initQuestionData").d("qusetionInsertReceiveMessageObserver:" + array.toString());
                setLimitSend(true);
                Timber.tag("ttabb").d("qusetionInsertReceiveMessageObserver:");
                postPlayBefore(MessageRecordUtil.getMessageRecord(sessionId, npcId, array, mStoryEntity), true, false, "playBefore");
            }
        };
        //是否是点击了刷新返回
        refreshMessageObserver = (integer) -> {
            if (integer == 0) {
                setLimitSend(true);
                // Marks that the refresh request succeeded and no extra waiting item should be
                // added.
                isNeedAddRefreshWait = false;
            }
        };

        msgOperationConsumeObserver = (Integer integer) -> {
            if (integer == 0) {
                refreshAccount();
            }
        };

        ((ActionChatViewModel) getViewModel()).getRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }

                // Both mStoryEntity and currentStoryEntity are set from the same entity.
                mStoryEntity = storyEntity;
                openAnimation();

                currentStoryEntity = storyEntity;
                lastSummary = storyEntity.getSummary();
                sceneId = storyEntity.getSceneId();
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);

                initRoleList(selectRoles);
            }
        });

        ((ActionChatViewModel) getViewModel()).getPrevRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                // Roles of the previous session only update the adapter. sceneRoleBeanList is left
                // unchanged.
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
            }
        });

        ((ActionChatViewModel) getViewModel()).getPrevSession().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Values below 1 leave prevSessionId unchanged.
                if (integer < 1) {
                    return;
                }
                prevSessionId = integer;
            }
        });

        checkAccountObserver = accountMoneyBean -> {
            if (accountMoneyBean != null) {
                //type : 4，刷新，type : 5，插入系统消息
                if (accountMoneyBean.isPass()) {
                    if (accountMoneyBean.getType() == 2) {
                        // The cost toast appears only once, after the first send of this open.
                        if (isFirstSendMessage) {
                            ToastImgUtils utils = ToastImgUtils.init(ActionChatActivity.this);
                            utils.setPosition(Gravity.BOTTOM);
                            utils.setBackground(Color.WHITE);
                            ToastImgUtils.show("每次回复消耗 " + ChatPowerChargeDialog.getCost(2) + "点体力", com.cyvolio.lib_res.R.drawable.icon_power);

                            isFirstSendMessage = false;
                        }
                        // The function state is cleared on every item before sending, so no
                        // message keeps its action menu.
                        for (int i = 0; i < mData.size(); i++) {
                            ChatMoreActionMessage chatMoreActionMessage = mData.get(i);
                            if (chatMoreActionMessage.isFunction()) {
                                chatMoreActionMessage.setFunction(false);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                        sendMessage();
                    } else if (accountMoneyBean.getType() == 6) {
                        deleteMessageDialog(functionMessgae, functionPosition);
                    } else if (accountMoneyBean.getType() == 7) {
                        updateMessage(functionMessgae);
                    } else if (accountMoneyBean.getType() == 3) {
                        mAdapter.setMoreAnswerSeq(functionPosition);
                        mAdapter.addNewAnswerContent(functionMessgae.getMessageList());
                        // Searches from the end for an item with seq above 2 that comes before the
                        // selected message. Only such an item opens the route. The early return
                        // skips the loading reset at the end of this observer, so that reset is
                        // done here instead.
                        for (int i = mData.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage chatMoreActionMessage = mData.get(i);
                            if (chatMoreActionMessage.getSeq() > 2) {
                                if (i < functionPosition) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("seq", chatMoreActionMessage.getSeq());
                                    bundle.putInt("sessionId", sessionId);
                                    bundle.putInt("sceneId", sceneId);
                                    bundle.putInt("npcId", npcId);
                                    bundle.putParcelableArrayList("messageList", new ArrayList<ActionMessageBean>(functionMessgae.getMessageList()));
                                    bundle.putParcelableArrayList("role", sceneRoleBeanList);
                                    bundle.putInt("REQUEST_CODE", 1001);
                                    replaceContent = "";
                                    RouterManager.getInstance().open(this, "refresh/more/role/message", bundle);

                                    ChatShuShuManager.chatMessageFunctionClick(sessionId, functionMessgae.getSeq(), "refresh", functionMessgae.getMsgType(), functionMessgae.getFromNpc());
                                    mBinding.llLoading.setVisibility(View.GONE);
                                    return;
                                }
                            }
                        }
                    } else if (accountMoneyBean.getType() == 5) {
                        insertSystemMessage(functionMessgae, functionPosition);
                    } else if (accountMoneyBean.getType() == 4) {
                        isNeedAddRefreshWait = true;
                        ((ActionChatViewModel) getViewModel()).reChatSystemMessage(sessionId, functionMessgae.getSeq(), npcId, true, sceneRoleBeanList).observe(ActionChatActivity.this, refreshMessageObserver);
                    } else if (accountMoneyBean.getType() == 9) {
                        if (null != mToolsBean) {
                            sendMessageMethod(MessageCreateUtils.getSendToolsMessage(mToolsBean.getPrompt()), false);
                        }
                    } else if (accountMoneyBean.getType() == 12) {
                        openRevelation();
                    }
                } else {
                    boolean isBuySuperValue = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                    boolean isShowFisrtNoPower = (boolean) Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER);

                    int costType = ChatPowerChargeDialog.getCostType(accountMoneyBean.getType());
                    // Cost type 2 goes straight to the gold dialog. For other types, the no-power
                    // dialog opens directly once a super-value purchase exists or the banner has
                    // been shown before. On the first occasion, the banner is shown for 3 seconds
                    // before the dialog.
                    if (costType == 2) {
                        mChatBottomStackAdapter.setJumping(false);
                        showNoGoldDialog(accountMoneyBean);
                    } else if (isBuySuperValue || isShowFisrtNoPower) {
                        showNoPowerDialog(accountMoneyBean);
                    } else {
                        mBinding.llNoPower.setVisibility(View.VISIBLE);
                        // Saved at once, so the banner is shown only on the first occasion.
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        mBinding.llNoPower.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.llNoPower.setVisibility(View.GONE);
                                showNoPowerDialog(accountMoneyBean);
                            }
                        }, 3000);

                    }
                    // For send types 2 and 9, the bottom bar is rebuilt and sending is unlocked,
                    // because no message went out.
                    if (accountMoneyBean.getType() == 2 || accountMoneyBean.getType() == 9) {
                        initBottom();
                        setLimitSend(false);
                    }
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }
            // Loading is hidden for every outcome except the more-answers route, which returns
            // early.
            mBinding.llLoading.setVisibility(View.GONE);
        };

        acctountObserver = response -> {
            if (response != null && response.size() > 0) {
                userAccount.clear();
                userAccount.addAll(response);
                checkNoBuySuperValueShow();
            }

        };

        NetworkHelper.getIsNetworkAvailable().observe(this, available -> {
            // Changes while the activity is not resumed are ignored. mNetworkAvailable then keeps
            // its old value, so the next change is compared against that value.
            if (!onResume) {
                return;
            }
            // The toast appears only when availability differs from the last recorded value.
            if (mNetworkAvailable != available) {
                ToastUtils.showShort(available ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = available;
            showErrorTips(available);
            if (!available) {
                mChatBottomStackAdapter.getSendMessage().setEnabled(false);
            } else {
                // On reconnect, send is re-enabled only when the last item is from the user
                // (fromNpc == 0). It is then enabled when that item's content is not empty.
                // Otherwise send is left as it was.
                if (mData.size() > 0) {
                    ChatMoreActionMessage content = mData.get(mData.size() - 1);
                    if (content.getFromNpc() == 0) {
                        mChatBottomStackAdapter.getSendMessage().setEnabled(!MessagePackUtil.isActionMessageNull(content.getMessageList()));
                    }
                }
            }
        });

        ((ActionChatViewModel) getViewModel()).getActionMessagehLiveData().observe(this, message -> {
            try {
                JSONObject jsonObject;
                jsonObject = new JSONObject(message);
                // Missing fields read as 0 or an empty string. Malformed JSON is only logged.
                String encryptString = jsonObject.optString("ACTION");
                int status = jsonObject.optInt("status");
                int messageType = jsonObject.optInt("messageType");
                int sessionId = jsonObject.optInt("sessionId");
                String ceivedIds = jsonObject.optString("receiveSeqList");
                parseAction(status, messageType, ceivedIds, sessionId, encryptString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        ((ActionChatViewModel) getViewModel()).getActionUIhLiveData().observe(this, message -> {
            parseUI(message);
            // Only the first UI message opens the chat. Later ones just re-parse the UI.
            if (!isHaveOpen) {
                isHaveOpen = true;
                ((ActionChatViewModel) getViewModel()).openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, false).observe(ActionChatActivity.this, openChatObserver);
            }
        });
    }


}
